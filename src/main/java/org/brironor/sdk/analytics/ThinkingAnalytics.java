/*
 * Wraps one static ThinkingAnalyticsSDK instance that init creates once. Init records device and
 * attribution ids as user properties, turns on automatic lifecycle events, and then replays A/B
 * data and notification clicks that arrived before it. Each event builder maps fields from the
 * game's JSON payload into a properties object and pushes the common properties as super
 * properties. It then adds the same common properties to the event and calls sdk.track. Shared
 * static state links these calls: abTestString, platformId, the disabled flag, and userIdCount,
 * which counts the ids found by buildUserProperties; while it is below 3, later events rebuild the
 * user properties.
 */
package org.brironor.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.TDFirstEvent;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.firebase.FirebaseManager;
import org.json.JSONObject;

public class ThinkingAnalytics {
    /**
     * Raw A/B JSON waiting to be replayed when init finishes; setAbTestString clears it, so a
     * directly set string wins.
     */
    private static String pendingAbTestData;
    /**
     * The current A/B string; it comes from the "ab" field of parsed data or from setAbTestString,
     * and it is added to every event's common properties.
     */
    private static String abTestString;
    /**
     * Defaults to "a"; the value "z" makes buildUserProperties record the Android id instead of
     * the cached advertising id.
     */
    private static String platformId = "a";
    private static String androidId = "";

    private static String channel;

    private static boolean testMode;
    private static boolean testModeSet;
    /**
     * Number of ids that the last buildUserProperties run counted, at most 3; trackTaEvent,
     * logFirstEvent and init retry while it is below 3.
     */
    private static int userIdCount;
    /**
     * When set, the tracking entry points that check it return early.
     */
    private static boolean disabled;
    private static int appVersionCode;

    /**
     * Only applies while no A/B string is known, so a value from setAbTestString is not
     * overwritten. The string is parsed now and also kept, so that init can replay it and push the
     * user property once the SDK exists.
     */
    protected static void cacheAbTestData(String s) {
        if (TextUtils.isEmpty(abTestString)) {
            pendingAbTestData = s;
            parseAbTestData(s);
        }
    }

    public static void setAbTestString(String s) {
        Logger.logInfo("server setABTestString:" + s);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Clearing the pending data stops init from replaying cached A/B data over this value.
        pendingAbTestData = null;

        abTestString = s;
        // Before init the string is still stored, so addCommonProperties and buildUserProperties
        // use it later; only the user property push waits for the SDK.
        if (abTestString == null || sdk == null
                || TextUtils.isEmpty(abTestString)) {
            return;
        }
        JSONObject props = newJsonObject();
        putString(props, "aly_ab_string", abTestString);
        sdk.user_setOnce(props);
    }

    public static void setDisabled(boolean disabled) {
        ThinkingAnalytics.disabled = disabled;
        // Forces the count below 3 so that the next trackTaEvent or logFirstEvent rebuilds the
        // user properties; for example, 3 becomes 1, while 0 or 1 stay as they are.
        if (userIdCount >= 2) {
            userIdCount = 1;
        }
    }

    public static void setTestMode(boolean testMode) {
        // testModeSet records that a mode was given; is_test_user is only written once it is true.
        ThinkingAnalytics.testModeSet = true;
        ThinkingAnalytics.testMode = testMode;
    }

    public static void setPlatformId(String s) {
        if (!TextUtils.isEmpty(s)) {
            platformId = s;
        }
    }

    /**
     * Sends ad fields under the event's own names; for example, "dur":"30" becomes watch_duration
     * "30" and ad_income becomes ad_income_single. The listed source keys are left out of
     * copyExtraFields, so they do not appear a second time under their raw names.
     */
    private static void trackAdEvent(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        putString(properties, "ad_id", data.optString("ad_id"));
        putString(properties, "ad_type", data.optString("aly_i"));
        // aly_i gives ad_type unless the event carries a non-empty ad_type of its own.
        if (!TextUtils.isEmpty(data.optString("ad_type"))) {
            putString(properties, "ad_type", data.optString("ad_type"));
        }
        putString(properties, "ad_income_single", data.optString("ad_income"));
        putString(properties, "watch_duration", data.optString("dur"));
        ArrayList<String> fields = new ArrayList<>(8);
        fields.add("ad_id");
        fields.add("aly_i");
        fields.add("ad_type");
        fields.add("dur");
        fields.add("ad_income");
        fields.add("aly_key");
        fields.add("ta_key");
        copyExtraFields(data, properties, fields);
        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * Copies every payload key into the event, keeping the original JSON types. The exceptions are
     * the event name and the keys that addCommonProperties rewrites afterwards. Skipping those
     * keys means that, for example, chapter arrives as a number from optInt rather than as
     * whatever type the payload had.
     */
    private static void trackGameEvent(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals(eventName) || key.equals("aly_ab_string")
                    || key.equals("platform_id")
                    || key.equals("user_aly_token")
                    || key.equals("cid")
                    || key.equals("chapter")
                    || key.equals("stage")
                    || key.equals("uid")
                    || key.equals("phase")
                    || key.equals("power")
                    || key.equals("server_utc_time")) {
                continue;
            }
            try {
                putObject(properties, key, data.get(key));
            } catch (Exception ignored) {}
        }
        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * Works like trackGameEvent, but every value is converted to a string and ta_first_key is also
     * left out. ta_first_key names another field whose value becomes the first-check id. For
     * example, {"ta_first_key":"level","level":"5"} gives the check id "5"; if the named field is
     * missing, the check id is "".
     */
    private static void trackFirstEventData(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals(eventName) || key.equals("aly_ab_string")
                    || key.equals("platform_id")
                    || key.equals("user_aly_token")
                    || key.equals("cid")
                    || key.equals("chapter")
                    || key.equals("stage")
                    || key.equals("uid")
                    || key.equals("phase")
                    || key.equals("power")
                    || key.equals("server_utc_time")
                    || key.equals(eventName)
                    || key.equals("ta_first_key")) {
                continue;
            }
            putString(properties, key, data.optString(key));
        }
        addCommonProperties(properties, data);
        TDFirstEvent firstEvent = new TDFirstEvent(eventName, properties);
        String flagKey = data.optString("ta_first_key");
        if (flagKey != null) {
            String flag = data.optString(flagKey);
            firstEvent.setFirstCheckId(flag);
        }
        sdk.track(firstEvent);
    }

    /**
     * Renames the purchase fields for the event: aly_c becomes get_amount, aly_e becomes
     * get_entrance, ta_pid becomes goods_product_id and coins_amount becomes total_amount. The
     * sources are listed as exceptions so that copyExtraFields does not copy them again.
     */
    private static void trackPurchase(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        putString(properties, "get_amount", data.optString("aly_c"));
        putString(properties, "get_entrance", data.optString("aly_e"));
        putString(properties, "price", data.optString("price"));
        putString(properties, "goods_product_id", data.optString("ta_pid"));
        putString(properties, "total_amount", data.optString("coins_amount"));
        putString(properties, "gems_amount", data.optString("gems_amount"));
        ArrayList<String> fields = new ArrayList<>(8);
        fields.add("aly_c");
        fields.add("aly_e");
        fields.add("price");
        fields.add("ta_pid");
        fields.add("coins_amount");
        fields.add("gems_amount");
        fields.add("aly_key");
        fields.add("ta_key");
        copyExtraFields(data, properties, fields);
        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * Builds its properties directly, with no super properties or common properties apart from
     * platform_id, and does nothing before init.
     */
    public static void trackLuaException(String msg, String extMsg, String freeStorage, String totalStorage) {
        JSONObject properties = newJsonObject();
        putString(properties, "msg", msg);
        putString(properties, "msg_ext", extMsg);
        putString(properties, "inter_free_storage", freeStorage);
        putString(properties, "total_storage", totalStorage);
        putString(properties, "platform_id", platformId);
        if (sdk != null) {
            sdk.track("lua_exp", properties);
        }
    }

    public static void trackLuaInitTime(long time) {
        JSONObject properties = newJsonObject();
        putString(properties, "msg", String.valueOf(time));
        putString(properties, "platform_id", platformId);
        if (sdk != null) {
            sdk.track("lua_init_use_time", properties);
        }
    }

    /**
     * last_machine_id and last_machine_name use user_set, so each visit overwrites them.
     * machine_degree goes through optInt, so a missing value becomes 0. machine_index is cast from
     * a double, so 3.7 becomes 3.
     */
    private static void trackMachineInfo(JSONObject data, String eventName) {
        setSuperProperties(data);

        JSONObject userProps = newJsonObject();
        putString(userProps, "last_machine_id", data.optString("machine_id"));
        sdk.user_set(userProps);

        userProps = newJsonObject();
        putString(userProps, "last_machine_name", data.optString("machine_name"));
        sdk.user_set(userProps);

        JSONObject properties = newJsonObject();
        putString(properties, "machine_id", data.optString("machine_id"));
        putString(properties, "machine_name", data.optString("machine_name"));
        putString(properties, "is_first", data.optString("is_first"));
        putLong(properties, "machine_degree", data.optInt("machine_degree"));
        putString(properties, "machine_type", data.optString("machine_type"));
        putLong(properties, "index", (long)data.optDouble("machine_index"));
        putString(properties, "machine_version", data.optString("machine_ver"));

        ArrayList<String> fields = new ArrayList<>(10);
        fields.add("machine_id");
        fields.add("machine_name");
        fields.add("is_first");
        fields.add("machine_degree");
        fields.add("machine_type");
        fields.add("machine_ver");
        fields.add("aly_key");
        fields.add("ta_key");
        copyExtraFields(data, properties, fields);
        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * first_spin "1" gives true, any other non-empty value gives false, and a missing value leaves
     * the flag out. enter_time is read as seconds and multiplied into milliseconds, so 1.5 becomes
     * 1500 ms. A missing value (NaN from optDouble) or a value of 0 or less skips the timestamp.
     */
    private static void trackMachineEnter(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        putString(properties, "machine_id", data.optString("machine_id"));
        putString(properties, "machine_name", data.optString("machine_name"));
        putLong(properties, "machine_degree", data.optInt("machine_degree"));
        putString(properties, "machine_type", data.optString("machine_type"));
        putString(properties, "machine_version", data.optString("machine_ver"));
        String isFirstSpin = data.optString("first_spin");
        if (!TextUtils.isEmpty(isFirstSpin)) {
            putBoolean(properties, "is_first_enter_machine", isFirstSpin.equals("1"));
        }
        putString(properties, "duraion", data.optString("dur"));
        putString(properties, "duration", data.optString("dur"));
        double enterMachineTime = data.optDouble("enter_time");
        if (enterMachineTime > 0) {
            Date d = new Date((long)(enterMachineTime * 1000));
            putString(properties, "enter_machine_time", d.toString());
        }
        putString(properties, "spin_times", data.optString("spin_times"));

        ArrayList<String> fields = new ArrayList<>(14);
        fields.add("machine_id");
        fields.add("machine_name");
        fields.add("machine_type");
        fields.add("machine_degree");
        fields.add("machine_type");
        fields.add("machine_ver");
        fields.add("first_spin");
        fields.add("enter_time");
        fields.add("dur");
        fields.add("spin_times");
        fields.add("aly_key");
        fields.add("ta_key");
        copyExtraFields(data, properties, fields);
        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * Unlike the other machine events, there is no copyExtraFields call, so only the fields listed
     * here and the common properties are sent.
     */
    private static void trackMachineSpin(JSONObject data, String eventName) {
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        putString(properties, "machine_id", data.optString("machine_id"));
        putString(properties, "machine_name", data.optString("machine_name"));
        putLong(properties, "machine_degree", data.optInt("machine_degree"));
        putString(properties, "machine_type", data.optString("machine_type"));
        putString(properties, "machine_version", data.optString("machine_ver"));
        String isFirstSpin = data.optString("first_spin");
        if (!TextUtils.isEmpty(isFirstSpin)) {
            putBoolean(properties, "is_first_enter_machine", isFirstSpin.equals("1"));
        }
        putString(properties, "conf_id", data.optString("conf_id"));
        putString(properties, "is_max_spin", data.optString("is_max_spin"));
        putString(properties, "result", data.optString("result"));
        putString(properties, "spin_times", data.optString("spin_times"));
        putString(properties, "use_coin_total", data.optString("use_coin_total"));
        putString(properties, "get_coin_total", data.optString("get_coin_total"));
        putString(properties, "is_lucky", data.optString("is_lucky"));
        putString(properties, "spin_id", data.optString("spin_id"));

        addCommonProperties(properties, data);
        sdk.track(eventName, properties);
    }

    /**
     * account_create_time uses user_setOnce, so only the first reported creation time from the
     * device clock is kept.
     */
    private static void trackUserCreate(JSONObject data) {
        setSuperProperties(data);
        JSONObject userProperties = newJsonObject();
        Date date = new Date();
        putString(userProperties, "account_create_time", date.toString());
        sdk.user_setOnce(userProperties);

        JSONObject properties = newJsonObject();
        putString(properties, "channel", data.optString("cid")); 
        putString(properties, "source", data.optString("login_type"));
        addCommonProperties(properties, data);
        sdk.track("user_create", properties);
    }

    /**
     * last_login_time is overwritten on every login, while platform_id and channel_id are set
     * once. uid is read with optInt, so a non-numeric uid logs the account in as "0". The same id
     * is passed to FirebaseManager.
     */
    private static void trackUserLogin(JSONObject data, Context c) {
        setSuperProperties(data);

        int uid = data.optInt("uid");
        JSONObject userProperties = newJsonObject();
        Date date = new Date();
        putString(userProperties, "last_login_time", date.toString());
        sdk.user_set(userProperties);

        userProperties = newJsonObject();
        putString(userProperties, "platform_id", platformId);
        sdk.user_setOnce(userProperties);

        userProperties = newJsonObject();
        putString(userProperties, "channel_id", data.optString("cid"));
        sdk.user_setOnce(userProperties);

        userProperties = newJsonObject();
        putString(userProperties, "channel_id", data.optString("cid"));

        JSONObject properties = newJsonObject();
        addCommonProperties(properties, data);

        sdk.track("user_login", properties);
        sdk.login(String.valueOf(uid));
        FirebaseManager.setUserId(String.valueOf(uid), c);
    }

    /**
     * The put helpers skip empty keys and swallow exceptions from JSONObject.put, such as the one
     * org.json throws for NaN or infinite doubles, so a bad field never stops an event.
     */
    private static void putDouble(JSONObject o, String key, double value) {
        if (TextUtils.isEmpty(key))
            return;
        try {
            o.put(key, value);
        } catch (Exception ignored) {}
    }

    private static void putFloat(JSONObject o, String key, float value) {
        if (TextUtils.isEmpty(key))
            return;
        double d = value;
        try {
            o.put(key, d);
        } catch (Exception ignored) {}
    }

    private static void putLong(JSONObject o, String key, long value) {
        if (TextUtils.isEmpty(key))
            return;
        try {
            o.put(key, value);
        } catch (Exception ignored) {}
    }

    private static void putObject(JSONObject o, String key, Object value) {
        if (TextUtils.isEmpty(key) || value == null)
            return;

        try {
            o.put(key, value);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null value is skipped rather than stored, so the key is simply absent.
     */
    private static void putString(JSONObject o, String key, String value) {
        if (TextUtils.isEmpty(key) || value == null)
            return;

        try {
            o.put(key, value);
        } catch (Exception ignored) {}
    }

    private static void putBoolean(JSONObject o, String key, boolean value) {
        if (TextUtils.isEmpty(key))
            return;

        try {
            o.put(key, value);
        } catch (Exception ignored) {}
    }

    /**
     * Adds identity and progress fields to either an event or the super properties. A null payload
     * adds nothing. The numeric fields go through optInt, so a missing or non-numeric chapter,
     * stage, phase, power or server_utc_time is sent as 0. user_aly_token is only added when
     * AlyAnalyticsHelper has an id.
     */
    private static void addCommonProperties(JSONObject properties, JSONObject data) {
        if (data == null) {
            return;
        }

        putString(properties, "uid", data.optString("uid"));
        putString(properties, "aly_ab_string", abTestString);
        putString(properties, "platform_id", platformId);

        String aalyToken = AlyAnalyticsHelper.getUserId();
        if (!TextUtils.isEmpty(aalyToken)) {
            putString(properties, "user_aly_token", aalyToken);
        }

        String ads_uid = AppsFlyerHelper.getAppsFlyerUid();

        putString(properties, "channel", data.optString("cid"));
        putLong(properties, "chapter", data.optInt("chapter"));
        putLong(properties, "stage", data.optInt("stage"));
        putLong(properties, "phase", data.optInt("phase"));
        putLong(properties, "power", data.optInt("power"));
        putLong(properties, "server_utc_time", data.optInt("server_utc_time"));
    }

    static void applyAbTestData(String s) {
        parseAbTestData(s);
    }

    /**
     * Copies the remaining payload keys unchanged, except the caller's exceptions and a fixed list
     * of keys. Keys such as uid are set elsewhere by addCommonProperties, and keys such as
     * coins_amount are renamed by the callers, so neither kind is duplicated.
     */
    private static void copyExtraFields(JSONObject src, JSONObject dest, ArrayList<String> exceptions) {
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (exceptions != null && exceptions.contains(key)) {
                continue;
            }
            if (key.equals("coins_amount")
                    || key.equals("gems_amount")
                    || key.equals("user_level")
                    || key.equals("user_vip_level")
                    || key.equals("theme_sid")
                    || key.equals("machine_id")
                    || key.equals("uid")
                    || key.equals("ta_key")
                    || key.equals("aly_key")
                    || key.equals("is_broke")) {
                continue;
            }
            try {
                putObject(dest, key, src.get(key));
            } catch (Exception ignored) {}
        }
    }

    /**
     * Resets the count and then adds one for each id found: the Android id or the cached
     * advertising id, the AlyAnalyticsHelper id, and the AppsFlyer id. The highest possible count
     * is therefore 3. On the z platform the Android id counts even when it is empty. Each id is
     * pushed with user_setOnce and also returned in props, which init uses when it enables
     * automatic tracking.
     */
    private static JSONObject buildUserProperties() {
        JSONObject props = newJsonObject();

        userIdCount = 0;
        if (isZPlatform()) {
            if (!TextUtils.isEmpty(androidId)) {
                JSONObject userProps = newJsonObject();
                putString(userProps, "user_aid", androidId);
                putString(props, "user_aid", androidId);
                sdk.user_setOnce(userProps);
            }
            ++userIdCount;
        } else {
            String gaid = DeviceInfo.getCachedGaid(null);
            if (!TextUtils.isEmpty(gaid)) {
                JSONObject userProps = newJsonObject();
                putString(userProps, "user_gaid", gaid);
                putString(props, "user_gaid", gaid);
                sdk.user_setOnce(userProps);
                ++userIdCount;
            }
        }

        String aalyToken = AlyAnalyticsHelper.getUserId();
        if (!TextUtils.isEmpty(aalyToken)) {
            JSONObject userProps = newJsonObject();
            putString(userProps, "user_aly_token", aalyToken);
            putString(props, "user_aly_token", aalyToken);
            sdk.user_setOnce(userProps);
            ++userIdCount;
        }

        String ads_uid = AppsFlyerHelper.getAppsFlyerUid();
        if (!TextUtils.isEmpty(ads_uid)) {
            JSONObject userProps = newJsonObject();
            putString(userProps, "user_appsflyer_token", ads_uid);
            putString(props, "user_appsflyer_token", ads_uid);
            sdk.user_setOnce(userProps);
            ++userIdCount;
        }

        if (!TextUtils.isEmpty(abTestString)) {
            JSONObject userProps = newJsonObject();
            putString(userProps, "aly_ab_string", abTestString);
            putString(props, "aly_ab_string", abTestString);
            sdk.user_setOnce(userProps);
        }

        // This user_setOnce call runs even when no test mode was set; in that case the object is
        // empty.
        JSONObject userProps = newJsonObject();
        if (testModeSet) {
            putLong(userProps, "is_test_user", testMode ? 1 : 0);
            putLong(props, "is_test_user", testMode ? 1 : 0);
        }

        sdk.user_setOnce(userProps);
        return props;
    }

    /**
     * Reads the "ab" field; if the field is missing, abTestString becomes "" and any earlier value
     * is lost. The user property is only pushed once the SDK exists, and parse errors are printed
     * and ignored.
     */
    private static void parseAbTestData(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            JSONObject json = new JSONObject(s);
            abTestString = json.optString("ab");
            if (abTestString == null || sdk == null
                    || TextUtils.isEmpty(abTestString)) {
                return;
            }
            JSONObject props = newJsonObject();
            putString(props, "aly_ab_string", abTestString);
            sdk.user_setOnce(props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the common properties as super properties, so that later events, including
     * automatically tracked ones, carry them as well.
     */
    private static void setSuperProperties(JSONObject data) {
        if (data != null) {
            JSONObject superProperties = newJsonProperties();
            addCommonProperties(superProperties, data);
            sdk.setSuperProperties(superProperties);
        }
    }

    /**
     * Sends eventKey with the ta map as string properties, plus the common properties of data when
     * it is given. Nothing is sent before init or while disabled.
     */
    public static void trackWithMap(JSONObject data, String eventKey, HashMap<String, String> ta) {
        if (sdk == null || disabled) {
            return;
        }
        setSuperProperties(data);
        JSONObject properties = newJsonObject();
        if (ta != null) {
            for (Map.Entry<String, String> entry : ta.entrySet()) {
                putString(properties, entry.getKey(), entry.getValue());
            }
        }
        addCommonProperties(properties, data);
        sdk.track(eventKey, properties);
    }

    /**
     * These getters return "" instead of null, including before init.
     */
    public static String getAbTestString() {
        return abTestString != null ? abTestString : "";
    }

    public static String getDeviceId() {
        String deviceId = sdk != null ? sdk.getDeviceId() : null;
        return deviceId != null ? deviceId : "";
    }

    public static String getDistinctId() {
        String distinctId = sdk != null ? sdk.getDistinctId() : null;
        return distinctId != null ? distinctId : "";
    }

    public static ThinkingAnalyticsSDK sdk = null;

    /**
     * Turns on automatic install, start, end and crash events, after the super properties are set
     * so that those events carry them.
     */
    private static void enableAutoTrack(JSONObject props) {
        setSuperProperties(props);

        ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType> list = new ArrayList<ThinkingAnalyticsSDK.AutoTrackEventType>();
        list.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        list.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        list.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        list.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        sdk.enableAutoTrack(list);

        JSONObject platform = newJsonObject();
        putString(platform, "platform_id", platformId);
        sdk.user_setOnce(platform);
    }

    /**
     * A second call does nothing. When fewer than 3 ids are found, a worker thread rebuilds the
     * ids up to three times, sleeping 100 ms after each attempt that still falls short. It then
     * enables automatic tracking and replays the pending A/B data and notification clicks. When 3
     * ids are found, the same steps run immediately on the calling thread.
     */
    public static void init(Context c, String server, String appId) {
        if (sdk != null) {
            return;
        }

        // androidId has to be stored before buildUserProperties runs, because on the z platform
        // that method reads it.
        androidId = DeviceInfo.getAndroidId(c);
        appVersionCode = DeviceInfo.getVersionCode(c);
        Logger.logInfo("====>\u00a0ThinkingAnalyticsSDK Instance : " + appId + ", " + server);
        sdk = ThinkingAnalyticsSDK.sharedInstance(c, appId, server);
        channel = DeviceInfo.getPackageName(c);
        JSONObject props = buildUserProperties();
        if (userIdCount < 3) {
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    JSONObject props = null;
                    int retry = 0;
                    while (retry++ < 3) {
                        props = buildUserProperties();
                        if (userIdCount >= 3) break;
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                        }
                    }
                    if (props != null) {
                        enableAutoTrack(props);
                    }
                    applyAbTestData(pendingAbTestData);
                    try {
                        if (pendingNotifications != null && !pendingNotifications.isEmpty()) {
                            for (String s : pendingNotifications) {
                                trackNotificationClick(s);
                            }
                            pendingNotifications.clear();
                        }
                    } catch (Exception ignored) {
                    }
                }
            }));
        } else {
            enableAutoTrack(props);
            parseAbTestData(pendingAbTestData);
            if (pendingNotifications != null) {
                for (String s : pendingNotifications) {
                    trackNotificationClick(s);
                }
                pendingNotifications.clear();
            }
        }
    }

    public static boolean isZPlatform() {
        return platformId != null && platformId.equals("z");
    }

    /**
     * Notification payloads received before init; the list is created when the first one arrives,
     * and init empties it.
     */
    private static ArrayList<String> pendingNotifications;
    /**
     * A disabled tracker drops the click. Before init the click is queued; after init it is
     * tracked at once.
     */
    public static void handleNotificationClick(String json) {
        if (disabled) {
            return;
        }
        if (sdk == null) {
            try {
                if (pendingNotifications == null) {
                    pendingNotifications = new ArrayList<>(2);
                }
                pendingNotifications.add(json);
            } catch (Exception ignored) {
            }
            return;
        }
        trackNotificationClick(json);
    }

    /**
     * The user ids are rebuilt first, so that the login events carry the latest ids. A new_user
     * value of "1" also sends user_create, after user_login.
     */
    public static void onLogin(JSONObject data, Context c) {
        if (disabled) {
            return;
        }
        buildUserProperties();
        trackUserLogin(data, c);
        String newUser = data.optString("new_user");
        if (!TextUtils.isEmpty(newUser) && newUser.equals("1")) {
            trackUserCreate(data);
        }
    }

    public static void onLogout() {
        if (disabled) {
            return;
        }
        // user_logout is sent before sdk.logout, while the account id is still set.
        sdk.track("user_logout");
        sdk.logout();
    }

    private static JSONObject newJsonObject() {
        return new JSONObject();
    }

    private static JSONObject newJsonProperties() {
        return newJsonObject();
    }

    /**
     * The id is taken from noti_id, or otherwise from a numeric id greater than 0; for example,
     * {"id":42} gives "42". If neither is present, or the JSON is malformed, nothing is sent.
     */
    private static void trackNotificationClick(String json) {
        try {
            JSONObject data = new JSONObject(json);
            String notiId = data.optString("noti_id");
            if (TextUtils.isEmpty(notiId)) {
                long notiIdNum = data.optLong("id");
                if (notiIdNum > 0) {
                    notiId = String.valueOf(notiIdNum);
                }
            }
            if (!TextUtils.isEmpty(notiId)) {
                JSONObject properties = newJsonObject();
                putString(properties, "type_id", "1");
                putString(properties, "noti_id", notiId);
                addCommonProperties(properties, data);
                sdk.track("notification_click", properties);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Passing null data means no super properties and no common properties are set, so only
     * type_id "3" is sent.
     */
    public static void trackTestNotification() {
        try {
            HashMap<String, String> properties = new HashMap<>();
            properties.put("type_id", "3");
            trackWithMap(null, "notification_click", properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * The event name comes from ta_key; an event without one is ignored. The user ids are rebuilt
     * first while fewer than 3 have been found.
     */
    protected static void trackTaEvent(JSONObject data) {
        String eventName = data.optString("ta_key");
        if (!TextUtils.isEmpty(eventName) && !disabled) {
            if (userIdCount < 3) {
                buildUserProperties();
            }
            trackGameEvent(data, eventName);
        }
    }

    /**
     * The whole payload is logged before the disabled check.
     */
    public static void logFirstEvent(JSONObject extras) {
        String eventName = extras.optString("ta_key");
        Logger.logInfo("====>\u00a0TA log first key: " + eventName + ", " + extras.toString());
        if (!TextUtils.isEmpty(eventName) && !disabled) {
            if (userIdCount < 3) {
                buildUserProperties();
            }
            ThinkingAnalytics.trackFirstEventData(extras, eventName);
        }
    }
}
