/*
 * Gathers device, app, screen, memory, storage, locale and identifier values for reporting, mostly
 * by reading Android services and build constants so that failures give a neutral value ("", 0,
 * null or false) instead of throwing. Two lookups keep state: getGaid caches the advertising id in
 * the static gaid field and in KeyValueStore under "GAID_ID", and getOpenId creates and persists a
 * random id under "GAME_OPEN_ID"; both persist only after KeyValueStore.initPrefs. getCachedGaid
 * only reads what getGaid already stored. Process checks pair getProcessName with
 * isCurrentProcess, which treats the process named after the package as the main one.
 */
package org.brironor.base.lib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * 1024 × 1024, so byte counts divide into mebibytes with truncation, e.g. 3,221,225,472 bytes
     * gives 3072.
     */
    private static final long BYTES_PER_MB = 1048576L;
    private static String processName = "";
    private static boolean sFlag;
    private static String gaid;
    private static final String WEBSETTINGS_CLASS = "android.webkit.WebSettingsClassic";
    private static final String WEBVIEW_CLASS = "android.webkit.WebViewClassic";
    private static final String PLAY_STORE_PKG = "com.android.vending";
    private static final String FACEBOOK_PKG = "com.facebook.katana";

    /**
     * Returns the LibUtils.textOfMd5 text of the process name only in a secondary process; the
     * main process or an unknown name gives "". If an exception escapes, whatever processName held
     * by then is returned.
     */
    public static String getProcessNameHash(Context context) {
        String processName = "";

        try {
            processName = getProcessName(context);
            boolean isMainProcess = isCurrentProcess(context, processName);
            if (!TextUtils.isEmpty(processName) && !isMainProcess) {
                return LibUtils.textOfMd5(processName);
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
    }

    /**
     * Takes the full physical size: getRealSize from API 17, getRawWidth and getRawHeight through
     * reflection on API 14 to 16, and the application display metrics below that or whenever
     * reflection fails.
     */
    public static Point getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int realWidth = 0;
        int realHeight = 0;

        try {
            if (Build.VERSION.SDK_INT >= 17) {
                Point size = new Point();
                display.getRealSize(size);
                realWidth = size.x;
                realHeight = size.y;
            } else if (Build.VERSION.SDK_INT < 17 && Build.VERSION.SDK_INT >= 14) {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                realWidth = (Integer)mGetRawW.invoke(display);
                realHeight = (Integer)mGetRawH.invoke(display);
            } else {
                realWidth = displayMetrics.widthPixels;
                realHeight = displayMetrics.heightPixels;
            }
        } catch (Exception e) {
            realWidth = displayMetrics.widthPixels;
            realHeight = displayMetrics.heightPixels;
        }

        return new Point(realWidth, realHeight);
    }

    /**
     * Uses the application display metrics, which can be smaller than the size getRealScreenSize
     * reports.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Width comes first, e.g. "1080*2340".
     */
    public static String getScreenSize(Context context) {
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    public static long getRomFreeMb() {
        return DiskSpaceUtils.getTotalFreeBytes() / BYTES_PER_MB;
    }

    /**
     * Below API 16 MemoryInfo has no totalMem, so 0 is returned.
     */
    public static long getTotalRamMb(Context context) {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return mi.totalMem / BYTES_PER_MB;
        } else {
            return 0L;
        }
    }

    public static long getRomTotalMb() {
        return DiskSpaceUtils.getTotalBytes() / BYTES_PER_MB;
    }

    /**
     * Returns the zone id, e.g. "Europe/Paris", or "" on failure.
     */
    public static String getTimeZoneId() {
        String tz = "";

        try {
            TimeZone tt = TimeZone.getDefault();
            tz = tt.getID();
        } catch (Throwable e) {
        }

        return tz;
    }

    public static String getTimeZoneName() {
        String tz = "";

        try {
            TimeZone tt = TimeZone.getDefault();
            // The name depends on whether daylight time is in effect at call time.
            tz = tt.getDisplayName(tt.inDaylightTime(new Date()), TimeZone.SHORT);
        } catch (Throwable e) {
        }

        return tz;
    }

    /**
     * versionCode is an int field; 0 means the lookup failed.
     */
    public static int getVersionCode(Context context) {
        int code = 0;

        try {
            PackageInfo pack = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            code = pack.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return code;
    }

    public static String getVersionName(Context context) {
        String version = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Throwable e) {
        }

        return version;
    }

    /**
     * "1" when the package named by FACEBOOK_PKG is installed, "0" otherwise, as text for a report
     * value.
     */
    public static String getFacebookInstalledFlag(Context context) {
        return isPackageInstalled(FACEBOOK_PKG, context) ? "1" : "0";
    }

    public static String getPlayStoreInstalledFlag(Context context) {
        return isPackageInstalled(PLAY_STORE_PKG, context) ? "1" : "0";
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        } else {
            String processName = getProcessName(context);
            return isCurrentProcess(context, processName);
        }
    }

    /**
     * Android names an app's default process after its package, so a name like
     * "com.example.app:remote" counts as a secondary process.
     */
    private static boolean isCurrentProcess(Context context, String processName) {
        return processName != null && context != null && context.getPackageName().equals(processName);
    }

    public static boolean isTablet(Context context) {
        boolean result = false;

        try {
            // A tablet is a large or xlarge screen layout or a diagonal of at least 7 inches from
            // pixels over dpi; e.g. 1080 by 1920 pixels at 400 dpi gives 2.7 and 4.8 inches, a
            // diagonal of about 5.5, so only the layout flag could make it a tablet.
            boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D);
            double screenInches = Math.sqrt(x + y);
            result = large || screenInches >= 7.0D;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws when the package is absent, which is the not-installed signal
            // here.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Divides by 2^30 and rounds to the nearest whole GB, e.g. 64,000,000,000 bytes is about 59.6
     * and becomes 60.
     */
    private static long bytesToGb(double bytes) {
        return Math.round(bytes / 1.073741824E9D);
    }

    public static String getProcessName(Context context) {
        try {
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
            if (null == processInfoList) {
                return null;
            }

            // Matches this process by pid; null comes back when the list is null, no entry matches
            // or the service call throws.
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
        }

        return null;
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressLint("NewApi")
    public static String getAndroidId(Context context) {
        String androidID = "";

        try {
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        // Never returns null: a missing or unreadable id becomes "".
        return androidID != null ? androidID : "";
    }

    public static String getAppName(Context context) {
        // null only for a null context; a failed label lookup gives "".
        if (context == null) {
            return null;
        } else {
            String name = "";

            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                name = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
            } catch (Throwable e) {
            }

            return name;
        }
    }

    public static long getAvailableRamMb(Context context) {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Free memory the system reports, truncated to MB, e.g. 1,610,612,736 bytes gives
            // 1536.
            return mi.availMem / BYTES_PER_MB;
        } else {
            return 0L;
        }
    }

    public static int getBatteryLevel(Context context) {
        if (context == null) {
            return 0;
        } else if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the capacity property already reports a 0 to 100 percentage.
            BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            Context batteryContext = new ContextWrapper(context.getApplicationContext());
            // Registering with a null receiver returns the sticky ACTION_BATTERY_CHANGED intent
            // without registering anything.
            Intent intent = batteryContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Scales the raw level to a percentage, e.g. level 45 with scale 50 gives 90.
            return level * 100 / scale;
        }
    }

    @SuppressLint({"NewApi"})
    public static String getBrand() {
        String brand = "";

        try {
            brand = Build.BRAND;
        } catch (Exception e) {
        }

        return brand;
    }

    public static String getCarrierName(Context context) {
        String cn = "";

        try {
            TelephonyManager mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            cn = mTelephonyManager.getNetworkOperatorName();
        } catch (Throwable e) {
        }

        // A null or empty operator name, or a failed lookup, is reported as "NoCarrier".
        if (TextUtils.isEmpty(cn)) {
            cn = "NoCarrier";
        }

        return cn;
    }

    /**
     * Builds JSON text with cpu_num, cpu_abi, hardware, max_freq and min_freq from CpuInfo; a
     * JSONException keeps whatever keys were added before it.
     */
    public static String getHardwareInfoJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cpu_num", CpuInfo.getCpuCoreCount());
            jsonObject.put("cpu_abi", CpuInfo.getCpuAbi());
            jsonObject.put("hardware", CpuInfo.getHardware());
            jsonObject.put("max_freq", CpuInfo.getMaxCpuFreq());
            jsonObject.put("min_freq", CpuInfo.getMinCpuFreq());
        } catch (JSONException e) {
        }

        return jsonObject.toString();
    }

    /**
     * Counts processors available to the runtime, at least 1, and gives 0 only if the call throws;
     * this can differ from CpuInfo.getCpuCoreCount, which counts sysfs cpu entries.
     */
    public static int getCpuCoreCount() {
        int cores = 0;

        try {
            cores = Runtime.getRuntime().availableProcessors();
            cores = Math.max(cores, 1);
        } catch (Throwable e) {
        }

        return cores;
    }

    /**
     * On failure the returned metrics are freshly constructed and unfilled, so callers such as
     * getScreenDensity then read zero fields.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        try {
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
        } catch (Throwable e) {
        }

        return dm;
    }

    public static long getTodayStartMillis() {
        long todayTime = 0L;

        try {
            Calendar calendar = Calendar.getInstance();
            // Local midnight of today in the default time zone; the result is 0 on failure.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todayTime = calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return todayTime;
    }

    public static double getScreenDensity(Context context) {
        try {
            return getDisplayMetrics(context).density;
        } catch (Throwable e) {
            return 0.0D;
        }
    }

    public static long getExternalStorageGb() {
        long sdBytes = 0L;

        try {
            // An unmounted volume leaves 0 bytes, which bytesToGb turns into 0.
            if (isExternalStorageMounted()) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                StatFs sf = new StatFs(sdCardDir.getPath());
                // getBlockSize and getBlockCount return ints, but storing them in longs first
                // makes the product long, so 4096 × 15,625,000 = 64,000,000,000 does not overflow
                // before bytesToGb turns it into 60.
                long blockSize = sf.getBlockSize();
                long blockCount = sf.getBlockCount();
                sdBytes = blockSize * blockCount;
            }

            sdBytes = bytesToGb(sdBytes);
        } catch (Throwable e) {
        }

        return sdBytes;
    }

    /**
     * Reads only the static field that getGaid fills and never starts a lookup; an excluded
     * platform always gets "".
     */
    public static String getCachedGaid(Context context) {
        if (!ReportParams.isExcludedPlatform() && !TextUtils.isEmpty(gaid)) {
            return gaid;
        } else {
            return "";
        }
    }

    /**
     * Looks up the advertising id in order: the static field, KeyValueStore "GAID_ID",
     * AdvertisingIdLookup.getAdvertisingId when the advertising-id client class loads, then
     * AdvertisingIdLookup.fetchAdvertisingInfo. A found id is saved to both caches so later calls
     * stop at the first step; any throwable gives "".
     */
    public static String getGaid(Context context) {
        try {
            if (Logger.isEnabled()) {
                Logger.logInfo("====>\u00a0xxx, getGaid, sGaid :" + gaid);
            }
            if (!TextUtils.isEmpty(gaid)) {
                return gaid;
            } else {
                gaid = KeyValueStore.getString("GAID_ID");
                if (Logger.isEnabled()) {
                    Logger.logInfo("====>\u00a0xxx, getGaid, sGaid :" + gaid);
                }
                if (!TextUtils.isEmpty(gaid)) {
                    return gaid;
                } else {
                    Class cls = null;

                    try {
                        // Class.forName only tests whether the advertising-id client is on the
                        // classpath; a failure leaves cls null and moves on to the second lookup.
                        cls = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    } catch (Throwable e) {
                    }

                    if (cls != null) {
                        gaid = AdvertisingIdLookup.getAdvertisingId(context);
                    }

                    if (TextUtils.isEmpty(gaid)) {
                        gaid = AdvertisingIdLookup.fetchAdvertisingInfo(context).getAdvertisingId();
                    }

                    if (!TextUtils.isEmpty(gaid)) {
                        // Persisting here lets the next process start take the id from the store
                        // without another lookup.
                        KeyValueStore.putString("GAID_ID", gaid);
                    }

                    if (Logger.isEnabled()) {
                        Logger.logInfo("====>\u00a0xxx\uff0cgot gaid:" + gaid);
                    }
                    return gaid;
                }
            }
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Uses the resource configuration locale, e.g. "en_US"; getLocale below uses the process
     * default, which need not match.
     */
    public static String getLocaleWithContext(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            return locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getLocale() {
        try {
            return Locale.getDefault().toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        String model = "";

        try {
            // Spaces become underscores, e.g. "Model X 2" gives "Model_X_2".
            model = Build.MODEL.replace(" ", "_");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Creates a random UUID the first time and persists it under "GAME_OPEN_ID", so it stays the
     * same on later calls and launches; before KeyValueStore.initPrefs it returns "" and stores
     * nothing.
     */
    public static String getOpenId() {
        if (KeyValueStore.isReady()) {
            String openId = KeyValueStore.getString("GAME_OPEN_ID");
            if (TextUtils.isEmpty(openId)) {
                openId = randomUuid();
                KeyValueStore.putString("GAME_OPEN_ID", openId);
            }

            return openId;
        } else {
            return "";
        }
    }

    /**
     * Prefixes the release string, e.g. "Android 13".
     */
    public static String getOsVersionString() {
        try {
            return "Android " + Build.VERSION.RELEASE;
        } catch (Throwable e) {
            return "";
        }
    }

    @SuppressLint("NewApi")
    public static int getSdkVersion() {
        int os_version_int = 0;

        try {
            os_version_int = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return os_version_int;
    }

    public static String getOsRelease() {
        String os_version_str = "";

        try {
            os_version_str = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return os_version_str;
    }

    /**
     * Gives "" on failure, e.g. for a null context.
     */
    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getUserAgent(Context context) {
        return "";
    }

    public static String getDefaultUserAgent(Context context) {
        return "";
    }
}
