package com.ms.sdk.factory;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.factory.interstitial.InterstitialAdapterFactory;
import com.ms.sdk.factory.video.RewardVideoAdapterFactory;

/**
 *   AdAdapterFactory is the parent class of all ad adapter factories.
 */
public abstract class AdAdapterFactory {

    /**
     *  Returns the adapter for the given name.
     *  Each subclass implements this for its own ad type.
     */
    public abstract MsBaseAdapter getAdapter(String mediation);

    /**
     * Builds a new factory on every call. Only INTERSTITIAL and REWARDVIDEO are handled; any other
     * type, or null, returns null, so callers must check before use.
     */
    public static AdAdapterFactory create(MsAdType adTypeEnum) {
        if (adTypeEnum == MsAdType.INTERSTITIAL) {
            return new InterstitialAdapterFactory();
        }else if (adTypeEnum == MsAdType.REWARDVIDEO) {
            return new RewardVideoAdapterFactory();
        }
        return null;
    }
}
