/*
 * Stand-in for the Facebook SDK's CallbackManager (sign-in service, not rebuilt here): it turns the
 * login activity's result into the registered callback. A result carries the extras
 * "access_token", "user_id" and "expires_in" (seconds), or "error" with the SDK's error text;
 * RESULT_CANCELED is a cancel.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

public class CallbackManager {

    private int requestCode;
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Called by LoginManager.registerCallback; null unregisters. */
    public void register(int requestCode, FacebookCallback<LoginResult> callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null || requestCode != this.requestCode) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            callback.onCancel();
        } else if (data.hasExtra("error")) {
            callback.onError(new FacebookException(data.getStringExtra("error")));
        } else {
            long expiresAt = System.currentTimeMillis() + data.getLongExtra("expires_in", 0) * 1000;
            AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"), expiresAt);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
