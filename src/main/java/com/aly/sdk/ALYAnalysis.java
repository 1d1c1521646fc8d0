/*
 * Exposes static calls that forward to the AnalysisController singleton and adds a few local
 * rules. init wraps the caller's listener and replays any conversion data parked before init. The
 * Firebase id goes into the config's extra params map, which is created on first use. Logging by
 * key alone or by key and value goes through SdkApi. A params map is copied and goes straight to
 * the controller's cache-or-send path.
 */
package com.aly.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.aly.analysis.basicdata.conversion.AFConversionDataResultListener;
import com.aly.analysis.sdk.api.InitListener;
import com.aly.analysis.sdk.api.SdkApi;
import com.aly.analysis.utils.DeviceIdUtils;
import com.aly.analysis.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brironor.base.lib.utils.Logger;

import app.afid.SendAfIdTask;
import app.controller.AnalysisController;
import app.registry.StringRegistry;
import app.request.NetworkManager;
import tracker.sdk.core.event.PendingEvent;

/**
 * The analytics SDK's public calls, on its engine AnalysisController.
 */
public class ALYAnalysis {
    /**
     * One NetworkManager, shared by every setAFId call for the life of the process.
     */
    private static final NetworkManager network = new NetworkManager();
    /**
     * Holds the latest conversion map passed before init; a newer call replaces it, and it is
     * cleared once handed on.
     */
    private static Map<String, Object> pendingConversionData;

    public interface TasdkinitializdListener {
        void onSuccess(String userId);

        void onFail(String error);
    }

    /**
     * Starts the engine with the app id as its key and the channel as its secret. The listener
     * hears each user-id outcome: the id, or the error such as "no network". Conversion data given
     * before init is handed on now.
     */
    public static void init(Context context, String appId, String channel, final TasdkinitializdListener listener) {
        // The false flag and the empty background hook are passed to start as they are; only the
        // after-init callback does anything.
        engine().start(context, appId, channel, false, new InitListener() {
            @Override
            public void doBackgroundOnInting(String receiveReferrer, String userId) {
            }

            @Override
            public void doSomethingAfterInit(boolean success, String userIdOrError) {
                // A null listener is allowed, and the outcome is then dropped.
                if (listener == null) return;
                if (success) listener.onSuccess(userIdOrError);
                else listener.onFail(userIdOrError);
            }
        });
        // Replays only if the engine already reports initialized at this point; otherwise the
        // parked map stays in the field until setConversionData runs after init.
        if (pendingConversionData != null && engine().isInitialized()) {
            setConversionData(pendingConversionData);
        }
    }

    /**
     * The install's own id, available before init.
     */
    public static String getOpenId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }

    /**
     * The user id of this run, else the stored one, else "".
     */
    public static String getUserId() {
        // The config value is read first, so a user id from this run wins over the stored one.
        String userId = engine().getConfig().userId;
        // Both empty and null fall through to the preferences, which give "" when nothing is
        // stored or PrefUtils was never initialized.
        return TextUtils.isEmpty(userId) ? PrefUtils.getString(StringRegistry.KEY_USER_ID) : userId;
    }

    public static void setCustomerId(String customerId) {
        engine().setCustomerId(customerId);
    }

    /**
     * Sent as a common param of every later request.
     */
    public static void setFirebaseId(String firebaseId) {
        // Null or empty ids are ignored, so an earlier id stays in place.
        if (TextUtils.isEmpty(firebaseId)) return;
        // The map is created lazily; a ConcurrentHashMap rejects null values, and the check above
        // keeps them out.
        if (engine().getConfig().extraParams == null) engine().getConfig().extraParams = new ConcurrentHashMap<>();
        engine().getConfig().extraParams.put("firebase_id", firebaseId);
    }

    public static void setAFId(String afId) {
        SendAfIdTask task = new SendAfIdTask(afId);
        // The same task object is passed twice, as the work and as its own listener.
        network.execute(task, task);
    }

    public static void log(String key) {
        // Same path as the two-argument form, with null as the value.
        SdkApi.trackEvent(key, null);
    }

    public static void log(String key, String value) {
        SdkApi.trackEvent(key, value);
    }

    /**
     * The params are copied, so later changes to the caller's map are not logged.
     */
    public static void log(String key, Map<String, String> params) {
        // A null params map throws NullPointerException in the HashMap copy, before anything is
        // queued.
        engine().cacheOrSend(new PendingEvent(key, new HashMap<>(params)));
    }

    public static void disableAccessPrivacyInformation() {
        engine().disablePrivacyInfo();
    }

    /**
     * Hands the install's attribution data to the server's conversion query; before init it is
     * kept for init.
     */
    public static void setConversionData(Map<String, Object> conversionData) {
        // Before init the call only parks the map, and init replays it.
        if (!engine().isInitialized()) {
            pendingConversionData = conversionData;
            return;
        }
        // Cleared before the query, so the replay check in init cannot send the same map again.
        pendingConversionData = null;
        // The result is only logged; the caller gets no callback.
        engine().getConversionData(conversionData, new AFConversionDataResultListener() {
            @Override
            public void onSuccess(String data) {
                Logger.logInfo("ALY conversion data: " + data);
            }

            @Override
            public void onFail(String error) {
                Logger.logInfo("ALY conversion data failed: " + error);
            }
        });
    }

    /**
     * Looked up on every call rather than cached in a field.
     */
    private static AnalysisController engine() {
        return AnalysisController.getInstance();
    }
}
