/*
 * Public interstitial ad type built on InterstitialWrapper; constructing it records the Activity
 * in MsSDK, and the listener and load-callback setters pass their arguments to the wrapper.
 */
package com.ms.sdk;

import android.app.Activity;

import com.ms.sdk.wrapper.interstitial.InterstitialAdListener;
import com.ms.sdk.wrapper.interstitial.InterstitialLoadCallback;
import com.ms.sdk.wrapper.interstitial.InterstitialWrapper;

import platform.base.core.log.LogUtils;

/**
 *
 * 对外暴露API类
 *
 */
public class MsInterstitialAd extends InterstitialWrapper {
    public MsInterstitialAd(Activity activity, String contentId) {
        super(activity, contentId);
        MsSDK.rememberActivity(activity);
    }

    @Override
    public void setInterstitialAdListener(InterstitialAdListener mInterstitialListener) {
        super.setInterstitialAdListener(mInterstitialListener);
    }

    public void setLoadCallBack(InterstitialLoadCallback callBack) {
        // A null callback is logged and dropped, so any callback already set on the wrapper stays
        // in place.
        if(callBack==null) {
            LogUtils.error("MsInterstitialLoadCallback is null");
            return;
        }
        super.setLoadCallback(callBack);
    }

}
