/*
 * Returns the stored install id, and makes and stores a new one on the first call or whenever the
 * stored value is empty.
 */
package com.aly.analysis.utils;

import android.content.Context;
import android.text.TextUtils;

import org.brironor.base.lib.utils.DeviceInfo;

/**
 * The install's own id: made once at random and kept in the SDK's preferences, so it carries no
 * device information.
 */
public class DeviceIdUtils {
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Synchronized so that two first calls can't make and store two different ids.
     */
    public static synchronized String getDeviceId(Context context) {
        // Preferences are set up lazily, with the first context passed in.
        if (!PrefUtils.isInitialized()) PrefUtils.init(context);
        String id = PrefUtils.getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = DeviceInfo.randomUuid();
            PrefUtils.setString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
