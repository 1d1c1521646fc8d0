/*
 * Static logger with one tag for every level; init and setTag change it, setDebug flips the
 * LogConfig flag that gates debug and verbose, and info, warn and error always write.
 */
package platform.base.core.log;

import android.content.Context;
import android.util.Log;

import sdk.openup.base.util.config.LogConfig;

/**
 * The SDKs' logger. Debug-level lines are written only while LogConfig.debug is on.
 */
public class LogUtils {
    /**
     * Starts as "sdk"; init swaps in the package name, and a null argument to init or setTag
     * leaves it unchanged.
     */
    private static String tag = "sdk";

    public static void init(Context context) {
        if (context != null) {
            tag = context.getPackageName();
        }
    }

    public static void setTag(String newTag) {
        if (newTag != null) {
            tag = newTag;
        }
    }

    public static void setDebug(boolean debug) {
        LogConfig.debug = debug;
    }

    public static void debug(String msg) {
        if (LogConfig.debug) {
            // String.valueOf turns a null message into "null" instead of passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void verbose(String msg) {
        if (LogConfig.debug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    public static void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
