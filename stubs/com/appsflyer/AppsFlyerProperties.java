/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerProperties (ad attribution, not rebuilt here): the
 * SDK's settings, kept in memory.
 */
package com.appsflyer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties instance = new AppsFlyerProperties();
    private final Map<String, String> values = new HashMap<>();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }
}
