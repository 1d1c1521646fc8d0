/*
 * Callback contract that delivers a push token or an error message.
 */
package org.brironor.sdk.firebase;

public interface PushTokenListener {
    void onToken(String token);
    void onTokenError(String error);
}
