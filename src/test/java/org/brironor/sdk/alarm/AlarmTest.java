/*
 * Robolectric tests for local reminders. A JSON string passed to AlarmScheduler.addAlarms should
 * become an RTC alarm on the shadow AlarmManager. That alarm's PendingIntent targets
 * RemindReceiver and carries its template as a JSON extra named notify_ext. The tests hand that
 * saved intent straight to RemindReceiver.onReceive to check the notification, and cancelAlarms to
 * check that the alarm is removed. The exact-alarm permission and the static
 * RemindReceiver.disabled flag are shared state, so setUp resets both before every test.
 */
package org.brironor.sdk.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Local notifications: Lua's JSON through AlarmScheduler, and the alarm's broadcast through RemindReceiver. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // addAlarms schedules nothing while exact alarms are refused, as the last test shows, so
        // each test starts with the permission granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The flag is static and the first test sets it to true; clearing it here keeps a later
        // test from silently getting no notification.
        RemindReceiver.disabled = false;
    }

    /**
     * Returns the Intent saved inside the next scheduled alarm's PendingIntent, or null when no
     * alarm is pending; the tests use null to prove cancellation and the refused permission.
     */
    private Intent scheduledIntent() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        return alarm == null ? null : shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void scheduleShowAndCancelAReminder() throws Exception {
        long before = System.currentTimeMillis();
        // One entry, with iType 2, week 7, dt 60 and alarmId 3. The assertions below expect dt to
        // become a delay of 60 seconds from now and alarmId to become the request code. They also
        // expect iType 2 to select the template with the weekend-bonus title.
        AlarmScheduler.addAlarms(app, "{\"useWeek\":1,\"idx\":[1,2],\"info\":[{\"iType\":2,\"week\":7,\"dt\":60,\"alarmId\":3}]}");

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The trigger time is bracketed by the clock read before and after the call, each plus
        // 60_000 ms, so the check holds however long addAlarms takes.
        assertTrue(alarm.triggerAtTime >= before + 60_000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60_000);
        assertEquals(3, shadowOf(alarm.operation).getRequestCode());
        Intent fired = scheduledIntent();
        assertEquals(RemindReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("A weekend bonus waits", new JSONObject(fired.getStringExtra("notify_ext")).getString("send_title"));

        // the alarm fires: the notification opens the game
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = app.getPackageName();
        launcher.activityInfo.name = "org.cocos2dx.lua.AppActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), launcher);
        // The saved intent is delivered directly, as the alarm would deliver it when it fires.
        new RemindReceiver().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("A weekend bonus waits", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play on.", shown.extras.getString(Notification.EXTRA_BIG_TEXT));
        assertEquals("local_notification", shown.getChannelId());
        assertEquals("1", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("local_notice"));

        // not while the game is in front
        RemindReceiver.disabled = true;
        new RemindReceiver().onReceive(app, fired);
        // Still one notification: the second delivery, made while disabled, added none.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Cancelling with the same id 3 that became the request code leaves no alarm for
        // scheduledIntent to find.
        AlarmScheduler.cancelAlarms(app, 3);
        assertNull(scheduledIntent());
    }

    @Test
    public void templateInFilesWinsAndMatchesLargeTypes() throws Exception {
        File file = new File(app.getFilesDir(), "res/attach/notification/notification.json");
        file.getParentFile().mkdirs();
        // The file holds a JSON array of templates; its send_type 1000 matches the alarm's iType
        // 1000, and its title must reach the scheduled intent.
        Files.write(file.toPath(), "[{\"send_type\":1000,\"send_title\":\"big\"}]".getBytes(StandardCharsets.UTF_8));
        AlarmScheduler.addAlarms(app, "{\"idx\":[1],\"info\":[{\"iType\":1000,\"week\":1,\"dt\":5,\"alarmId\":1}]}");
        assertEquals("big", new JSONObject(scheduledIntent().getStringExtra("notify_ext")).getString("send_title"));
    }

    @Test
    public void withoutExactAlarmPermissionNothingIsSetAndSettingsOpen() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AlarmScheduler.addAlarms(app, "{\"idx\":[1],\"info\":[{\"iType\":1,\"week\":1,\"dt\":5,\"alarmId\":1}]}");
        assertNull(scheduledIntent());

        // requestExactAlarmPermission needs an Activity to start the settings screen from, so a
        // Cocos2dxActivity is built through its full lifecycle.
        Activity game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        AlarmScheduler.requestExactAlarmPermission(game);
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        // The settings screen is pointed at this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
