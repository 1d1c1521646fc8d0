/*
 * Keeps a single static login platform and routes login, logout, teardown and activity results to
 * it. initDelegate and login both check the requested login type against the current delegate's
 * supportsType. They destroy a delegate that does not match and create a replacement through
 * LoginFactory, so at most one platform is held at a time. logout and destroy both release the
 * delegate, so the next login creates a fresh one. onActivityResult does nothing while no delegate
 * exists.
 */
package org.brironor.sdk;

import android.content.Context;
import android.content.Intent;

import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.login.LoginFactory;
import org.brironor.sdk.login.LoginListener;
import org.brironor.sdk.login.LoginPlatform;

public class SdkManager {

    public static void init(Context ctx) {
    }

    ///////////////////////////// Login Delegate //////////////////////////////

    private static LoginPlatform loginDelegate;
    public static void initDelegate(int loginType) {
        // Example: with a delegate for type 1, a call with type 2 destroys that delegate here and
        // creates a type 2 delegate below.
        if (loginDelegate != null && !loginDelegate.supportsType(loginType)) { // different login type
            loginDelegate.destroy();
            loginDelegate = null;
        }
        if (loginDelegate == null) {
            loginDelegate = LoginFactory.create(loginType);
        }
    }

    public static void login(Context ctx, int loginType, final LoginListener callback) {

        if (loginDelegate != null && !loginDelegate.supportsType(loginType)) { // different login type
            loginDelegate.destroy();
            loginDelegate = null;
        }

        if (loginDelegate == null) {
            loginDelegate = LoginFactory.create(loginType);
        }
        loginDelegate.login(ctx, callback);
    }

    public static void logout() {
        Logger.logInfo("call logout loginDelegate:" + loginDelegate);
        if (loginDelegate != null) {
            loginDelegate.logout();
            loginDelegate = null;
        }
    }

    public static void destroy() {
        Logger.logInfo("call destroy set loginDelegate to null, " + loginDelegate);
        if (loginDelegate != null) {
            loginDelegate.destroy();
            loginDelegate = null;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginDelegate != null) {
            loginDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }


}
