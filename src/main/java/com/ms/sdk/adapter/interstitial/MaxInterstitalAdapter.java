/*
 * Drives one AppLovin MAX interstitial through load, show and close. load checks that MAX is
 * initialised and that an ad unit key is configured, then creates a fresh MaxInterstitialAd wired
 * to the shared listener. That listener reports load results to the stored AdLoadListener and
 * sends display, close and click events to the base ad listener. Readiness needs both the ad
 * object and a loaded ad, and closing the ad clears the loaded ad, so it must be loaded again
 * before the next show.
 */
package com.ms.sdk.adapter.interstitial;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ms.sdk.adapter.MaxBaseAdapter;
import com.ms.sdk.load.AdLoadListener;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

import platform.base.core.log.LogUtils;

public class MaxInterstitalAdapter extends MaxBaseAdapter {
    private MaxInterstitialAd mInterstitialAd = null;
    private AdLoadListener<String> mLoadCallback;
    /**
     * Set by onAdLoaded and cleared at each new load, on close and on destroy; together with
     * mInterstitialAd it decides isReady.
     */
    private MaxAd loadedAd;

    private MaxAdListener mAdListener = new MaxAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            loadedAd = ad;
            if (mLoadCallback != null) {
                mLoadCallback.onLoaded(mAffInfo.getPrimaryKey());
            }
            generateShowInfo(ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            if (mMsBaseAdListener != null)
                mMsBaseAdListener.onAdOpenFail("show failed with code: " + error.getCode());
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // This makes isReady false, even though loadedAd may still hold an earlier ad.
            mInterstitialAd = null;
            if (mLoadCallback != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " failed with code: " + error.getCode());
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // The shown flag is set before listeners are told, and the impression carries the show
            // info built by the subclass for this ad.
            didShown();
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdOpened();
                mMsBaseAdListener.onImpression(generateShowInfo(ad));
            }
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // The shown flag is cleared on close, so it is true only while the ad is on screen; the
            // shown ad is used up.
            resetShown();
            loadedAd = null;
            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClosed();
            }
        }

        @Override
        public void onAdClicked(MaxAd ad) {

            if (mMsBaseAdListener != null) {
                mMsBaseAdListener.onAdClicked();
            }
        }
    };

    private void loadAd(AdLoadListener<String> callback) {
        Log.i("dev_text", "max inter loadAd: " + Thread.currentThread().getId());
        loadStart();
        // Cleared first so isReady stays false until this request reports a loaded ad.
        loadedAd = null;
        try {
            // Each load creates a new ad object bound to the activity currently held by
            // MsAdInitManager.
            mInterstitialAd = new MaxInterstitialAd(mAffInfo.mAffKey, MsAdInitManager.mActRef.get());
            mInterstitialAd.setListener(mAdListener);

            // Load the first ad
            mInterstitialAd.loadAd();
        } catch (Throwable e) {
            // Only a throw while creating or starting the ad reaches the callback passed in; later
            // results go through mLoadCallback, which load sets to the same callback.
            if (callback != null) {
                callback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed with throwable: " + e.getMessage());
            }
        }
    }

    @Override
    public boolean isReady() {
        return mInterstitialAd != null && loadedAd != null;
    }

    @Override
    public void load(final AdLoadListener<String> callback) {

        // Stored before any check, so events from this request reach the newest caller.
        mLoadCallback = callback;
        if (!MaxInitManager.getInstance().isMgrInited()) {
            LogUtils.info("not inited " + this.getClass().getSimpleName());
            // Before initialization no load is started, and the callback is told it failed.
            if (mLoadCallback != null && mAffInfo != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), "not inited");
            }
            return;
        }

        // With no configuration info, or an empty ad unit key, the call returns without notifying
        // the callback.
        if (mAffInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(mAffInfo.mAffKey)) {
            LogUtils.error("config of inter has error,no affkey");
            return;
        }
        loadAd(callback);

    }

    @Override
    public void show() {
        // Calling show with nothing loaded does nothing and notifies no listener.
        if (!isReady()) {
            return;
        }
        mInterstitialAd.showAd();
    }

    @Override
    public void recycleForPreload() {
    }

    @Override
    public void restoreForPreload() {
    }

    @Override
    public void destroy() {
        Log.i("dev_test", " inter ads sdestroy: ");
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        // Clearing the loaded ad as well keeps isReady false after destroy.
        loadedAd = null;
        LogUtils.info(" destroy exec in" + getAdType() + " affinfo " + (mAffInfo == null ? null : mAffInfo.mAffKey));
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

}
