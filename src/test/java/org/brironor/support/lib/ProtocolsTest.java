/*
 * Checks the text that protocolInvoke hands back to Lua for device and memory questions,
 * notification, alarm and share protocols, and for names nothing handles, each test on a freshly
 * launched AppActivity. Answers are compared as strings because that is what the call returns.
 * Settings screens are checked through the intent that the shadow activity, or the application for
 * the alarm screen, recorded as started.
 */
package org.brironor.support.lib;

import static org.brironor.support.lib.GameSupportLib.protocolInvoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** ProtocolDispatcher through GameSupportLib.protocolInvoke, as Lua calls it: what each protocol returns. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolsTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh activity per test, since several tests change shadowed system services and read
        // back started activities.
        activity = ScriptPlayer.launch().get();
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void deviceAndMemoryAnswers() {
        assertEquals(Build.VERSION.RELEASE, protocolInvoke("sdk_get_system_version", ""));
        assertEquals("35", protocolInvoke("sdk_get_sdk_version", ""));
        assertEquals("google", protocolInvoke("sdk_get_build_platform", ""));
        assertEquals("1", protocolInvoke("sound_is_pad", ""));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3072L << 20 is 3,221,225,472 bytes, answered in units of 2^20 bytes as "3072"; 1025L <<
        // 20 (1,074,790,400 bytes) comes back as "1025".
        memory.totalMem = 3072L << 20;
        memory.availMem = 1025L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("3072", protocolInvoke("sdk_get_total_memory", ""));
        assertEquals("1025", protocolInvoke("sdk_get_avail_memory", ""));
    }

    @Test
    public void settingsScreensAnswerZeroAndPermissionsOneOrZero() {
        assertEquals("0", protocolInvoke("sound_is_pad", ""));
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // With notifications disabled the status is "0"; granting POST_NOTIFICATIONS then turns
        // the same question to "1".
        assertEquals("0", protocolInvoke("sdk_notifaction_status", ""));
        shadowOf(activity).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("1", protocolInvoke("sdk_notifaction_status", ""));

        // Opening the notification settings answers "0" and starts the app notification settings
        // screen.
        assertEquals("0", protocolInvoke("sdk_notifaction_setting", ""));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Without exact-alarm permission the check answers "0", and the alarm settings screen is
        // started from the application, not the activity.
        assertEquals("0", protocolInvoke("sdk_has_alarm_permission", ""));
        assertEquals("0", protocolInvoke("sdk_alarm_setting", ""));
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertEquals("1", protocolInvoke("sdk_has_alarm_permission", ""));

        // sharing answers "0" whether or not anything could share
        assertEquals("0", protocolInvoke("sdk_system_share", "hi"));
        assertEquals("0", protocolInvoke("sdk_fb_share", "{\"shareType\":0,\"shareUrl\":\"https://x.example\"}"));

        // The Wi-Fi settings protocol answers an empty string while still starting its screen.
        assertEquals("", protocolInvoke("open_wireless_setting", ""));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void everyOtherProtocolAnswersEmpty() {
        // Pairs of protocol name and argument, including a null name, a null argument, unknown
        // names under each prefix and handled protocols that return nothing.
        String[][] calls = {{"", ""}, {null, "x"}, {"sdk_no_such", "1"}, {"sound_no_such", ""}, {"no_such", "1"},
                {"ad_event_no_such", ""}, {"login_no_such", "{}"}, {"logevent_no_such", "{}"}, {"print_lua", "hello"},
                {"show_toast_tip", "hi"}, {"gl_must_block_pause", "1"}, {"hide_background_view", ""},
                {"sdk_ad_load", ""}, {"sdk_set_ab_string", ""}, {"sdk_pay_reply", "sku"},
                // a bad number, or none where one is parsed, is answered with ""
                {"sdk_clear_notification_alarm", "two"}, {"sdk_icon_resources_max_down", "x"},
                {"sdk_asset_resources_max_down", "1.5"}, {"sdk_file_resources_max_down", "ten"},
                {"sdk_private_data_grant", null}, {"sdk_ai_help_show_fqa", null}};
        for (String[] call : calls) {
            // The message names the pair, so a failure shows which call answered something other
            // than "".
            assertEquals(call[0] + " " + call[1], "", protocolInvoke(call[0], call[1]));
        }
        // None of these calls started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
