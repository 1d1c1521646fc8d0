/*
 * Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt here): a login starts
 * the Facebook login activity for a result (action "com.facebook.LOGIN"); its result comes back
 * through CallbackManager.onActivityResult. Logout drops the current token.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, callback);
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbackManager.register(REQUEST_CODE, null);
    }

    /**
     * The host is an Activity or a Fragment of either kind: each has startActivityForResult. Called
     * by reflection, as a direct call on androidx Fragment needs androidx.lifecycle, which the build lacks.
     */
    private static void startLogin(Object host, Collection<String> permissions) {
        // The Facebook SDK opens its own login screen or browser, but this only sends an intent
        // with a custom action, so another activity must handle it.
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        try {
            host.getClass().getMethod("startActivityForResult", Intent.class, int.class).invoke(host, intent, REQUEST_CODE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        startLogin(activity, permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        startLogin(fragment, permissions);
    }

    public void logInWithReadPermissions(android.app.Fragment fragment, Collection<String> permissions) {
        startLogin(fragment, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
