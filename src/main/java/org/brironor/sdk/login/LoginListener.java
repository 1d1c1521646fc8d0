/*
 * Receives one login outcome: a token string on success, or a numeric error code.
 */
package org.brironor.sdk.login;

public interface LoginListener {
    void onSuccess(int loginType, String token);
    void onError(int loginType, int errorCode);
}
