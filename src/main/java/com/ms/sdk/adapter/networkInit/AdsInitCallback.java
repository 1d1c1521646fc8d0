/*
 * Network init outcome, keyed by the network name; a failure also carries a message.
 */
package com.ms.sdk.adapter.networkInit;

public interface AdsInitCallback {
    void onInitSuccess(String name);

    void onInitFail(String name, String msg);
}
