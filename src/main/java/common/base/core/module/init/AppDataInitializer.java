/*
 * Holds one process-wide application context, which init sets and getContext returns; isAvailable
 * stays false until init has run. getRequestKey builds "package/versionName", so package p at
 * version 2.1 gives "p/2.1".
 */
package common.base.core.module.init;

import android.content.Context;

/**
 * Knows the app the SDKs run in, once the base runtime has started (OpenUpBase.init).
 */
public class AppDataInitializer {
    private static Context appContext;

    public static void init(Context context) {
        // Storing the application context, not the context passed in, means an activity given here
        // is not retained.
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }

    public static boolean isAvailable(Context context) {
        return context != null && appContext != null;
    }

    /**
     * The User-Agent that the SDK's requests carry: the app's package and version.
     */
    public static String getRequestKey(Context context) {
        String name = context.getPackageName();
        try {
            return name + "/" + context.getPackageManager().getPackageInfo(name, 0).versionName;
        } catch (Exception e) {
            // If the package lookup throws, the value falls back to the bare package name, with no
            // slash.
            return name;
        }
    }
}
