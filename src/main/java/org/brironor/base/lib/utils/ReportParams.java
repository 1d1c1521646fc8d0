/*
 * Collects the key-value pairs sent with reports: init fills a base map of identifiers and an ext
 * map of device details, and buildParams copies them into a fresh map on each call. init should
 * follow KeyValueStore.initPrefs, or the open id it stores is empty.
 */
package org.brironor.base.lib.utils;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.brironor.base.lib.task.DelayedRunnable;

public class ReportParams {
    private static final String oidKey = "oid";
    private static final String id1Key = "id1";
    private static final String id2Key = "id2";
    private static final String sidKey = "sid";
    private static final String pidKey = "_pid";
    private static final String pfKey = "pf";
    private static final String pkgKey = "pkg";
    private static String platformId;
    // Concurrent, because the advertising id retry writes it from a pool thread.
    private static final Map<String, String> baseParams = new ConcurrentHashMap<>();
    private static final Map<String, String> extParams = new HashMap<>();
    /**
     * Set by the first init call that lacks an advertising id, so the background retry is
     * scheduled at most once per process.
     */
    private static boolean workTaskScheduled = false;

    static void putParam(String param, String value) {
        putBaseParam(param, value);
    }

    private static void putBaseParam(String param, String value) {
        try {
            // A null value is filtered here because ConcurrentHashMap rejects nulls; empty values
            // such as a blank android id are still stored.
            if (!TextUtils.isEmpty(param) && value != null) {
                baseParams.put(param, value);
            }
        } catch (Throwable e) {
        }

    }

    private static void putExtParam(String param, String value) {
        try {
            if (!TextUtils.isEmpty(param) && value != null) {
                extParams.put(param, value);
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Returns a new map on each call, so callers can add keys without touching the stored ones;
     * "cts" is the current time in milliseconds, and with needExtParams the whole ext map is
     * nested as one JSON string under "ext".
     */
    public static HashMap<String, String> buildParams(boolean needExtParams) {
        HashMap<String, String> params = new HashMap<>();
        params.putAll(baseParams);
        params.put("cts", String.valueOf(System.currentTimeMillis()));
        if (needExtParams) {
            params.put("ext", LibUtils.convertMapToJson(extParams));
        }

        return params;
    }

    public static void init(Context context, String pid, String platformId) {
        // Stored first because isExcludedPlatform, called here and inside getCachedGaid, depends
        // on it.
        ReportParams.platformId = platformId;
        putBaseParam(oidKey, DeviceInfo.getOpenId());
        if (!isExcludedPlatform()) {
            String adId = DeviceInfo.getCachedGaid(context);
            if (!TextUtils.isEmpty(adId)) {
                putBaseParam(id1Key, adId);
            } else if (!workTaskScheduled) {
                workTaskScheduled = true;
                // Retry once in the background when the advertising id is not yet known
                BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The retry reads only the in-memory id, so it adds id1 only if getGaid
                        // has filled it by the time this runs; a still-empty id leaves id1 absent.
                        String adId = DeviceInfo.getCachedGaid(null);
                        if (!TextUtils.isEmpty(adId)) {
                            ReportParams.putParam(id1Key, adId);
                        }

                    }
                }), 1000L);
            }
        }

        putBaseParam(id2Key, DeviceInfo.getAndroidId(context));
        // A new random sid on every init call, unlike oid, which KeyValueStore keeps across
        // launches.
        putBaseParam(sidKey, DeviceInfo.randomUuid());
        putBaseParam(pidKey, pid);
        putExtParam(pkgKey, DeviceInfo.getPackageName(context));
        putExtParam("pv", "" + DeviceInfo.getVersionCode(context));
        putBaseParam("pvn", "" + DeviceInfo.getVersionName(context));
        StorageUtils.updateStorageInfo(context);
        DiskSpaceUtils.updateSpaceStats();
        Point size = DeviceInfo.getRealScreenSize(context);
        Logger.logInfo("getRealScreenSize, width:" + size.x + ", height:" + size.y);
        // Device details go into ext only after privacy is accepted; otherwise ext holds just pkg
        // and pv.
        if (AccessPrivacyInfoManager.isPrivacyAccepted(context)) {
            putExtParam("ca", DeviceInfo.getCarrierName(context));
            putExtParam("osv", "" + DeviceInfo.getSdkVersion());
            putExtParam("b", DeviceInfo.getBrand());
            putExtParam("m", DeviceInfo.getDeviceModel());
            putExtParam("w", "" + size.x);
            putExtParam("h", "" + size.y);
            putExtParam("lang", DeviceInfo.getLocaleWithContext(context));
            putExtParam("loc", DeviceInfo.getLocale());
            putExtParam("tz", DeviceInfo.getTimeZoneId());
            putExtParam("tza", DeviceInfo.getTimeZoneName());
            putExtParam("ua", DeviceInfo.getUserAgent(context));
            putExtParam("hafb", DeviceInfo.getFacebookInstalledFlag(context));
            putExtParam("hagp", DeviceInfo.getPlayStoreInstalledFlag(context));
            putExtParam("ast", "" + DeviceInfo.getRomTotalMb());
            putExtParam("est", "" + DeviceInfo.getExternalStorageGb());
            putExtParam("di", "" + DeviceInfo.getScreenDensity(context));
            putExtParam("cpn", "" + DeviceInfo.getCpuCoreCount());
        }

    }

    /**
     * Only the exact id "z" counts; a null platformId, as before init, is not excluded.
     */
    public static boolean isExcludedPlatform() {
        return platformId != null && platformId.equals("z");
    }
}
