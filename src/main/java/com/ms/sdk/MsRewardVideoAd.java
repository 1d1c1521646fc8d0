/*
 * Process-wide rewarded video ad built on RewardVideoWrapper, reached through getInstance rather
 * than by per-screen construction. The first getInstance call records its Activity in MsSDK, and
 * both setters log and ignore null, so a listener or callback set earlier stays.
 */
package com.ms.sdk;

import android.app.Activity;

import com.ms.sdk.wrapper.reward.RewardVideoWrapper;
import com.ms.sdk.wrapper.reward.VideoAdLoadListener;
import com.ms.sdk.wrapper.reward.VideoAdShowListener;

import platform.base.core.log.LogUtils;

/**
 *
 * 对外暴露API类
 *
 */
public class MsRewardVideoAd extends RewardVideoWrapper {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MsRewardVideoAd instance;
    protected MsRewardVideoAd(Activity context) {
        if (context==null) throw new IllegalArgumentException("activity is null");
        MsSDK.rememberActivity(context);
    }

    /**
     * Only the first call creates the instance; later calls return it without using their
     * argument, so the Activity remembered by MsSDK is not updated here.
     */
    public static MsRewardVideoAd getInstance(Activity activity) {
        if (instance==null) {
            synchronized (MsRewardVideoAd.class) {
                if (instance==null) {
                    instance = new MsRewardVideoAd(activity);
                }
            }
        }
        return instance;
    }

    @Override
    public void setVideoAdListener(VideoAdShowListener adsListener) {
        if(adsListener==null) {
            LogUtils.error("MsRewardVideoAdListener, 不要传入null");
            return;
        }
        super.setVideoAdListener(adsListener);
    }

    @Override
    public void setLoadCallback(VideoAdLoadListener adsCallback) {
        if(adsCallback==null) {
            LogUtils.error("MsRewardVideoLoadCallback, mAdsCallback不要传入null");
            return;
        }
        super.setLoadCallback(adsCallback);
    }
}
