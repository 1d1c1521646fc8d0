/*
 * Thin wrappers over the base library: the app tag is the package name and the platform is always
 * 1, while the advertising id, the process check and the network check come from DeviceInfo and
 * NetworkUtils.
 */
package com.aly.analysis.utils;

import android.content.Context;

import net.ixtero.NetworkUtils;

import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.DeviceInfo;

/**
 * Device facts the engine needs: the app tag in the database file name, the platform, the
 * advertising id, the process and the network.
 */
public class DeviceUtils {
    public static final int PLATFORM_ANDROID = 1;

    /**
     * fetchUserId passes the advertising id to this callback.
     */
    public interface UserIdCallback {
        void onUserIdReceived(String id);
    }

    public static String getAppTag(Context context) {
        return context.getPackageName();
    }

    /**
     * The context is not read, and every call returns 1.
     */
    public static int getPlatformType(Context context) {
        return PLATFORM_ANDROID;
    }

    /**
     * Looks the advertising id up on the worker pool, where the lookup may block, and calls back
     * there with it, or with "" when there is none.
     */
    public static void fetchUserId(final Context context, final UserIdCallback callback) {
        BaseThreadHelper.runInWorkThreadPool(new Runnable() {
            @Override
            public void run() {
                callback.onUserIdReceived(DeviceInfo.getGaid(context));
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        return DeviceInfo.isMainProcess(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
