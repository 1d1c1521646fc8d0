/*
 * Writes booleans and longs into one private SharedPreferences file; apply saves in the
 * background, though reads in this process see the value at once.
 */
package platform.base.core.data.util;

import android.content.Context;

/**
 * The SDKs' persistent key-value store, one private preferences file.
 */
public class KeyValueStore {
    private static final String FILE_NAME = "sdk_key_value_store";

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
