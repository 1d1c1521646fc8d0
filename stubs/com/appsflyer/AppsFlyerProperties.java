/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerProperties (ad attribution, not rebuilt here): the
 * SDK's settings; none is kept.
 */
package com.appsflyer;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties instance = new AppsFlyerProperties();

    public static AppsFlyerProperties getInstance() {
        return instance;
    }

    /**
     * Ignored here; AppsFlyer stores the setting.
     */
    public void set(String key, String value) {
    }
}
