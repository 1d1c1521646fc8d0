/*
 * Callback receiving boolean status changes and separate free-text description messages.
 */
package com.ms.sdk.callback;

public interface StatusCallback {
    void onStatusChanged(boolean status);
    void onMessage(String description);
}
