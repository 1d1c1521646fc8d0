/*
 * Static helpers that report whether the device has a connected active network by querying the
 * ConnectivityManager system service.
 */
package net.ixtero;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static int networkType    = -1;


    public static boolean isSupported() {
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(getActiveNetworkInfo(context));

    }

    public static boolean isConnected(NetworkInfo info) {
        // A null info, whether from no active network or a failed lookup, counts as not connected.
        return (info != null && info.isConnected());
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo info = null;
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    info = manager.getActiveNetworkInfo();
            } catch (Throwable e) {
                info = null;
            }
            return info;
    }

}
