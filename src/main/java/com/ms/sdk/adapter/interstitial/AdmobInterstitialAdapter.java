/*
 * Interstitial adapter in which every operation does nothing, except load, which fails at once
 * with its primary key, and getAdType.
 */
package com.ms.sdk.adapter.interstitial;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.load.AdLoadListener;

/**
 * AdMob interstitial. The Google Mobile Ads SDK is not bundled with this app, so a load fails
 * and the adapter is never ready.
 */
public class AdmobInterstitialAdapter extends MsBaseAdapter<Object> {
    @Override
    public boolean isReady() {
        // Always false, so callers that check readiness never reach show.
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void load(AdLoadListener<String> callback) {
        // The error is tagged with this aff's primary key so it can be matched in the load maps;
        // it arrives before load returns.
        callback.onError(mAffInfo.getPrimaryKey(), "Google Mobile Ads is not bundled");
    }

    @Override
    public void show() {
    }

    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    @Override
    public String generateShowInfo(Object adInfo) {
        // Empty, since no ad is ever shown.
        return "";
    }
}
