/*
 * Drives Facebook login through SdkManager with login type 2 and answers the login screen through
 * onActivityResult with hand-built Intents. Successes are recorded as "type:token" and errors as
 * "type:code". The cached token is process state, so setUp logs out first; otherwise login would
 * answer at once from an earlier test's token.
 */
package org.brironor.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.brironor.sdk.SdkManager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Facebook login as LuaLoginLink drives it: SdkManager with login type 2. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private final List<String> results = new ArrayList<>();
    private final LoginListener listener = new LoginListener() {
        @Override
        public void onSuccess(int loginType, String token) {
            results.add(loginType + ":" + token);
        }

        @Override
        public void onError(int loginType, int errorCode) {
            results.add(loginType + ":" + errorCode);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        SdkManager.logout();
    }

    /** Starts a login and returns the request code of the login screen it opened. */
    private int startLogin() {
        SdkManager.login(activity, 2, listener);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The screen must be opened with the LOGIN action and must ask for public_profile only.
        assertEquals("com.facebook.LOGIN", started.intent.getAction());
        assertEquals("[public_profile]", started.intent.getStringArrayListExtra("permissions").toString());
        return started.requestCode;
    }

    @Test
    public void loginFlowThenCachedTokenThenLogout() {
        int requestCode = startLogin();
        // A successful result carries the token, the user id and an expiry of 3600.
        Intent data = new Intent().putExtra("access_token", "tok1").putExtra("user_id", "u1").putExtra("expires_in", 3600L);
        SdkManager.onActivityResult(requestCode, Activity.RESULT_OK, data);
        assertEquals("[2:tok1]", results.toString());
        assertEquals("tok1", FacebookLogin.getAccessToken());

        // a valid token answers at once, with no login screen
        SdkManager.login(activity, 2, listener);
        assertEquals("[2:tok1, 2:tok1]", results.toString());
        // No login screen was opened the second time.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        SdkManager.logout();
        assertNull(FacebookLogin.getAccessToken());
        // After logout the token is gone, so a new login opens the screen again.
        startLogin();
    }

    @Test
    public void loginAfterDestroyIsHeard() {
        FacebookLogin login = new FacebookLogin();
        // Destroyed before login, the instance must still deliver the result to the listener.
        login.destroy();
        login.login(activity, listener);
        login.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "tok2").putExtra("user_id", "u2").putExtra("expires_in", 3600L));
        login.logout();
        // One success only: the logout after the result adds nothing.
        assertEquals("[2:tok2]", results.toString());
    }

    @Test
    public void cancelAndErrorsMapToCodes() {
        // Each call opens a fresh screen through startLogin and answers it. Expected mapping:
        // cancel gives 2001, a different-user error gives 2003, an error with code 190 gives 2004,
        // and any other error, such as net, gives 2002.
        SdkManager.onActivityResult(startLogin(), Activity.RESULT_CANCELED, null);
        SdkManager.onActivityResult(startLogin(), Activity.RESULT_OK,
                new Intent().putExtra("error", "User logged in as different Facebook user."));
        SdkManager.onActivityResult(startLogin(), Activity.RESULT_OK,
                new Intent().putExtra("error", "[code] 190 [message]: Error validating access token"));
        SdkManager.onActivityResult(startLogin(), Activity.RESULT_OK, new Intent().putExtra("error", "net"));
        assertEquals("[2:2001, 2:2003, 2:2004, 2:2002]", results.toString());
    }
}
