/*
 * Schedules local reminder notifications through AlarmManager from a JSON request, and can cancel
 * them by request code. addAlarms loads the template list into the static notificationJson and
 * stores the request's allowed ids in alarmIds. For each timed entry it then asks pickContent for
 * a matching template and hands it to scheduleAlarm, which arms an exact alarm carrying the
 * template as an extra for RemindReceiver. pickContent reads both static fields, so it gives
 * useful results only after addAlarms has set them.
 */
package org.brironor.sdk.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

//通过PendingIntent对象进行广播，这个广播是由Android系统的alarm来激发的

public class AlarmScheduler {

    private static String TAG = "AlarmManageService :";

    /**
     * 1-based template positions that may be used, filled from the request's "idx" array.
     */
    private static JSONArray alarmIds;

    /**
     * Raw JSON array text of the notification templates, replaced on every addAlarms call.
     */
    private static String notificationJson;

    public static void addAlarms(Context ctx, String msgStr) {
        Log.i(TAG, "AlarmManageService add | msg = " + msgStr);
        int idx = 0;
        try {
            JSONObject jsonObject = new JSONObject(msgStr);
            // A useWeek value of 1 selects the second template file; a missing key reads as 0 and
            // selects the first.
            if(1 == jsonObject.optInt("useWeek")){
                notificationJson = AlarmScheduler.loadNotificationJson(ctx,true);
            }else{
                notificationJson = AlarmScheduler.loadNotificationJson(ctx,false);
            }
            // Without templates nothing is scheduled, and alarmIds keeps its previous value.
            if (notificationJson == null) {
                return;
            }
            alarmIds = jsonObject.getJSONArray("idx");
            JSONArray timeArr = jsonObject.getJSONArray("info");
            if (timeArr.length() > 0) {
                for (idx = 0; idx < timeArr.length(); ++idx) {
                    Object jObj1 = timeArr.get(idx);
                    String oStr = String.valueOf(jObj1);
                    // Each entry is parsed again from its string form. A missing iType, week, dt
                    // or alarmId throws, and the outer catch then abandons all remaining entries.
                    JSONObject entry = new JSONObject(oStr);

                    Integer iType = entry.getInt("iType");
                    Integer iWeek = entry.getInt("week");
                    String content = pickContent(iType,iWeek);
                    // Entries with no eligible template are skipped without setting an alarm.
                    if (content != null) {
                        Integer dt = entry.getInt("dt");
                        Integer alarmId = entry.getInt("alarmId");
                        scheduleAlarm(ctx, alarmId, dt, content);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logInfo("AlarmManageService add error | e = " + e);
            e.printStackTrace();
        }
    }

    /**
     * Cancels request codes 1 through count, which matches alarms only where addAlarms used those
     * numbers as alarmId. PendingIntent matching ignores extras, so this intent without notify_ext
     * still finds them. The first failure stops the loop.
     */
    public static void cancelAlarms(Context ctx, int count) {
        for (int i = 1; i <= count; ++i) {
            try {
                Intent intentAlarm = new Intent(ctx, RemindReceiver.class);
                PendingIntent alarmSender = PendingIntent.getBroadcast(ctx, i, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                am.cancel(alarmSender);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private static void scheduleAlarm(Context ctx, int alarmId, int dt, String content) {
        try {
            Logger.logInfo("AlarmManageService createAlarm | id = " + alarmId);
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            // 检查是否允许设置精确闹钟
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later, an alarm is silently skipped when exact alarms are not
                // permitted; requestExactAlarmPermission can open the settings page to grant this.
                if (!am.canScheduleExactAlarms()) {
                    return;
                }
            }

            Intent intentAlarm = new Intent(ctx, RemindReceiver.class);
            intentAlarm.putExtra("notify_ext", content);

            // The alarmId serves as the request code. FLAG_UPDATE_CURRENT replaces the extras of
            // an existing PendingIntent with that code, so scheduling the same id again overwrites
            // both its content and its trigger time.
            PendingIntent alarmSender = PendingIntent.getBroadcast(ctx, alarmId, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // dt is a delay in seconds, so dt = 3600 fires one hour after this call; RTC does not
            // wake a sleeping device.
            calendar.add(Calendar.SECOND, dt);
            am.setExact(AlarmManager.RTC, calendar.getTimeInMillis(), alarmSender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one template at random from those that pass three tests. Its 1-based position must be
     * listed in alarmIds, its send_type must equal iType, and its optional week array must contain
     * iWeek; a template without a week array matches every day. Example: with alarmIds [1,3],
     * three templates and iType 2, only templates 1 and 3 are checked, and if both fit, each is
     * returned with equal chance. Returns null when nothing matches or when any parse error
     * occurs.
     */
    public static String pickContent(Integer iType,Integer iWeek) {
        if (notificationJson == null) {
            return null;
        }
        String content = null;
        try {
            List<String> list = new ArrayList<String>();
            JSONArray jsonArray = new JSONArray(notificationJson);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    boolean bReg = false;
                    // 判断是否是已经注册的通知
                    for (int j = 0; j < alarmIds.length(); ++j) {
                        // Template index i is 0-based while ids are 1-based, hence i + 1.
                        if ((Integer) alarmIds.get(j) == i + 1) {
                            bReg = true;
                            break;
                        }
                    }
                    if(bReg == false) {
                        continue;
                    }

                    Object jObj1 = jsonArray.get(i);
                    String oStr = String.valueOf(jObj1);
                    JSONObject template = new JSONObject(oStr);
                    if (iType != template.optInt("send_type")) {
                        continue;
                    }
                    // When called from addAlarms, iWeek is never null, since it comes from getInt.
                    if(iWeek == null){
                        list.add(oStr);
                        continue;
                    }
                    Logger.logInfo("AlarmManageService getContent | iWeek = " + iWeek);
                    JSONArray week = template.optJSONArray("week");
                    if(week != null) {
                        Logger.logInfo("AlarmManageService getContent | week len = " + week.length());
                        for (int j = 0; j < week.length(); ++j) {
                            int dayOfWeek = week.getInt(j);
                            if(dayOfWeek == iWeek) {
                                Logger.logInfo("AlarmManageService getContent | oStr = " + oStr);
                                list.add(oStr);
                                break;
                            }
                        }
                    } else {
                        list.add(oStr);
                    }
                }
            }
            int size = list.size();
            if (size > 0) {
                Random r = new Random();
                int randomRes = r.nextInt(size);
                content = list.get(randomRes);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Prefers a copy under the app's files directory; if none exists, it passes the same relative
     * path to FileUtils.readTextFile.
     */
    public static String loadNotificationJson(Context context, Boolean isVersion2) {
        File rootFile = new File(context.getApplicationContext().getFilesDir().getAbsolutePath());
        String fileName = "res/attach/notification/notification.json";
       if(isVersion2){
           fileName = "res/attach/notification/notification2.json";
        }
        File file = new File(rootFile,fileName);

        if (!file.exists()) {
            return FileUtils.readTextFile(fileName, context);
        } else {
            return FileUtils.readFileAsString(file);
        }
    }
    /**
     * Opens the system page for granting exact alarms, only on Android 13 and later and only while
     * that permission is missing.
     */
    public static void requestExactAlarmPermission(Context ctx) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            if (!am.canScheduleExactAlarms()) {
                // 打开系统设置页面让用户手动授予权限
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + ctx.getPackageName()));
                ctx.startActivity(intent);
            }
        }
    }
}
