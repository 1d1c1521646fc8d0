/*
 * Loads and shows a MAX rewarded video ad for one configured ad unit. load refuses until
 * MaxInitManager reports inited. loadAd then builds a MaxRewardedAd from the unit key and the
 * activity shared by the init manager, and attaches one listener. That listener stores the loaded
 * ad and turns MAX events into calls on the load callback and the show listener. After a close or
 * a display failure, both references are destroyed, so a new load is needed.
 */
package com.ms.sdk.adapter.video;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ms.sdk.adapter.MaxBaseAdapter;
import com.ms.sdk.load.AdLoadListener;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.networkInit.MaxInitManager;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;

import platform.base.core.log.LogUtils;

public class MaxRewardVideoAdapter extends MaxBaseAdapter {
    private AdLoadListener<String> mLoadCallback;

    /**
     * Both this and loadedAd must be non-null for isReady; destroy clears both.
     */
    private MaxRewardedAd rewardedAd = null;
    private MaxAd loadedAd;


    private void loadAd(final AdLoadListener<String> callback) {
        loadStart();
        try {
            // An exception while creating or starting the ad, for example when mActRef is still
            // null, is caught below and reported through the callback argument.
            rewardedAd = MaxRewardedAd.getInstance(mAffInfo.mAffKey, MsAdInitManager.mActRef.get());
            rewardedAd.setListener(mAdListener);
            rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    generateShowInfo(ad);
                }
            });
            rewardedAd.loadAd();
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed with throwable: " + throwable.getMessage());
            }
        }
    }

    @Override
    public void restoreForPreload() {
    }

    @Override
    public void recycleForPreload() {
    }

    private MaxRewardedAdListener mAdListener = new MaxRewardedAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // The ad is stored before onLoaded, so isReady is already true when the load callback
            // runs.
            loadedAd = ad;

            if (mLoadCallback != null) {
                mLoadCallback.onLoaded(mAffInfo.getPrimaryKey());
            }

            generateShowInfo(ad);
        }


        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // Dropping the reference makes isReady false. The load callback receives only the MAX
            // error code.
            rewardedAd = null;
            if (mLoadCallback != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), getAdType() + " load failed with code: " + error.getCode());
            }
        }


        @Override
        public void onAdDisplayed(MaxAd ad) {

        }


        @Override
        public void onAdHidden(MaxAd ad) {
            // The ad is destroyed once it closes, so the adapter must load again before the next
            // show.
            resetShown();

            if (null != mMsBaseAdListener) {
                mMsBaseAdListener.onAdClosed();
            }

            destroy();
        }


        @Override
        public void onAdClicked(MaxAd ad) {
            if (null != mMsBaseAdListener) {
                mMsBaseAdListener.onAdClicked();
            }
        }


        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A display failure is reported to the show listener, and the ad is discarded.
            if (null != mMsBaseAdListener) {
                mMsBaseAdListener.onAdOpenFail("show failed with code: " + error.getCode());
            }
            destroy();
        }


        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
            // The shown state, the opened event and the impression are raised here when the video
            // starts, because onAdDisplayed is empty.
            didShown();
            if (null != mMsBaseAdListener) {
                mMsBaseAdListener.onAdOpened();
                mMsBaseAdListener.onImpression(generateShowInfo(ad));
            }
        }


        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }


        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // The reward amount and label from MaxReward are not forwarded; the listener learns
            // only that a reward happened.
            if (null != mMsBaseAdListener) {
                mMsBaseAdListener.onAdRewarded();
            }
        }
    };

    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public void load(AdLoadListener<String> callback) {
        // The callback is stored before any check, so the MAX listener reports to the callback
        // from the most recent load.
        this.mLoadCallback = callback;
        if (!MaxInitManager.getInstance().isMgrInited()) {
            LogUtils.info("not inited " + getClass().getSimpleName());
            // When the network is not inited, nothing is loaded and the callback is told it failed.
            if (mLoadCallback != null && mAffInfo != null) {
                mLoadCallback.onError(mAffInfo.getPrimaryKey(), "not inited");
            }
            return;
        }

        // A missing config or an empty ad unit key ends the load without calling the callback.
        if (mAffInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(mAffInfo.mAffKey)) {
            LogUtils.warn("config of reward video has error,no affkey");
            return;
        }

        loadAd(callback);
    }

    @Override
    public void destroy() {
        Log.i("dev_test", "max rwd destroy: ");
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
        loadedAd = null;
        LogUtils.info(" destroy exec in" + getAdType() + " affinfo " + (mAffInfo == null ? null : mAffInfo.mAffKey));
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && loadedAd != null;
    }

    @Override
    public void show() {
        // A show before a completed load is ignored and sends nothing to the show listener.
        if (!isReady()) {
            return;
        }

        rewardedAd.showAd();
    }


}
