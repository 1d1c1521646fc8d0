/*
 * Reuses the interstitial adapter's failing load and its calls that do nothing, and changes only
 * the reported ad type to REWARDVIDEO.
 */
package com.ms.sdk.adapter.video;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.interstitial.AdmobInterstitialAdapter;

/**
 * AdMob rewarded video. The Google Mobile Ads SDK is not bundled with this app, so a load fails
 * and the adapter is never ready.
 */
public class AdmobRewardVideoAdapter extends AdmobInterstitialAdapter {
    public static AdmobRewardVideoAdapter newInstance() {
        // Returns a new adapter on every call; nothing is cached.
        return new AdmobRewardVideoAdapter();
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }
}
