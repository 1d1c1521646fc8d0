/*
 * Stand-in for ThinkingData's ThinkingAnalyticsSDK (analytics service, not rebuilt here). Its
 * device id and distinct id are made once per install. Each event carries the super properties
 * and the login id; events are logged and kept in `sent` ("event {properties}", user properties as
 * "user_set {..}"/"user_setOnce {..}") instead of being sent to the server.
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Set;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_CRASH }

    public static final List<String> sent = new CopyOnWriteArrayList<>();

    private final SharedPreferences prefs;
    private final String serverUrl;
    private final Set<String> firstChecks = new HashSet<>();
    private JSONObject superProperties = new JSONObject();
    private String accountId;

    private ThinkingAnalyticsSDK(Context context, String appId, String serverUrl) {
        this.prefs = context.getSharedPreferences("com.thinkingdata.analyse." + appId, Context.MODE_PRIVATE);
        this.serverUrl = serverUrl;
    }

    /**
     * Each call builds a new instance in this stub, unlike the ThinkingData SDK, which keeps one
     * instance per app id.
     */
    public static ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        return new ThinkingAnalyticsSDK(context, appId, serverUrl);
    }

    private String id(String name) {
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }

    public String getDeviceId() {
        return id("device_id");
    }

    public String getDistinctId() {
        return id("distinct_id");
    }

    private synchronized void record(String name, JSONObject properties) {
        JSONObject all = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{superProperties, properties}) {
                Iterator<String> keys = source == null ? Collections.<String>emptyIterator() : source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    all.put(key, source.get(key));
                }
            }
            if (accountId != null) {
                all.put("#account_id", accountId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.i("ThinkingAnalytics", name + " " + all + " -> " + serverUrl);
        sent.add(name + " " + all);
    }

    public void track(String eventName) {
        record(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        record(eventName, properties);
    }

    public void track(TDFirstEvent event) {
        String check = event.eventName + "/" + (event.checkId != null ? event.checkId : getDeviceId());
        // This stub drops repeats itself, in memory and per instance, unlike the ThinkingData SDK,
        // which sends the first event with its check id and leaves keeping the first one to the
        // server.
        if (firstChecks.add(check)) {
            record(event.eventName, event.properties);
        }
    }

    public void user_set(JSONObject properties) {
        sent.add("user_set " + properties);
    }

    public void user_setOnce(JSONObject properties) {
        sent.add("user_setOnce " + properties);
    }

    public void login(String loginId) {
        accountId = loginId;
    }

    public void logout() {
        accountId = null;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    /**
     * Only APP_INSTALL and APP_START do anything in this stub; APP_END and APP_CRASH are ignored,
     * unlike the ThinkingData SDK, which also tracks app end and crashes.
     */
    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        if (eventTypes.contains(AutoTrackEventType.APP_INSTALL) && !prefs.getBoolean("installed", false)) {
            prefs.edit().putBoolean("installed", true).apply();
            track("ta_app_install");
        }
        if (eventTypes.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start");
        }
    }
}
