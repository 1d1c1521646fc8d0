/*
 * Single no-argument callback invoked once some operation has finished.
 */
package com.ms.sdk.adconfig;

public interface CompletionListener {
    void onComplete();
}
