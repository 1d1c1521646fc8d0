/*
 * Builds the param map of every request from the engine's config and device info; getAppKey reads
 * the key from the config, not from the context.
 */
package com.aly.analysis.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import analytics.config.StatConfig;
import app.controller.AnalysisController;
import app.controller.SdkConfig;
import org.brironor.base.lib.utils.DeviceInfo;

/**
 * The params every request of the SDK carries. The advertising id and the Android id are privacy
 * information: they are left out once access to it is disabled.
 */
public class AppInfoUtils {

    public static String getAppKey(Context context) {
        return AnalysisController.getInstance().getConfig().appKey;
    }

    public static Map getCommonParams(Context context) {
        SdkConfig config = AnalysisController.getInstance().getConfig();
        // A new map on every call, so callers such as post can add to it freely.
        Map<String, String> map = new HashMap<>();
        map.put("pid", config.appKey);
        map.put("channel", config.appSecret);
        map.put("did", DeviceIdUtils.getDeviceId(context));
        map.put("token", config.userId);
        map.put("cid", config.customerId);
        map.put("platform", String.valueOf(config.platformType));
        map.put("sdk_version", StatConfig.versionName);
        // Extra params go in after the fixed ones, so an extra named "pid" or "token" replaces
        // them; the privacy fields come last and replace extras of the same name.
        if (config.extraParams != null) map.putAll(config.extraParams);
        // When privacyDisabled is true, gaid and android_id are left out of the map entirely
        // rather than sent empty.
        if (!config.privacyDisabled) {
            map.put("gaid", config.advertisingId);
            map.put("android_id", DeviceInfo.getAndroidId(context));
        }
        return map;
    }
}
