/*
 * Routes string-named calls from the game's script layer to Android platform services and project
 * helpers, and returns a string that the caller reads back. dispatch picks a handler by prefix
 * (ad_event_, sdk_, sound_, login_, logevent_) or by exact name, and each handler is a chain of
 * string comparisons in which only the first match runs. The parameter is a single string that,
 * depending on the protocol, holds a "1" flag, an integer, a file path or a JSON object. Toasts
 * and the background-view hide are posted to the main thread, asynchronous deletion and alarm
 * scheduling go to a worker pool, and purchase queries go to a work thread; everything else runs
 * on the calling thread. Unmatched protocols return an empty string.
 */
package org.brironor.support.lib.download;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.AccessPrivacyInfoManager;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NotificationHelper;
import org.brironor.sdk.SdkListener;
import org.brironor.sdk.ad.AdFacade;
import org.brironor.sdk.aihelp.AIHelpManager;
import org.brironor.sdk.alarm.AlarmScheduler;
import org.brironor.sdk.analytics.AlyAnalyticsHelper;
import org.brironor.sdk.analytics.AnalyticsEvents;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.brironor.support.lib.GameSupportLib;
import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolDispatcher {
    private static DelayedRunnable protocolTask;

    /**
     * 分发脚本层传来的协议调用, 返回结果字符串
     */
    public static String dispatch(String protocol, String param) {
        // An empty or null protocol returns before any prefix test, so the startsWith calls below
        // never see null.
        if (TextUtils.isEmpty(protocol))
            return "";
        // Ad events are checked before every other prefix and always return "", so no ad protocol
        // can produce a value for the script.
        if (protocol.startsWith("ad_event_")) {
            doProtocolAd(protocol, param);
            return "";
        }

        // Only the sdk_ and sound_ handlers return values to the caller; the remaining branches
        // run for their side effects and fall through to the shared empty return at the end.
        if (protocol.startsWith("sdk_")) {
            return doProtocolSdk(protocol, param);
        } else if (protocol.startsWith("sound_")) {// 处理设备相关的接口参数
            return doProtocolSystem(protocol, param);
        } else if (protocol.startsWith("login_")) {
            doProtocolLogin(protocol, param);
        } else if (protocol.startsWith("logevent_")) {
            doProtocolLogEvent(protocol, param);
        } else if (protocol.equals("print_lua")) {
            // Nothing is logged for an empty parameter, so an empty script message does not
            // produce a blank log line.
            if (!TextUtils.isEmpty(param))
                Logger.logInfo(param);
        } else if (protocol.equals("show_toast_tip")) {
            // Toasts are shown only while logging is enabled, which limits these tips to builds or
            // sessions where the logger is active.
            if (Logger.isEnabled() && !TextUtils.isEmpty(param)) {
                Context ctx = Cocos2dxActivity.getContext();
                if (ctx instanceof Cocos2dxActivity) {
                    ((Cocos2dxActivity) ctx).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(Cocos2dxActivity.getContext(), param, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } else if (protocol.equals("open_wireless_setting")) {
            LibUtils.openWireLessSettingUI(Cocos2dxActivity.getContext());
        } else if (protocol.equals("post_email")) {
            postEmail(param);
        }else if (protocol.equals("gl_must_block_pause")){
            // Only the exact string "1" turns the flag on; any other value turns it off, and a
            // null parameter throws a NullPointerException out of dispatch.
            Cocos2dxGLSurfaceView.setMustBlockPause(param.equals("1"));
        }else if (protocol.equals("hide_background_view")){
            try {
                // The hide is scheduled on the main thread with a delay argument of 50, and the
                // catch discards any exception raised while scheduling, such as a context that is
                // not a Cocos2dxActivity at that point.
                BaseThreadHelper.runOnMainThread(new DelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).hideBackgroundView();
                    }
                }),50);
            } catch (Exception e) {

            }
        }
        // Shared result for every protocol that does not return its own value.
        return "";
    }


    /**
     * Builds a support email from a JSON parameter and device details and hands it to
     * LibUtils.postEmail. Any exception, including a missing "address" key, is printed and no mail
     * is sent.
     */
    private static void postEmail(String param) {
        try {
            if (!TextUtils.isEmpty(param)) {
                JSONObject obj = new JSONObject(param);
                // getString throws when "address" is absent, which ends the method through the
                // catch; all other keys use optString and become "" when missing.
                String emailAddr = obj.getString("address");
                String emailTitle = obj.optString("title");
                Context ctx = Cocos2dxActivity.getContext();
                // A title is generated only when the JSON gives none. Example: app name "Demo",
                // uid "42", version name "1.2", version code 12 gives
                // "Demo_Android_UID_42_V1.2_12".
                if (TextUtils.isEmpty(emailTitle)) {
                    final String appName = DeviceInfo.getAppName(ctx);
                    // If the device reports no app name, a fixed fallback name goes into the title
                    // instead.
                    final String tmpAppName = TextUtils.isEmpty(appName) ? "Grand Cash" : appName ;
                    final String uid = obj.optString("uid");
                    final String uidStr = TextUtils.isEmpty(uid) ? "" : uid;
                    emailTitle = tmpAppName + "_Android_UID_"
                            + uidStr + "_V" + DeviceInfo.getVersionName(ctx)
                            + "_" + DeviceInfo.getVersionCode(ctx);
                }
                // The body is a line-per-field report of package, version, player and device data,
                // one "key:value" pair per line, followed by a separator line and a prompt for the
                // user's own message.
                StringBuffer strBody = new StringBuffer();
                strBody.append("package:");strBody.append(DeviceInfo.getPackageName(ctx));strBody.append("\n");
                strBody.append("game version:");strBody.append("V");strBody.append(DeviceInfo.getVersionName(ctx));strBody.append("_");strBody.append(DeviceInfo.getVersionCode(ctx));strBody.append("\n");
                strBody.append("user level:");strBody.append(obj.optString("user_level"));strBody.append("\n");
                strBody.append("coins:");strBody.append(obj.optString("coins"));strBody.append("\n");
                strBody.append("timezone:");strBody.append(DeviceInfo.getTimeZoneId());strBody.append("\n");
                strBody.append("model:");strBody.append(DeviceInfo.getDeviceModel());strBody.append("\n");
                strBody.append("brand:");strBody.append(DeviceInfo.getBrand());strBody.append("\n");
                strBody.append("sdk:");strBody.append(DeviceInfo.getSdkVersion());strBody.append("\n");
                strBody.append("language:");strBody.append(DeviceInfo.getLocaleWithContext(ctx));strBody.append("\n");
                strBody.append("total_memory:");strBody.append(DeviceInfo.getTotalRamMb(ctx));strBody.append("\n");
                strBody.append("avail_memory:");strBody.append(DeviceInfo.getAvailableRamMb(ctx));strBody.append("\n");
                strBody.append("screen:");strBody.append(DeviceInfo.getScreenSize(ctx));strBody.append("\n");
                strBody.append("os version:");strBody.append(DeviceInfo.getOsRelease());strBody.append("\n");
                strBody.append("platform:");strBody.append("android");strBody.append("\n");
                strBody.append("user_id:");strBody.append(obj.optString("uid"));strBody.append("\n");
                strBody.append("theme_id:");strBody.append(obj.optString("theme_id"));strBody.append("\n");
                strBody.append("----------------------------------------\n");
                // A "vip" value of exactly "1" adds a marker to the message prompt; any other
                // value, including a missing key, leaves the prompt plain.
                final String userInputVip = obj.optString("vip");
                if (userInputVip != null && userInputVip.equals("1")){
                    strBody.append("Your message:【Join Club!】\n");
                }else {
                    strBody.append("Your message:\n");
                }

                LibUtils.postEmail(ctx, emailAddr, emailTitle,strBody.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理广告相关接口
     */
    private static void doProtocolAd(String protocol, String param) {
        // The GL view's block-pause flag is raised before each ad is shown. The AI-help screens
        // below do the same before they open.
        if (protocol.equals("ad_event_rd_show")) {
            Cocos2dxGLSurfaceView.setBlockPause(true);
            AdFacade.showRewardVideo();
        }else if (protocol.equals("ad_event_il_show")){
            Cocos2dxGLSurfaceView.setBlockPause(true);
            // The parameter is passed through unchanged to the interstitial call; the reward-video
            // call takes no parameter.
            AdFacade.showInterstitial(param);
        }
    }

    /**
     * 跟日志相关协议处理
     */
    private static void doProtocolLogEvent(String protocol, String param) {
        // Disabling is one-way here: no protocol in this class sets the flag back to false.
        if ("logevent_disable_ta".equals(protocol)) {
            ThinkingAnalytics.setDisabled(true);
        } else if ("logevent_is_test_user".equals(protocol)) {
            // Test mode can only be switched on; "0" or any other value leaves the current mode as
            // it is.
            if (param != null && param.equals("1")) {
                ThinkingAnalytics.setTestMode(true);
            }
        } else if (!TextUtils.isEmpty(param)) {
            AnalyticsEvents.logEvent(Cocos2dxActivity.getContext(), protocol, param);
        }
    }

    /**
     * 跟登录关系协议的处理
     */
    private static void doProtocolLogin(String protocol, String param) {
        // The protocol name is matched with its spelling exactly as written, so the script must
        // send this same string.
        if (protocol.equals("login_succuss")) {
            // SDK initialisation runs on every login success, before the player data is parsed,
            // whether or not the parameter is present.
            SdkInitHelper.initSdkSafely(Cocos2dxActivity.getContext());
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject obj = new JSONObject(param);
                    obj.put("pid", GameSupportLib.getProductId());
                    obj.put("cid", GameSupportLib.getChannelId());
                    // The same uid is given to the support library and the payment helper, so
                    // later purchase and AI-help calls can read the current player.
                    GameSupportLib.setUid(obj.optString("uid"));
                    LuaPay.setPlayerId(obj.optString("uid"));
                    // Login types 2 and 3 open a platform link; a missing "type" reads as 0 and
                    // opens nothing.
                    int type = obj.optInt("type");
                    if (type == 2 || type == 3) {
                        LuaLoginLink.openPlatform(type);
                    }
                } catch (JSONException e) {

                }
            }
            // These two calls run even when the parameter is empty or invalid JSON, because parse
            // errors are swallowed above; pending purchases are checked and the login link is told
            // login has finished in both cases.
            LuaPay.onResume();
            LuaLoginLink.loginFinished();
        } else if (protocol.equals("login_out")) {
            // Logout closes the platform link before clearing the analytics user.
            LuaLoginLink.closePlatform();
            AnalyticsEvents.logout();
        }
    }

    /**
     * 设备接口的处理
     */
    private static String doProtocolSystem(String protocol, String param) {
        // Returns "1" for a tablet and "0" otherwise, as a string for the script layer.
        if (protocol.equals("sound_is_pad")) {
            if (DeviceInfo.isTablet(Cocos2dxActivity.getContext())) {
                return "1";
            } else {
                return "0";
            }
        } else if (protocol.equals("sound_feedback")) {
            // Vibration settings come from an optional JSON parameter with keys "mil" (duration),
            // "amp" (amplitude) and "way" (1 for a waveform pattern, anything else for a single
            // pulse).
            try {
                Vibrator v = (Vibrator) Cocos2dxActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // hasVibrator needs API 11, so older devices skip vibration entirely and the
                // method returns "".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (v.hasVibrator()) {
                        long milliseconds = 1000;// 默认震动1秒钟
                        int amp = VibrationEffect.DEFAULT_AMPLITUDE;// 默认震动幅度
                        int way = 1;
                        // With a null parameter all three defaults stay. With valid JSON, any
                        // missing key reads as 0 from optInt, so "way" becomes 0 (single pulse)
                        // and "mil" becomes 0. If parsing fails partway, values already read are
                        // kept.
                        if (null != param) {// 如果震动参数为空还用默认的
                            try {
                                JSONObject obj = new JSONObject(param);
                                milliseconds = obj.optInt("mil");// 震动时间
                                // Only negative durations are replaced by 200; a zero duration
                                // passes through unchanged.
                                if (milliseconds < 0)
                                    milliseconds = 200;
                                amp = obj.optInt("amp");// 震动幅度
                                // optInt returns 0 for a missing amplitude, and 0 would mean no
                                // vibration in the one-shot call, so it is replaced by the
                                // platform default amplitude.
                                if (amp == 0)
                                    amp = VibrationEffect.DEFAULT_AMPLITUDE;
                                way = obj.optInt("way");
                            } catch (Exception e) {
                                // 无效
                            }
                        }

                        // Timings are 100, half the duration, 50, a quarter, 50, a quarter.
                        // Example: mil 400 gives {100, 200, 50, 100, 50, 100}. The (long) casts
                        // truncate, so mil 3 gives {100, 1, 50, 0, 50, 0}.
                        long[] pattern = new long[]{100, (long) (0.5 * milliseconds), 50, (long) (0.25 * milliseconds), 50, (long) (0.25 * milliseconds)};
                        Logger.logInfo("sound_feedback mil:" + milliseconds + ", amp:" + amp + ",way:" + way);
                        // API 26 and later use VibrationEffect with alarm usage attributes. API 21
                        // to 25 use the pattern call with attributes, and older versions use the
                        // plain pattern or duration calls.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
                            if (v.hasAmplitudeControl()) {
                                // With amplitude control, each timing is paired with the fixed
                                // amplitude at the same index, so the first 100 becomes a 100-step
                                // pulse at 230 instead of a delay; the final -1 means the pattern
                                // is played once, not repeated.
                                if (way == 1) { // waveform
                                    int[] repeateAmp = new int[]{230, 230, 200, 200, 180, 180};
                                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, repeateAmp, -1);
                                    v.vibrate(effect, audioAttributes);
                                } else { //one shot
                                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amp);
                                    v.vibrate(effect, audioAttributes);
                                }
                            } else {
                                // 兼容非 amplitude only方式 兼容一些不支持震动幅度的设备
                                if (way == 1) { // waveform
                                    // Without amplitude control, the timings alternate off and on
                                    // starting with off, so the first 100 acts as a delay before
                                    // the first pulse.
                                    VibrationEffect effect = VibrationEffect.createWaveform(pattern, -1);
                                    v.vibrate(effect, audioAttributes);
                                } else {// one shot
                                    VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amp);
                                    v.vibrate(effect, audioAttributes);
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The attributes give the vibration alarm usage, as on the newer
                            // branch.
                            if (way == 1) { // waveform
                                AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_ALARM).build();
                                v.vibrate(pattern, -1, attributes);
                            } else { // one shot
                                // On these versions the single pulse uses only the duration; the
                                // "amp" value is ignored.
                                v.vibrate(milliseconds);
                            }
                        } else { // lower device...
                            if (way == 1) { // waveform
                                v.vibrate(pattern, -1);
                            } else { // oneshot
                                v.vibrate(milliseconds);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 跟sdk相关的接口调用
     */
    private static String doProtocolSdk(String protocol, String param) {
        // The fixed-answer queries at the top start from "0" and return it when their call fails
        // or their condition is false. Protocols in the long else-if chain below fall through to
        // the final "" unless they return explicitly.
        String result = "0";
        if (protocol.equals("sdk_get_system_version")) {
            try {
                result = android.os.Build.VERSION.RELEASE;
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_get_system_version: " + result);
            } catch (Exception ee) {
                result = "";
            }
            return result;
        }

        if (protocol.equals("sdk_get_sdk_version")) {
            try {
                result = String.valueOf(android.os.Build.VERSION.SDK_INT);
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_get_sdk_version: " + result);
            } catch (Exception ee) {
                result = "";
            }
            return result;
        }
        if (protocol.equals("sdk_get_build_platform")) {
            try {
                result = "google";
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_get_build_platform: " + result);
            } catch (Exception ee) {
                result = "";
            }
            return result;
        }
        // If the first check throws, result stays "0" even though isOn starts true, because result
        // is only changed after both checks succeed.
        if (protocol.equals("sdk_notifaction_status")) {
            boolean isOn = true;
            try {
                isOn = NotificationHelper.isNotificationEnabled(Cocos2dxActivity.getContext());
                boolean isOn2 = NotificationHelper.isPushEnabled(Cocos2dxActivity.getContext());
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_notifaction_status: " + isOn + ", " + isOn2);
                // Notifications count as enabled when either the notification check or the push
                // check reports true.
                if (isOn || isOn2)
                    result = "1";
            } catch (Exception ignored) {

            }
            return result;
        }
        if (protocol.equals("sdk_system_share")) {
            try {
                GameSupportLib.systemShare(param);
            } catch (Exception e) {

            }
            return "0";
        }

        if (protocol.equals("sdk_fb_share")) {
            try {
                GameSupportLib.fbShare(param);
            } catch (Exception ignored) {

            }
            return "0";
        }

        if (protocol.equals("sdk_notifaction_setting")) {
            try {
                if (Cocos2dxActivity.getContext() instanceof Activity) {
                    NotificationHelper.openNotificationSettings((Activity) Cocos2dxActivity.getContext());
                }
            } catch (Exception ignored) {

            }
            return "0";
        }
        if (protocol.equals("sdk_alarm_setting")){
            try {
                GameSupportLib.requireAlarmPermission();
            } catch (Exception ignored) {
            }
            return "0";
        }
        // Returns "1" when the permission is present, and "0" when it is absent or the check
        // throws.
        if (protocol.equals("sdk_has_alarm_permission")){
            try {
                if (GameSupportLib.hasAlarmPermission())
                    result="1";
            } catch (Exception ignored) {
            }
            return result;
        }

        // Returns the total RAM figure as a decimal string, and "0" on any failure.
        if (protocol.equals("sdk_get_total_memory")) {
            try {
                long size = DeviceInfo.getTotalRamMb(Cocos2dxActivity.getContext());
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_get_total_memory(M): " + size);
                result = String.valueOf(size);
                return result;
            } catch (Exception ignored) {
                return "0";
            }

        }

        // Available RAM uses the same format as the total-memory query; a failure keeps the
        // initial "0".
        if (protocol.equals("sdk_get_avail_memory")) {
            try {
                long size = DeviceInfo.getAvailableRamMb(Cocos2dxActivity.getContext());
                Logger.logInfo("doProtocolInvokeRun protocol, sdk_get_avail_memory(M): " + size);
                result = String.valueOf(size);
            } catch (Exception ignored) {

            }
            return result;
        }
        // Returns whatever the downloader reports for the queried icon entry. If the lookup
        // throws, or the parameter is null, control falls through to the final "".
        if (protocol.equals("sdk_did_down_icon_url") && param != null) { //从本地查询下载文件路径.
            try {
                result = IconZipDownloader.checkLocalExists(param);
                return result;
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_set_auto_down_next_icon") && param != null) {
            try {
                IconZipDownloader.setAutoDown(param.equals("1"));
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_resume_auto_down_next_icon")) {
            try {
                IconZipDownloader.resumeDownloads();
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_icon_resources_down")) {
            // The icon, asset and single-file downloaders each get their own set of protocols:
            // start or check a download, toggle automatic follow-on downloads, resume, and cap the
            // number of tasks.
            IconZipDownloader.download(param);
        } else if (protocol.equals("sdk_icon_resources_max_down")) {
            if (!TextUtils.isEmpty(param)) {
                // The parameter must be a decimal integer; a non-numeric value makes parseInt
                // throw a NumberFormatException out of dispatch, since this branch has no catch.
                // The other max-down protocols and the alarm-clear and SSL-mode protocols behave
                // the same way.
                IconZipDownloader.setMaxTasks(Integer.parseInt(param));
            }
        } else if (protocol.equals("sdk_set_auto_down_next_asset") && param != null) {
            try {
                AssetDownloader.setAutoDownNextTask(param.equals("1"));
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_resume_auto_down_next_asset")) {
            try {
                AssetDownloader.resumeDownload();
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_asset_resources_remove")) {
            // The remove, download and project-download calls pass the parameter through
            // unchanged, with no null or empty check here.
            AssetDownloader.cancelAssetDownload(param);
        } else if (protocol.equals("sdk_asset_resources_down")) {
            AssetDownloader.checkAndDownloadAsset(param);
        } else if (protocol.equals("sdk_asset_project_resources_down")) {
            AssetDownloader.checkAndDownloadProject(param);
        } else if (protocol.equals("sdk_asset_resources_max_down")) {
            if (!TextUtils.isEmpty(param)) {
                AssetDownloader.setMaxDownTaskSize(Integer.parseInt(param));
            }
        } else if (protocol.equals("sdk_thread_lua_event")) {
            try {
                if (!TextUtils.isEmpty(param)) {
                    // Catches Throwable rather than Exception, so errors raised by the Lua event
                    // toggle are logged here instead of propagating to the caller.
                    LuaInvoke.setLuaEventEnable(param.equals("1"));
                }
            } catch (Throwable e) {
                Logger.logError("sdk_thread_lua_event " + e);
                e.printStackTrace();
            }
        } else if (protocol.equals("sdk_md5_of_string") && param != null) {
            try {
                result = LibUtils.textOfMd5(param);
                return result;
            } catch (Exception e) {

            }
        } else if (protocol.equals("sdk_md5_of_file_path") && param != null) {
            try {
                // A null checksum is turned into "" so the script never receives null; an
                // exception falls through to the final "" as well.
                result = LibUtils.fileToMD5(param, Cocos2dxActivity.getContext());
                if (result != null)
                    return result;
                else
                    return "";
            } catch (Exception e) {

            }
        } else if (protocol.equals("sdk_remove_file")) {
            // Synchronous deletion runs on the caller's thread: folders go through
            // FileUtils.deleteFolder and plain files through File.delete. A missing path does
            // nothing, and a null parameter throws inside the try and is swallowed.
            try {
                File file = new File(param);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        FileUtils.deleteFolder(file.getAbsolutePath());
                        Logger.logInfo("delFolder: " + file.getAbsolutePath());
                    } else {
                        file.delete();
                        Logger.logInfo("delFile: " + file.getAbsolutePath());
                    }
                }
            } catch (Exception e) {

            }
        } else if (protocol.equals("sdk_remove_file_asyn")) {
            try {
                final File file = new File(param);
                // The asynchronous variant checks whether the file exists when the worker runs,
                // not when the call is made, and the protocol returns "" before deletion has
                // finished.
                BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (file.exists()) {
                            if (file.isDirectory()) {
                                FileUtils.deleteFolder(file.getAbsolutePath());
                                Logger.logInfo("asyn delFolder: " + file.getAbsolutePath());
                            } else {
                                file.delete();
                                Logger.logInfo("asyn delFile: " + file.getAbsolutePath());
                            }
                        }
                    }
                }));
            } catch (Exception e) {

            }
        } else if (protocol.equals("sdk_buy_extra_data")) {
            if (!TextUtils.isEmpty(param)) {
                LuaPay.sendPayMessage(param);
            }
        } else if (protocol.equals("sdk_set_ab_string")) {
            ThinkingAnalytics.setAbTestString(param);
        } else if (protocol.equals("sdk_private_data_grant")) {
            Logger.logInfo("setPrivacyInfoAccepted");
            // Only "1" counts as consent. Both the privacy manager and the analytics helper get
            // the same flag, so they cannot disagree after this call.
            AccessPrivacyInfoManager.setPrivacyAccepted(param.equals("1"));
            AlyAnalyticsHelper.setPrivacyAccepted(Cocos2dxActivity.getContext(), param.equals("1"));
        } else if (protocol.equals("sdk_pay_query_purchase")) {
            // The purchase query is moved off the calling thread and scheduled with a delay
            // argument of 100; it runs the same LuaPay.onResume used after login.
            BaseThreadHelper.runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    LuaPay.onResume();
                }
            }, 100);
        } else if (protocol.equals("sdk_pay_reply")) {
            LuaPay.acknowledgePurchase(param);
        } else if (protocol.equals("sdk_ad_load")) {
            AdFacade.warmUp();
        } else if (protocol.equals("sdk_ad_init")){
            AdFacade.initSdk(param);
        } else if (protocol.equals("sdk_screen_orietation_change")) {
            // "1" requests sensor landscape and "2" requests portrait; any other value changes
            // nothing, and a missing context returns "".
            if (!TextUtils.isEmpty(param)){
                if (Cocos2dxActivity.getContext() == null)
                    return "";
                // The support library is told the target orientation before the activity is asked
                // to rotate, so the library has it before the configuration change is delivered.
                if (param.equals("1")){ // 需要横向
                    GameSupportLib.willRotationScreenTo(Configuration.ORIENTATION_LANDSCAPE);
                    ((Activity)Cocos2dxActivity.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                }else if (param.equals("2")){
                    GameSupportLib.willRotationScreenTo(Configuration.ORIENTATION_PORTRAIT);
                    ((Activity)Cocos2dxActivity.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } else if (protocol.startsWith("sdk_ai_help_")) {
            if (protocol.equals("sdk_ai_help_init")){
                // Initialisation runs only when the current context is an Activity; otherwise the
                // call is skipped without notice.
                if (Cocos2dxActivity.getContext() instanceof  Activity)
                    AIHelpManager.init(Cocos2dxActivity.getContext(), param);
            }else if (protocol.equals("sdk_ai_help_show_config")){
                Cocos2dxGLSurfaceView.setBlockPause(true);
                AIHelpManager.showEntrance(param);
            }else if (protocol.equals("sdk_ai_help_show_con")){
                Cocos2dxGLSurfaceView.setBlockPause(true);
                AIHelpManager.configureConversation(param);
            }else if (protocol.equals("sdk_ai_help_show_ope")){
                Cocos2dxGLSurfaceView.setBlockPause(true);
                AIHelpManager.configureOperation(param);
            }else if (protocol.equals("sdk_ai_help_update_userinfo")){
                AIHelpManager.updateUserInfo(param);
            }else if (protocol.equals("sdk_ai_help_reset_userinfo")){
                AIHelpManager.resetUser();
            }else if (protocol.equals("sdk_ai_help_show_fqa")){
                Cocos2dxGLSurfaceView.setBlockPause(true);
                // The cast assumes the current context is an Activity, and a null parameter throws
                // at the contains test below.
                final Activity ac = (Activity) Cocos2dxActivity.getContext();
                // A parameter containing the text "version" is parsed as JSON to choose a specific
                // entrance; any other text is passed to the FAQ configuration.
                if (param.contains("version")){
                    //show entrance by id...
                            try {
                                JSONObject obj = new JSONObject(param);
                                String version = obj.optString("version");
                                if (!TextUtils.isEmpty(version)){
                                    // The entrance opens only when the installed version code is
                                    // greater than the given one. Example: version "100" with
                                    // version code 105 opens it, while 100 or lower shows nothing.
                                    // Parse errors are swallowed.
                                    int iversion = Integer.parseInt(version);
                                    if (DeviceInfo.getVersionCode(ac) > iversion) {
                                        AIHelpManager.showEntranceById(param);
                                    }
                                }
                            } catch (Exception e) {

                            }
                }else
                    AIHelpManager.configureFaq(param);
            }else if (protocol.equals("sdk_ai_help_start_unread_thread")){
                // The listener forwards each event to Lua under the function name it receives, so
                // unread-message updates reach the script layer through LuaInvoke.
                AIHelpManager.startUnreadPolling(new SdkListener() {
                    @Override
                    public void sendEvent(String func, String param) {
                        LuaInvoke.invokeLua(func, param);
                    }

                    @Override
                    public String getChannelName() {
                        // The channel name reported to the helper is the player id held by
                        // GameSupportLib.
                        return GameSupportLib.getPlayerId();
                    }
                });
            }
        } else if (protocol.equals("sdk_add_notification_alarm")) {
            // Alarm creation runs on the worker pool with the raw parameter, and the context is
            // read when the task runs, not when it is queued.
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    AlarmScheduler.addAlarms(Cocos2dxActivity.getContext(), param);
                }
            }));
        } else if (protocol.equals("sdk_clear_notification_alarm")) {
            // The parameter is parsed as an integer before cancellation, on the calling thread.
            AlarmScheduler.cancelAlarms(Cocos2dxActivity.getContext(), Integer.parseInt(param));
        } else if (protocol.equals("sdk_file_resources_down")) {
            SingleFileDownloader.download(param);
        } else if (protocol.equals("sdk_did_down_file_url") && param != null) { //从本地查询下载文件路径.
            try {
                // Returns the cached location that the single-file downloader reports for the
                // parameter; an exception falls through to "".
                result = SingleFileDownloader.getCachedPath(param);
                return result;
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_set_auto_down_next_file") && param != null) {
            try {
                SingleFileDownloader.setAutoDown(param.equals("1"));
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_resume_auto_down_next_file")) {
            try {
                SingleFileDownloader.resume();
            } catch (Exception ignored) {

            }
        } else if (protocol.equals("sdk_file_resources_max_down")) {
            if (!TextUtils.isEmpty(param)) {
                SingleFileDownloader.setMaxTasks(Integer.parseInt(param));
            }
        } else if (protocol.equals("sdk_set_https_ssl_way")){
            if (!TextUtils.isEmpty(param)){
                // The SSL handling mode is an integer taken directly from the parameter.
                GameSupportLib.setHttpSSLHandleWay(Integer.parseInt(param));
            }
        }
        // Shared result for matched chain entries that return nothing and for unmatched sdk_
        // protocols.
        return "";
    }

}
