/*
 * Initializes the AppLovin MAX network as an MsAdInitManager subclass and maps the SDK's privacy
 * consent states onto AppLovin privacy settings. The base class calls the three privacy setters
 * and then innerInit on a background task. innerInit checks the manifest key, sets MAX as the
 * mediation provider and reports success from AppLovin's init listener. One shared instance is
 * created by a lazily loaded holder class.
 */
package com.ms.sdk.adapter.networkInit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ms.sdk.privacy.PrivacyManager;

import platform.base.core.log.LogUtils;

public class MaxInitManager extends MsAdInitManager {

    private MaxInitManager() {
    }

    /**
     * The nested holder class is loaded on the first call, so the instance is created once without
     * explicit locking.
     */
    public static MaxInitManager getInstance() {
        return MaxInitManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static final MaxInitManager INSTANCE = new MaxInitManager();
    }

    /**
     * 平台标识
     */
    @Override
    public String getAffName() {
        return "max";
    }

    /**
     * 适配器版本
     */
    @Override
    public String getAdapterVersion() {
        return "12.1.0.1";
    }

    /**
     * 中介版本
     */
    @Override
    public String getMediationVersion() {
        return AppLovinSdk.VERSION;
    }

    /**
     * 网络版本
     */
    @Override
    public String getNetWorkVersion() {
        return AppLovinSdk.VERSION;
    }

    /**
     * 初始化
     */
    @Override
    protected void innerInit(final Activity activity, final String serverAppKey, final AdsInitCallback adsInitCallback) throws Exception {

        try {
            // The AppLovin key is read from manifest meta-data, not from serverAppKey. If the
            // package has no meta-data bundle, metaData is null, the lookup throws, and the catch
            // below reports an init failure.
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (!TextUtils.isEmpty(appInfo.metaData.getString("applovin.sdk.key"))) {

            } else {
                LogUtils.error("applovin.sdk.key  is null in  manifest");
                adsInitCallback.onInitFail(getAffName(), "applovin.sdk.key  is null in  manifest");
                return;
            }
        } catch (Exception e) {
            adsInitCallback.onInitFail(getAffName(), "init with error " + e.getMessage());
            return;
        }

        // The provider is set before initializeSdk so the SDK starts in MAX mode. Success is
        // reported only from onSdkInitialized, so if that never runs, the base class timeout
        // reports failure.
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.getInstance(activity).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration config) {
                adsInitCallback.onInitSuccess(getAffName());
            }
        });
    }

    /**
     * 设置coppa
     */
    @Override
    public void setCOPPA(Context context) {
        PrivacyManager.AccessPrivacyInfoStatusEnum coppa = PrivacyManager.getAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.COPPA);
        // Any COPPA status other than Denied, including an unknown one, leaves the user not
        // age-restricted; only Denied marks the user as age-restricted.
        boolean hasUserConsent = coppa != PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setIsAgeRestrictedUser(!hasUserConsent, context);
    }

    /**
     * 设置gdpr
     */
    @Override
    public void setGDPR(Context context) {
        PrivacyManager.AccessPrivacyInfoStatusEnum gdpr = PrivacyManager.getAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.GDPR);
        // As with COPPA, every status except Denied is passed to AppLovin as consent.
        boolean hasUserConsent = gdpr != PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context);
    }

    /**
     * 设置ccpa
     */
    @Override
    public void setCCPA(Context context) {
        PrivacyManager.AccessPrivacyInfoStatusEnum ccpa = PrivacyManager.getAccessPrivacyInfoStatus(context, PrivacyManager.AccessPrivacyNameEnum.CCPA);
        // Do-not-sell is set only for Denied, so an unset CCPA status still allows sale.
        boolean doNotSell = ccpa == PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied;
        AppLovinPrivacySettings.setDoNotSell(doNotSell, context);
    }

}
