/*
 * Connectivity queries that delegate to NetworkUtils.
 */
package org.brironor.base.lib.utils;

import android.content.Context;
import android.net.NetworkInfo;

import net.ixtero.NetworkUtils;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The active network's ConnectivityManager type (1 is Wi-Fi), or -1 when none is connected.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        // The type is read only for a connected network; otherwise -1, which matches no
        // ConnectivityManager type such as TYPE_WIFI.
        return NetworkUtils.isConnected(info) ? info.getType() : -1;
    }
}
