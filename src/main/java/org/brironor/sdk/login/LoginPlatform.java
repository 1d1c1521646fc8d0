/*
 * Contract for a login provider: type check, login from a host object, activity-result forwarding,
 * logout and teardown.
 */
package org.brironor.sdk.login;

import android.content.Intent;

public interface LoginPlatform {
    boolean supportsType(int loginType);
    void login(Object host, LoginListener listener);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void logout();
    void destroy();
}
