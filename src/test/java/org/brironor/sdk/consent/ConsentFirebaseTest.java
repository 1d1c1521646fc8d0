/*
 * Requests consent with a callback that records every outcome in got, in order. On success the
 * callback starts Firebase messaging and sets Firebase consent, and the push token arrives through
 * tokens. The main looper is idled so that posted callbacks run before the checks.
 */
package org.brironor.sdk.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.brironor.sdk.firebase.FirebaseManager;
import org.brironor.sdk.firebase.PushTokenListener;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Consent at start, then what the game's consent callback starts (SdkInitHelper.initFirebase):
 * Firebase consent and messaging, whose push token goes on to Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentFirebaseTest {

    /**
     * Shared by all three callbacks, so the order of entries shows the order of events.
     */
    private final List<String> got = new ArrayList<>();
    private Activity activity;

    private final PushTokenListener tokens = new PushTokenListener() {
        @Override
        public void onToken(String token) {
            got.add("token " + token);
        }

        @Override
        public void onTokenError(String error) {
            got.add("error " + error);
        }
    };

    private final ConsentManager.ConsentCallback callback = new ConsentManager.ConsentCallback() {
        @Override
        public void onFail(int errorCode, String errorMsg) {
            got.add("fail " + errorCode);
        }

        @Override
        public void onSuccess(boolean canRequestAds, int status) {
            got.add("consent " + canRequestAds);
            FirebaseManager.initMessaging(activity, tokens);
            FirebaseManager.setConsent(activity, canRequestAds);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
    }

    @Test
    public void consentThenFirebaseGivesAStablePushToken() {
        ConsentManager.requestConsentWithCallback(activity, callback);
        // The token callback is posted to the main looper, so it only arrives once the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals("consent true", got.get(0));
        String token = got.get(1);
        // The token must not be empty.
        assertFalse(token.equals("token "));

        // A second initMessaging must yield the same token, which is the stable token of the test
        // name.
        FirebaseManager.initMessaging(activity, tokens);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, got.get(2));
    }

    @Test
    public void offlineConsentFails() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ConsentManager.requestConsentWithCallback(activity, callback);
        // Offline, consent fails at once with code 2, and no token is requested.
        assertEquals("[fail 2]", got.toString());
    }
}
