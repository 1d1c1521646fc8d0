/*
 * Tests that events reach ThinkingAnalyticsSDK.sent, a shared list of "name json" strings, through
 * ThinkingAnalytics, AnalyticsEvents and AlyAnalyticsHelper. The sent helper waits for an entry
 * and removes it, so the same event name can be awaited again later and checked for absence.
 * ThinkingAnalytics.sdk and the platform id are static, so the second test resets them before it
 * returns.
 */
package org.brironor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.aly.analysis.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.registry.StringRegistry;

/** ThinkingData events as the bridge sends them: init from initAsyn, Lua's logevent_*, lifecycle, logout. */
@RunWith(RobolectricTestRunner.class)
public class ThinkingAnalyticsTest {

    /**
     * Polls up to 250 times at 20 ms, about five seconds, and holds the list's lock while it scans
     * and removes. It returns the first entry starting with the prefix.
     */
    private static String sent(String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            synchronized (ThinkingAnalyticsSDK.sent) {
                for (String event : ThinkingAnalyticsSDK.sent) {
                    if (event.startsWith(prefix)) {
                        ThinkingAnalyticsSDK.sent.remove(event);
                        return event;
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + prefix + " in " + ThinkingAnalyticsSDK.sent);
    }

    @Test
    public void luaEventsSwitchesAndLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ThinkingAnalytics.setTestMode(true);
        ThinkingAnalytics.setAbTestString("ab-1");
        ThinkingAnalytics.init(app, "https://ta.invalid/sync", "app-1");
        sent("ta_app_start");
        // Test mode must set is_test_user to 1 once, as a user property.
        assertTrue(ThinkingAnalyticsSDK.sent.contains("user_setOnce {\"is_test_user\":1}"));

        AnalyticsEvents.logEvent(app, "logevent_thinkdata", "{\"ta_key\":\"level_done\",\"uid\":\"7\",\"lv\":3}");
        // The trailing space matches the exact event name and not a longer name that begins the
        // same way.
        String event = sent("level_done ");
        // The event keeps Lua's own fields and gains aly_ab_string from setAbTestString.
        assertTrue(event, event.contains("\"lv\":3") && event.contains("\"aly_ab_string\":\"ab-1\"") && event.contains("\"uid\":\"7\""));

        AlyAnalyticsHelper.onStop(app, "7");
        sent("activity_onstop ");

        ThinkingAnalytics.setDisabled(true);
        AnalyticsEvents.logEvent(app, "logevent_thinkdata", "{\"ta_key\":\"level_done\"}");
        AlyAnalyticsHelper.onStop(app, "7");
        ThinkingAnalytics.setDisabled(false);
        // The earlier matches were already removed by sent, so any level_done or activity_onstop
        // left now was sent while disabled.
        assertFalse(ThinkingAnalyticsSDK.sent.toString().contains("level_done"));
        assertFalse(ThinkingAnalyticsSDK.sent.toString().contains("activity_onstop"));

        AnalyticsEvents.logout();
        sent("user_logout");
    }

    @Test
    public void clickBeforeInitIsSentWhenInitFindsEveryId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // not yet started, as in a new process; the "z" platform, an ALY and an AppsFlyer id: all three ids at once
        ThinkingAnalytics.sdk = null;
        ThinkingAnalytics.setPlatformId("z");
        PrefUtils.init(app);
        PrefUtils.setString(StringRegistry.KEY_USER_ID, "u1");
        AppsFlyerHelper.init(app, null);
        // Handled before init, so the click must be held rather than dropped.
        ThinkingAnalytics.handleNotificationClick("{\"noti_id\":\"n1\"}");
        ThinkingAnalytics.init(app, "https://ta.invalid/sync", "app-1");
        // init found every id and so sent at once; the other test starts its own
        ThinkingAnalytics.sdk = null;
        ThinkingAnalytics.setPlatformId("a");
        assertTrue(sent("notification_click ").contains("\"noti_id\":\"n1\""));
    }
}
