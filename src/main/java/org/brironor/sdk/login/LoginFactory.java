/*
 * Maps numeric login types to platforms: isSdkAvailable probes by reflection for the Facebook (2)
 * or Google (3) SDK class and reads a missing class as false, while create builds a FacebookLogin
 * only for type 2 and returns null otherwise.
 */
package org.brironor.sdk.login;

public class LoginFactory {

    // 2: Facebook, 3: Google
    public static boolean isSdkAvailable(int loginType) {
        try {
            if (loginType == 2) {
                Class.forName("com.facebook.login.LoginManager");
                return true;
            } else if (loginType == 3) {
                Class.forName("com.google.android.gms.auth.api.signin.GoogleSignIn");
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    public static LoginPlatform create(int loginType) {
        if(loginType == 2) {
            return new FacebookLogin();
        }
        return null;
    }
}
