/*
 * Wraps one private SharedPreferences file held in a static field that initPrefs must set before
 * use. Until then isReady is false, every getter returns its default and every put is dropped
 * without error.
 */
package org.brironor.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyValueStore {
    private static SharedPreferences prefs;

    public static boolean contains(String key) {
        // Before initPrefs this is false even if the file holds the key.
        return !isReady() ? false : prefs.contains(key);
    }

    public static void initPrefs(Context context) {
        prefs = context.getSharedPreferences("game_shared_key_value_1.0", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return !isReady() ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return !isReady() ? 0 : prefs.getInt(key, 0);
    }

    public static long getLong(String key) {
        return !isReady() ? 0L : prefs.getLong(key, 0L);
    }

    /**
     * Before initPrefs this gives "", afterwards a missing key gives null; callers in DeviceInfo
     * test both with TextUtils.isEmpty.
     */
    public static String getString(String key) {
        return !isReady() ? "" : prefs.getString(key, null);
    }

    public static boolean isReady() {
        return prefs != null;
    }

    public static void putBoolean(String key, boolean value) {
        if (isReady()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            // apply updates memory at once and writes to disk in the background, so a later get in
            // this process already sees the value.
            editor.apply();
        }
    }

    public static void putInt(String key, int value) {
        if (isReady()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putLong(String key, long value) {
        if (isReady()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public static void putString(String key, String value) {
        if (isReady()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }
}
