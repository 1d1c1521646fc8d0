/*
 * Adapts the Facebook SDK's LoginManager to LoginPlatform for login type 2 and reports each
 * outcome to a LoginListener. login delegates to startLogin, which hands a current unexpired
 * access token straight to the listener; otherwise it registers a callback on a new
 * CallbackManager and starts the SDK's read-permission login from an Activity or either kind of
 * Fragment. The host must forward its onActivityResult here so the CallbackManager can deliver the
 * SDK result, which the callback turns into a token or a numeric error code. destroy and logout
 * unregister that callback, and destroy also makes a late success result return early.
 */
package org.brironor.sdk.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.brironor.base.lib.utils.Logger;

public class FacebookLogin implements LoginPlatform {

    /**
     * Created for each attempt that needs the SDK login UI; while it is null, onActivityResult
     * does nothing.
     */
    private CallbackManager callbackManager;
    private LoginListener listener;
    private boolean loginInProgress;
    /**
     * Set by destroy and cleared when a new login starts; the SDK success callback checks it.
     */
    private boolean destroyed;
    private String errorMessage;

    /**
     * Reads the SDK's shared current token, so it needs no instance; returns the token string only
     * while one exists and has not expired, otherwise null.
     */
    public static String getAccessToken() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            return accessToken.getToken();
        }
        return null;
    }

    /**
     * Reports success through the listener field rather than a captured listener, so startLogin
     * must store the listener before either path reaches here.
     */
    private void handleAccessToken(final boolean rtLoginToState, AccessToken accessToken, final long startLoginTime) {
        String accessTokenStr = accessToken.getToken();
        accessToken.getUserId();
        listener.onSuccess(2, accessTokenStr);
    }


    private void startLogin(Object caller, final boolean rtLoginToState, final LoginListener listener) {
        if (loginInProgress) {
            if (listener != null) {
                listener.onSuccess(2, errorMessage);
            }
            return;
        }
        // Stored before the token check because both the immediate path and the SDK callback path
        // end in handleAccessToken, which reads this field; clearing destroyed lets a new attempt
        // after destroy deliver its result.
        this.listener = listener;
        destroyed = false;

        final long startLoginTime = System.currentTimeMillis();
        // An existing unexpired token skips the SDK UI: the listener gets it synchronously and no
        // callback or CallbackManager is created.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isLoggedIn) {
            handleAccessToken(rtLoginToState, accessToken, startLoginTime);
            return;
        }

        // onActivityResult feeds this manager the SDK's activity result, which is what triggers
        // one of the callback methods below.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A result that arrives after destroy is dropped here instead of reaching
                        // handleAccessToken.
                        if (destroyed) {
                            return;
                        }

                        AccessToken accessToken = loginResult.getAccessToken();
                        handleAccessToken(rtLoginToState, accessToken, startLoginTime);
                    }

                    @Override
                    public void onCancel() {
                        Logger.logInfo("facebook login cancel.");
                        // The cancel and error branches use the listener captured from
                        // startLogin's parameter, which destroy does not clear, unlike the field
                        // used on success.
                        final LoginListener callback = listener;
                        if (callback != null) {
                            callback.onError(2, 2001);
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.logInfo("facebook login exception:" + error);
                        error.printStackTrace();

                        // The branch is chosen by substring of the exception text: the
                        // token-validation message logs out first and reports 2004, a
                        // different-user message reports 2003, and any other error reports 2002.
                        if (error.toString().contains("[code] 190 [message]: Error validating access token")) {
                            FacebookLogin.this.logout();
                            final LoginListener callback = listener;
                            if (callback != null) {
                                callback.onError(2, 2004);
                            }
                        } else if (error.toString().contains("different Facebook user")) {
                            final LoginListener callback = listener;
                            if (callback != null) {
                                callback.onError(2, 2003);
                            }
                        } else {
                            final LoginListener callback = listener;
                            if (callback != null) {
                                callback.onError(2, 2002);
                            }
                        }
                    }
                }
        );

        // Only public_profile is requested. The SDK call needs an Activity, an AndroidX Fragment
        // or a platform Fragment as host; any other caller is only logged, and the listener hears
        // nothing.
        List<String> permission = Arrays.asList("public_profile");
        if (caller instanceof Activity) {
            LoginManager.getInstance().logInWithReadPermissions((Activity)caller, permission);
        } else if (caller instanceof Fragment) {
            LoginManager.getInstance().logInWithReadPermissions((Fragment)caller, permission);
        } else if (caller instanceof android.app.Fragment) {
            LoginManager.getInstance().logInWithReadPermissions((android.app.Fragment)caller, permission);
        } else {
            Logger.logInfo("facebook login failed, the object is invalid, " + caller);
        }
    }

    @Override
    public void login(Object caller, final LoginListener listener) {
        startLogin(caller,false, listener);
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        errorMessage = null;

        if (callbackManager != null) {
            // An exception from unregistering is swallowed so teardown still clears
            // callbackManager and the in-progress flag.
            try {
                LoginManager.getInstance().unregisterCallback(callbackManager);
            } catch (Exception ex) {
                // ignore
            }
        }
        callbackManager = null;
        loginInProgress = false;
    }

    @Override
    public void logout() {
        // callbackManager is set to null only if unregistering succeeds; the SDK logout runs
        // either way.
        if (callbackManager != null) {
            try {
                LoginManager.getInstance().unregisterCallback(callbackManager);
                callbackManager = null;
            } catch (Exception ex) {
                // ignore
            }
        }
        LoginManager.getInstance().logOut();
    }

    // 回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must call this from its own onActivityResult, or the SDK login result never
        // reaches the registered callback.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean supportsType(int loginType) {
        // Only type 2 is handled.
        return loginType == 2;
    }
}
