/*
 * Wraps one SharedPreferences file held in a static field. Every getter and setter checks that
 * field for null, so init must run before any read or write takes effect. Values written before
 * init are lost, not queued.
 */
package com.aly.analysis.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's own preferences file. Until init runs, reads give 0 or "" and writes are
 * dropped. A missing string reads as "", never null.
 */
public class PrefUtils {
    /**
     * Set only by init and null until then.
     */
    private static SharedPreferences prefs;

    public static boolean isInitialized() {
        return prefs != null;
    }

    public static void init(Context context) {
        // The application context is used so the stored handle does not keep an Activity alive;
        // calling init again just replaces the handle to the same file.
        prefs = context.getApplicationContext().getSharedPreferences("aly_analysis", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    public static long getLong(String key) {
        return prefs == null ? 0 : prefs.getLong(key, 0);
    }

    public static String getString(String key) {
        return prefs == null ? "" : prefs.getString(key, "");
    }

    public static void setString(String key, String value) {
        // apply() writes to disk asynchronously, but getters see the new value at once.
        if (prefs != null) prefs.edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        if (prefs != null) prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        if (prefs != null) prefs.edit().putLong(key, value).apply();
    }
}
