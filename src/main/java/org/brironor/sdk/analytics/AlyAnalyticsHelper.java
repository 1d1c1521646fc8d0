/*
 * Forwards game analytics to the ALY analytics SDK and to ThinkingAnalytics, and tracks foreground
 * play time between resume and pause. init starts the ALY SDK, caches the open id and applies any
 * attribution data already handed to setPendingParams. trackEvent reads the event name from the
 * JSON field aly_key and builds a short-letter parameter map for each known key; it often sends
 * one version to ThinkingAnalytics and then, after adding fixed zero fields, another to ALY.
 * Session time lives in static fields: onResume stamps lastResumeTime, accumulateUseTime adds the
 * elapsed span, and reportSessionTime sends the total as T02 and clears it. A T02 event through
 * trackEvent sets sessionEnded, which keeps onPause from reporting again until resetSession clears
 * it.
 */
package org.brironor.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.aly.account.ALYLogin;
import com.aly.sdk.ALYAnalysis;
import com.aly.zflog.ZFLogReport;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ms.sdk.MsSDK;
import com.ms.sdk.privacy.PrivacyManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.Logger;
import org.json.JSONObject;

public class AlyAnalyticsHelper {
    /**
     * Start of the current foreground span in epoch milliseconds; it is set at class load, by
     * onResume and by resetSession, and moved forward each time accumulateUseTime folds elapsed
     * time into useTimeMillis.
     */
    private static long lastResumeTime = System.currentTimeMillis();
    /**
     * Foreground milliseconds summed since the last report or reset; reportSessionTime sends it as
     * whole seconds and then zeroes it.
     */
    private static long useTimeMillis;
    /**
     * Set when trackEvent handles a T02 event so that onPause sends no second session report; only
     * resetSession clears it.
     */
    private static boolean sessionEnded = false;
    /**
     * Read by onPause and setPendingParams; it starts true and init sets it true again.
     */
    private static boolean initialized = true;
    /**
     * Attribution data waiting for ALYAnalysis.setConversionData; flushPendingParams sends it and
     * sets the field back to null.
     */
    private static Map<String, Object> pendingParams;

    /**
     * Cache of the ALY open id, filled by init or by the first getOpenId call that has a non-null
     * context.
     */
    private static String openId;


    public static void facebookLogin(String playerId, String openToken) {
        Logger.logInfo("log key facebookLogin, playerId:" + playerId);
        // The second argument is always passed as an empty string; only the player id and token
        // come from the caller.
        ALYLogin.facebookLogin(playerId, "", openToken);
    }

    /**
     * Returns the cache without asking the SDK, so it stays null until init or getOpenId has
     * stored a value.
     */
    public static String getCachedOpenId() {
        return openId;
    }

    public static String getOpenId(Context context) {
        // The SDK is asked only while the cache is null or empty; once a non-empty id is stored,
        // later calls return it unchanged, and a null context just returns the current cache.
        if (context != null && TextUtils.isEmpty(openId)) {
            openId = ALYAnalysis.getOpenId(context);
        }
        return openId;
    }

    public static String getUserId() {
        return ALYAnalysis.getUserId();
    }

    public static void guestLogin(String playerId) {
        Logger.logInfo("log key guestLogin, playerId:" + playerId);
        ALYLogin.guestLogin(playerId);
    }

    public static void init(final Context context, String appId, String channel) {
        // The customer id is set to the Android id before ALYAnalysis.init runs, and only when
        // ThinkingAnalytics.isZPlatform is true.
        if (ThinkingAnalytics.isZPlatform()) {
            ALYAnalysis.setCustomerId(DeviceInfo.getAndroidId(context));
        }
        ALYAnalysis.init(context, appId, channel, new ALYAnalysis.TasdkinitializdListener() {
            @Override
            public void onSuccess(String s) {
                // On init success the Firebase app instance id and the AppsFlyer UID are passed to
                // ALY; the Firebase id arrives later through an async task and is set only if that
                // task succeeds.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isSuccessful()) {
                            String instanceId = task.getResult();
                            ALYAnalysis.setFirebaseId(instanceId);
                        }
                    }
                });

                ALYAnalysis.setAFId(AppsFlyerLib.getInstance().getAppsFlyerUID(context));
            }

            @Override
            public void onFail(String s) {

            }
        });

        String key = "T01";
        if (Logger.isEnabled()) {
            Logger.logInfo("====>\u00a0" + "ALY log key: " + key);
        }

        // Marks the helper ready and caches the open id, then applies conversion data that arrived
        // before init, and only after that logs the T01 startup key.
        initialized = true;
        openId = ALYAnalysis.getOpenId(context);
        if (pendingParams != null) {
            flushPendingParams();
        }
        ALYAnalysis.log(key);
    }

    /**
     * Sends one string value under the event name; the T011 branch of trackEvent uses it.
     */
    protected static void logEventWithValue(String eventName, String eventValue) {
        ALYAnalysis.log(eventName, eventValue);
    }

    private static void reportSessionTime(String uid) {
        // Folds the span since the last resume into the total, then sends it as truncated seconds:
        // 95,400 ms becomes T=95.
        accumulateUseTime();
        HashMap<String, String> map = new HashMap<>();
        putIfNotNull(map, "T", String.valueOf(useTimeMillis / 1000));
        putIfNotNull(map, "U", uid);

        // ThinkingAnalytics is called with only T and U; H and Z are put into the map after that
        // call, ahead of the ALY call.
        ThinkingAnalytics.trackWithMap(null, "T02", map);

        putIfNotNull(map, "H", "0");
        putIfNotNull(map, "Z", "0");

        ALYAnalysis.log("T02", map);
        // Clearing the total means the next report counts only time after this one.
        useTimeMillis = 0;
    }

    public static void logReport(final String playerId, final String receipt, final String signature) {
        // The receipt report runs on a worker pool thread inside a DelayedRunnable, not on the
        // caller's thread.
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                ZFLogReport.logReport(playerId, receipt, signature);
            }
        }));
    }

    public static void resetSession(Context context) {
        // Starts a fresh session: the clock restarts from now, any unsent total is dropped without
        // a report, and onPause may report again.
        lastResumeTime = System.currentTimeMillis();
        useTimeMillis = 0;
        sessionEnded = false;
    }

    protected static void trackEvent(JSONObject jsonObject) {
        // An absent or empty aly_key returns without sending anything. optString never returns
        // null, so fields missing from the JSON still enter the maps below as empty strings.
        String key = jsonObject.optString("aly_key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (key.equals("T011")) {
            // T011 sends only the aly_f value to ALY; the map with F and the two ta_ timing fields
            // goes only to ThinkingAnalytics.
            logEventWithValue(key, jsonObject.optString("aly_f"));
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "F", jsonObject.optString("aly_f"));
            putIfNotNull(map, "ta_use_time", jsonObject.optString("ta_use_time"));
            putIfNotNull(map, "ta_total_time", jsonObject.optString("ta_total_time"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);
        } else if (key.equals("T012")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "F", jsonObject.optString("aly_f"));
            putIfNotNull(map, "U", jsonObject.optString("aly_u"));
            putIfNotNull(map, "D", jsonObject.optString("aly_d"));
            // ALY is called before the ta_ timing fields are put into the map; ThinkingAnalytics
            // is called after they are added.
            ALYAnalysis.log(key, map);
            putIfNotNull(map, "ta_use_time", jsonObject.optString("ta_use_time"));
            putIfNotNull(map, "ta_total_time", jsonObject.optString("ta_total_time"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);
        } else if (key.equals("T03")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            ALYAnalysis.log(key, map);
            putIfNotNull(map, "ta_use_time", jsonObject.optString("ta_use_time"));
            putIfNotNull(map, "ta_total_time", jsonObject.optString("ta_total_time"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);
        } else if (key.equals("T0F")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "L", jsonObject.optString("user_level"));
            putIfNotNull(map, "V", jsonObject.optString("user_vip_level"));
            putIfNotNull(map, "A", jsonObject.optString("coins_amount"));
            putIfNotNull(map, "B", jsonObject.optString("gems_amount"));
            putIfNotNull(map, "F", jsonObject.optString("new_user"));
            // T0F first sends the player profile with timing fields to ThinkingAnalytics, then
            // removes those fields and adds seven zero fields, H, Z, G, I, C, D and E, before the
            // ALY call.
            putIfNotNull(map, "ta_use_time", jsonObject.optString("ta_use_time"));
            putIfNotNull(map, "ta_total_time", jsonObject.optString("ta_total_time"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            map.remove("ta_use_time");
            map.remove("ta_total_time");
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "G", "0");
            putIfNotNull(map, "I", "0");
            putIfNotNull(map, "C", "0");
            putIfNotNull(map, "D", "0");
            putIfNotNull(map, "E", "0");

            ALYAnalysis.log(key, map);
        } else if (key.equals("T0A")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            // Same order as several branches below: ThinkingAnalytics is called with the event
            // fields, then H and Z are set to 0 and the map goes to ALY.
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");

            ALYAnalysis.log(key, map);

        } else if (key.equals("T0A_E")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "P", jsonObject.optString("aly_p"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");

            ALYAnalysis.log(key, map);
        } else if (key.equals("T0A_F")) {
            // T0A_F goes to ALY only.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));

            ALYAnalysis.log(key, map);
        } else if (key.equals("T0B")) {
            // ALY only, with M fixed at 0 ahead of the event fields.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "M", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "C", jsonObject.optString("coins_amount"));
            putIfNotNull(map, "L", jsonObject.optString("user_level"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T0V")) {
            // ALY only; every field comes from uid and the aly_ prefixed JSON fields.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "M", jsonObject.optString("aly_m"));
            putIfNotNull(map, "P", jsonObject.optString("aly_p"));
            putIfNotNull(map, "C", jsonObject.optString("aly_c"));
            putIfNotNull(map, "T", jsonObject.optString("aly_t"));
            putIfNotNull(map, "S", jsonObject.optString("aly_s"));
            putIfNotNull(map, "R", jsonObject.optString("aly_r"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T0C3") || key.equals("T0C4") || key.equals("T0C5")) {
            ALYAnalysis.log(key);
            ThinkingAnalytics.trackWithMap(jsonObject, key, null);
        } else if (key.equals("T0EE")) {
            // The event name comes from aly_subKey and is logged to both services without
            // parameters; an empty subKey is passed on as is.
            String subKey = jsonObject.optString("aly_subKey");
            ALYAnalysis.log(subKey);
            ThinkingAnalytics.trackWithMap(jsonObject, subKey, null);
        } else if (key.equals("T02")) {
            // sessionEnded is set before the report, so the next onPause sends no second T02 for
            // this session.
            sessionEnded = true;
            reportSessionTime(jsonObject.optString("uid"));
        } else if (key.equals("T04")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "S", jsonObject.optString("aly_s"));
            ALYAnalysis.log(key, map);
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);
        } else if (key.equals("T0S")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "R", jsonObject.optString("aly_r"));
            putIfNotNull(map, "E", jsonObject.optString("aly_e"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");

            ALYAnalysis.log(key, map);
        } else if (key.equals("T0R")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "R", jsonObject.optString("aly_r"));
            putIfNotNull(map, "E", jsonObject.optString("aly_e"));
            putIfNotNull(map, "S", jsonObject.optString("aly_s"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");

            ALYAnalysis.log(key, map);
        } else if (key.equals("T0G")) {
            // ALY only; H, Z and M are fixed at 0 ahead of the event fields.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "M", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "E", jsonObject.optString("aly_e"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "C", jsonObject.optString("aly_c"));
            putIfNotNull(map, "A", jsonObject.optString("coins_amount"));
            putIfNotNull(map, "O", jsonObject.optString("aly_o"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T013")) {
            HashMap<String, String> map = new HashMap<>();
            // Unlike most branches, both services get the same two fields with no zero fields
            // added.
            putIfNotNull(map, "E", jsonObject.optString("aly_e"));
            putIfNotNull(map, "F", jsonObject.optString("aly_f"));
            ALYAnalysis.log(key, map);
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);
        } else if (key.equals("T011A") || key.equals("T011B") || key.equals("T011C") || key.equals("T011D") || key.equals("T011E")) {
            ALYAnalysis.log(key);
            ThinkingAnalytics.trackWithMap(jsonObject, key, null);
        } else if (key.equals("T0O")) {
            // The ta_ timing fields are put into the map only after the ThinkingAnalytics call,
            // together with H and Z, ahead of the ALY call.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            putIfNotNull(map, "R", jsonObject.optString("aly_r"));
            putIfNotNull(map, "S", jsonObject.optString("aly_s"));
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "ta_use_time", jsonObject.optString("ta_use_time"));
            putIfNotNull(map, "ta_total_time", jsonObject.optString("ta_total_time"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T08")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "M", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "I", "1");
            putIfNotNull(map, "A", jsonObject.optString("coins_amount"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T09")) {
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "M", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "L", jsonObject.optString("user_level"));
            putIfNotNull(map, "D", jsonObject.optString("dur"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "R", jsonObject.optString("income"));
            putIfNotNull(map, "C", jsonObject.optString("consume"));
            putIfNotNull(map, "P", "2");
            putIfNotNull(map, "S", "0");
            putIfNotNull(map, "F", jsonObject.optString("first_spin"));
            putIfNotNull(map, "I", "0");
            ALYAnalysis.log(key, map);
        } else if (key.equals("T0C") || key.equals("T0C1") || key.equals("T0D") || key.equals("T0E")) {
            // Four keys share U, F, G and S; T0C1 adds T, T0D adds I, and T0E adds a longer
            // profile with B fixed at 0. ThinkingAnalytics gets that map, then H, Z and M are set
            // to 0 for ALY.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "F", jsonObject.optString("aly_f"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "S", jsonObject.optString("aly_s"));
            if (key.equals("T0C1")) {
                putIfNotNull(map, "T", jsonObject.optString("aly_t"));
            }
            if (key.equals("T0D")) {
                putIfNotNull(map, "I", jsonObject.optString("aly_i"));
            }
            if (key.equals("T0E")) {
                putIfNotNull(map, "I", jsonObject.optString("aly_i"));
                putIfNotNull(map, "T", jsonObject.optString("aly_t"));
                putIfNotNull(map, "L", jsonObject.optString("user_level"));
                putIfNotNull(map, "V", jsonObject.optString("user_vip_level"));
                putIfNotNull(map, "A", jsonObject.optString("coins_amount"));
                putIfNotNull(map, "B", "0");
                putIfNotNull(map, "C", jsonObject.optString("aly_c"));
                putIfNotNull(map, "D", jsonObject.optString("aly_d"));
            }
            ThinkingAnalytics.trackWithMap(jsonObject, key, map);

            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "M", "0");
            ALYAnalysis.log(key, map);
        } else if (key.equals("T0Q")) {
            // ALY only; the level comes from aly_l rather than user_level as in other branches.
            HashMap<String, String> map = new HashMap<>();
            putIfNotNull(map, "H", "0");
            putIfNotNull(map, "Z", "0");
            putIfNotNull(map, "M", "0");
            putIfNotNull(map, "U", jsonObject.optString("uid"));
            putIfNotNull(map, "G", jsonObject.optString("machine_id"));
            putIfNotNull(map, "L", jsonObject.optString("aly_l"));
            ALYAnalysis.log(key, map);
        } else if (key.equals("T0QQ")) {
            // ALY only: the event named by aly_subKey is logged without parameters, and
            // ThinkingAnalytics is not called.
            String subKey = jsonObject.optString("aly_subKey");
            ALYAnalysis.log(subKey);
        } else {
            // Any other key forwards every JSON field except ta_key and a field whose name equals
            // the event key; aly_key itself is not skipped. Example:
            // {"aly_key":"T0X","ta_key":"a","level":"3"} sends T0X with {aly_key=T0X, level=3}.
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String keyStr = iterator.next();
                if (keyStr.equals("ta_key") || keyStr.equals(key)) {
                    continue;
                }
                putIfNotNull(map, keyStr, jsonObject.optString(keyStr));
            }

            // The no-parameter form is used when nothing was copied into the map.
            if (map.isEmpty()) {
                ALYAnalysis.log(key);
            } else {
                ALYAnalysis.log(key, map);
            }
        }
    }

    public static void onActivityAttached(Activity activity) {
    }

    public static void onPause(Context context, String uid) {
        Logger.logInfo("KRSdk.onPause " + sessionEnded + ",isInited " + initialized);
        // Session time is reported on pause only while no T02 event has ended the session and
        // initialized is true; the activity_onpause event is tracked in every case.
        if (!sessionEnded && initialized) {
            reportSessionTime(uid);
        }
        ThinkingAnalytics.trackWithMap(null, "activity_onpause", null);
    }

    public static void onResume(Context context) {
        // Moves the span start to now, so the time between onPause and onResume is not counted.
        lastResumeTime = System.currentTimeMillis();
    }

    public static void onStop(Context context, String uid) {
        // Unlike onPause, it sends no session time.
        ThinkingAnalytics.trackWithMap(null, "activity_onstop", null);
    }

    private static void onSessionIdle() {
    }

    private static void putIfNotNull(HashMap map, String key, String value) {
        // An entry is skipped when its key or value is null instead of storing a null.
        if (key == null || value == null) {
            return;
        }
        map.put(key, value);
    }

    private static void accumulateUseTime() {
        // Adds the time since lastResumeTime and moves that mark to now, so the same span is not
        // counted twice: resume at 10,000 ms and a call at 25,000 ms adds 15,000.
        useTimeMillis += System.currentTimeMillis() - lastResumeTime;
        lastResumeTime = System.currentTimeMillis();
    }

    protected static void setPendingParams(Map<String, Object> params) {
        // A later call replaces data that has not yet been sent; if initialized is false, init
        // applies the data later.
        pendingParams = params;
        if (initialized) {
            flushPendingParams();
        }
    }

    public static void setPrivacyAccepted(Context context, boolean accept) {
        // Refusal turns off ALY's access to privacy information and marks CCPA and COPPA as denied
        // in MsSDK; acceptance only marks the two MsSDK statuses as accepted.
        if (!accept) {
            ALYAnalysis.disableAccessPrivacyInformation();
            MsSDK.setAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.CCPA, PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied);
            MsSDK.setAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.COPPA, PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied);
        } else {
            MsSDK.setAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.CCPA, PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted);
            MsSDK.setAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.COPPA, PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted);
        }
    }

    private static void flushPendingParams() {
        ALYAnalysis.setConversionData(pendingParams);
        // Clearing the field after the send keeps init from passing the same data a second time.
        pendingParams = null;
    }
}
