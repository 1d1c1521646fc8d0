package com.applovin.mediation.ads;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One rewarded ad per ad unit. On show the video starts; it completes, and the user is rewarded,
 * VIDEO_MS later if the ad is still open. Closing earlier gives no reward.
 */
public class MaxRewardedAd {
    static final long VIDEO_MS = 5000;
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();
    private MaxRewardedAdListener listener;
    private final FullscreenAd ad;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        ad = new FullscreenAd(adUnitId, activity, "REWARDED") {
            private Runnable completion;

            @Override
            void onShown(final StandInAd shown) {
                if (MaxRewardedAd.this.listener == null) {
                    return;
                }
                MaxRewardedAd.this.listener.onRewardedVideoStarted(shown);
                completion = new Runnable() {
                    @Override
                    public void run() {
                        MaxRewardedAdListener rewardedListener = MaxRewardedAd.this.listener;
                        if (rewardedListener != null) {
                            rewardedListener.onRewardedVideoCompleted(shown);
                            rewardedListener.onUserRewarded(shown, new MaxReward() {
                            });
                        }
                    }
                };
                // The reward comes from a fixed VIDEO_MS timer, not from a real video playing, and
                // only if a listener was set when the ad showed.
                StandInAd.MAIN.postDelayed(completion, VIDEO_MS);
            }

            @Override
            void onClosed(StandInAd shown) {
                StandInAd.MAIN.removeCallbacks(completion);
            }
        };
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = instances.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd(adUnitId, activity);
            instances.put(adUnitId, rewardedAd);
        }
        // The ad shows over the activity it was last asked for with.
        rewardedAd.ad.activity = activity;
        return rewardedAd;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        ad.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.setRevenueListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd() {
        ad.showAd();
    }

    public void destroy() {
        synchronized (MaxRewardedAd.class) {
            instances.remove(ad.adUnitId);
        }
        ad.destroy();
    }
}
