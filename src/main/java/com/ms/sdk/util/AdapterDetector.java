/*
 * Detects which optional ad network SDKs and adapters are bundled by probing for known class names
 * through TaskExecutor.classExists. Each check is stateless and probes again on every call. Most
 * presence checks log a debug or error message when their class is missing. The mediation test
 * suite, Max, AppLovin Google adapter and TikTok checks return silently, as does getAdapterName.
 */
package com.ms.sdk.util;

import openup.core.base.runtime.tasks.TaskExecutor;

import platform.base.core.log.LogUtils;

public class AdapterDetector {


    /**
     * Admob is checked first, so when both adapter BuildConfig classes exist the result is admob;
     * with neither present it returns unknown.
     */
    public static String getAdapterName() {
        if (TaskExecutor.classExists("com.ms.sdk.adapter.admob.BuildConfig")) {
            return "admob";
        }
        if (TaskExecutor.classExists("com.ms.sdk.adapter.max.BuildConfig")) {
            return "max";
        }
        return "unknown";
    }

    public static boolean isAdColonyPresent() {
        // A missing AdColony is logged at debug level, unlike the error level most other checks
        // use.
        boolean present = TaskExecutor.classExists("com.adcolony.sdk.AdColony");
        if (!present) {
            LogUtils.debug("adcolony has not improved, please check it ");
        }
        return present;
    }

    public static boolean isFacebookAdapterPresent() {
        boolean present = TaskExecutor.classExists("com.google.ads.mediation.facebook.FacebookAdapter");
        if (!present) {
            LogUtils.error("facebook has not improved, please check it ");
        }
        return present;
    }

    public static boolean isAdmobMediationPresent() {
        // Presence is judged by a Google Mobile Ads mediation class, not by an adapter
        // BuildConfig.
        boolean present = TaskExecutor.classExists("com.google.android.gms.ads.mediation.MediationAdConfiguration");
        if (!present) {
            LogUtils.error("admob has not improved, please check it ");
        }
        return present;
    }

    public static boolean isMediationTestSuitePresent() {
        return TaskExecutor.classExists("com.google.android.ads.mediationtestsuite.MediationTestSuite");
    }

    public static boolean isChartboostPresent() {
        boolean present = TaskExecutor.classExists("com.chartboost.sdk.Chartboost");
        if (!present) {
            LogUtils.error("chartboost has not improved, please check it ");
        }
        return present;
    }

    public static boolean isFyberPresent() {
        boolean present = TaskExecutor.classExists("com.fyber.marketplace.fairbid.bridge.MarketplaceBridge");
        if (!present) {
            LogUtils.error("fyber has not improved, please check it ");
        }
        return present;
    }

    public static boolean isInmobiPresent() {
        // InMobi is detected through its bundled OMID ad session class.
        boolean present = TaskExecutor.classExists("com.iab.omid.library.inmobi.adsession.AdSession");
        if (!present) {
            LogUtils.error("inmobi has not improved, please check it ");
        }
        return present;
    }

    public static boolean isIronSourceMediationPresent() {
        // This probes the mediation SDK; isIronSourceNetworkPresent probes a separate network
        // class, and the two log at different levels.
        boolean present = TaskExecutor.classExists("com.ironsource.mediationsdk.MediationInitializer");
        if (!present) {
            LogUtils.debug("ironsrc  has not improved, check please");
        }
        return present;
    }

    public static boolean isIronSourceNetworkPresent() {
        boolean present = TaskExecutor.classExists("com.ironsource.sdk.IronSourceNetwork");
        if (!present) {
            LogUtils.error("ironsource has not improved, please check it ");
        }
        return present;
    }

    /**
     * Looks for the MaxAd class itself, whereas getAdapterName looks for the max adapter's
     * BuildConfig.
     */
    public static boolean isMaxPresent() {
        return TaskExecutor.classExists("com.applovin.mediation.MaxAd");
    }
    public static boolean isAppLovinGoogleAdapterPresent() {
        return TaskExecutor.classExists("com.applovin.mediation.adapters.GoogleMediationAdapter");
    }

    public static boolean isMopubPresent() {
        // A missing MoPub is logged at debug level only.
        boolean present = TaskExecutor.classExists("com.mopub.common.AdapterConfigurationManager");
        if (!present) {
            LogUtils.debug("mopub  has not improved, check please");
        }
        return present;
    }

    public static boolean isTikTokPresent() {
        return TaskExecutor.classExists("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    public static boolean isUnityAdsPresent() {
        boolean present = TaskExecutor.classExists("com.unity3d.ads.UnityAds");
        if (!present) {
            LogUtils.error("unity has not improved, please check it ");
        }
        return present;
    }

    /**
     * 是否有<vungle>模块
     */
    public static boolean isVunglePresent() {
        // Either class is enough, so a build holding only AdLoader or only VungleAds counts as
        // present; the second lookup runs only when the first fails.
        boolean present = TaskExecutor.classExists("com.vungle.ads.AdLoader")
                || TaskExecutor.classExists("com.vungle.ads.VungleAds");

        if (!present) {
            LogUtils.error("vungle has not improved, please check it ");
        }
        return present;
    }

}
