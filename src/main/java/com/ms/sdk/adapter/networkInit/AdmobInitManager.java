/*
 * Singleton init manager under the aff name "admob". Its version strings are empty, its privacy
 * setters do nothing, and innerInit reports failure at once through the callback.
 */
package com.ms.sdk.adapter.networkInit;

import android.app.Activity;
import android.content.Context;

/**
 * Init manager for AdMob mediation. The Google Mobile Ads SDK is not bundled with this app, so
 * its init always fails; InitManagerFactory picks it only when that SDK is present.
 */
public class AdmobInitManager extends MsAdInitManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static final AdmobInitManager INSTANCE = new AdmobInitManager();

    public static AdmobInitManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getAffName() {
        return "admob";
    }

    @Override
    public String getAdapterVersion() {
        return "";
    }

    @Override
    public String getMediationVersion() {
        return "";
    }

    @Override
    public String getNetWorkVersion() {
        return "";
    }

    @Override
    protected void innerInit(Activity activity, String serverAppKey, AdsInitCallback adsInitCallback) {
        // Fails synchronously and names this aff as the failing network; the activity and
        // serverAppKey are not used.
        adsInitCallback.onInitFail(getAffName(), "Google Mobile Ads is not bundled");
    }

    @Override
    public void setCOPPA(Context context) {
    }

    @Override
    public void setGDPR(Context context) {
    }

    @Override
    public void setCCPA(Context context) {
    }
}
