/*
 * Drives one interstitial and one reward video ad through a third-party ad SDK. All callbacks
 * share static state: a weak activity reference, the listener, the placement, the interstitial and
 * two retry counters. loadAd only stores that state. initSdk starts SDK init, and its asynchronous
 * success creates the interstitial for the stored placement and registers the reward load
 * callback. After a load failure, the load callback is re-registered on a worker thread, at most
 * three times, with growing delays. The counters reset when an ad closes.
 */
package org.brironor.sdk.ad;

import android.app.Activity;

import com.ms.sdk.MsInterstitialAd;
import com.ms.sdk.MsRewardVideoAd;
import com.ms.sdk.MsSDK;
import com.ms.sdk.SdkBase;

import java.lang.ref.WeakReference;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;

public class AdManager {
    /**
     * Weak, so the manager does not keep a finished activity alive. setActivity replaces it and
     * destroy sets it to null.
     */
    private static WeakReference<Activity>  activityRef;
    /**
     * Set true only inside the init success callback. It gates stop, backPressed, pause and
     * destroy, and makes later initSdk calls return early.
     */
    private static boolean                  sdkInitialized = false;
    /**
     * Read only when init succeeds, to create the interstitial. A later loadAd updates this field
     * but not the existing interstitial.
     */
    private static String                   placementId;
    private static AdFacade.AdLoadListener loadListener;
    /**
     * Records that initSdk arrived before any activity was held. It is cleared when init actually
     * starts.
     */
    private static boolean                 initPending;
    /**
     * Counts retries scheduled since the last reset, capped at 3. It resets only when a reward ad
     * closes.
     */
    private static int                     rewardRetryCount;
    /**
     * Resets when an interstitial closes, or on a load success while a listener is set.
     */
    private static int                     interstitialRetryCount;
    /**
     * Runs on a worker thread. It skips the work when the activity has been collected, and catches
     * exceptions so an SDK error does not escape the pool task.
     */
    private static Runnable                reloadRewardTask = new Runnable() {
        @Override
        public void run() {
            try {
                // 加载失败后重新注册加载回调
                if (activityRef != null && activityRef.get() != null) {
                    MsRewardVideoAd.getInstance(activityRef.get()).setLoadCallback(rewardLoadCallback);
                }

            } catch (Exception e) {

            }
        }
    };
    private static com.ms.sdk.wrapper.reward.VideoAdLoadListener rewardLoadCallback = new com.ms.sdk.wrapper.reward.VideoAdLoadListener() {
        @Override
        public void onLoadFail() {
            if (loadListener != null) {
                loadListener.onRewardLoaded(false);
            }
            // The delay is 1000 times the count after incrementing, plus 3000: the first failure
            // waits 4000, the second 5000 and the third 6000. A fourth failure still reports false
            // to the listener but schedules nothing.
            if (rewardRetryCount < 3) {
                rewardRetryCount++;
                BaseThreadHelper.runInWorkThreadPool(
                        reloadRewardTask,
                        (1000 * rewardRetryCount) + 3000
                );
            }
        }

        @Override
        public void onLoadSuccess() {
            if (loadListener != null) {
                loadListener.onRewardLoaded(true);
            }
        }
    };

    private static Runnable reloadInterstitialTask = new Runnable() {
        @Override
        public void run() {
            try {
                // 加载失败后重新注册加载回调
                if (interstitialAd != null) {
                    interstitialAd.setLoadCallBack(interstitialLoadCallback);
                }
            } catch (Exception e) {

            }
        }
    };

    private static com.ms.sdk.wrapper.interstitial.InterstitialLoadCallback interstitialLoadCallback = new com.ms.sdk.wrapper.interstitial.InterstitialLoadCallback() {
        @Override
        public void onLoadFailed(String placement) {
            if (loadListener != null) {
                loadListener.onInterstitialLoaded(placement, false);
            }
            // After destroy the interstitial is null, so further failures schedule no retry.
            if (interstitialAd == null) {
                return;
            }
            if (interstitialRetryCount < 3) {
                interstitialRetryCount++;
                BaseThreadHelper.runInWorkThreadPool(
                        reloadInterstitialTask,
                        (1000 * interstitialRetryCount) +
                                3000
                );
            }
        }

        @Override
        public void onLoadSuccess(String placementID) {
            if (loadListener != null) {
                interstitialRetryCount = 0;
                loadListener.onInterstitialLoaded(placementID, true);
            }
        }
    };
    /**
     * Created after init success and set to null by destroy. While it is null, showInterstitial
     * does nothing and isAdReady with video false returns false.
     */
    private static MsInterstitialAd        interstitialAd;


    /**
     * stop, backPressed and pause reach the SDK only after init has succeeded.
     */
    protected static void stop(Activity mActivity) {
        if (sdkInitialized) {
            SdkBase.onStop(mActivity);
        }
    }

    protected static void backPressed(Activity mActivity) {
        if (sdkInitialized) {
            SdkBase.onBackPressed(mActivity);
        }
    }

    /**
     * Clears the old reference before wrapping the new activity. A null argument still produces a
     * non-null reference whose get() returns null.
     */
    private static void setActivity(Activity mActivity) {
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = new WeakReference<>(mActivity);
    }


    /**
     * Installs a new show listener on every call, replacing the previous one, then shows the ad.
     * Opened maps to shown(true), failed maps to shown(false), and clicked and closed map to their
     * namesakes.
     */
    protected static void showInterstitial(String placementId) {
        if (interstitialAd != null) {
            interstitialAd.setInterstitialAdListener(new com.ms.sdk.wrapper.interstitial.InterstitialAdListener() {
                @Override
                public void onOpened() {
                    if (loadListener!=null) {
                        loadListener.onInterstitialShown(true);
                    }
                }

                @Override
                public void onFailed(String s) {
                    if (loadListener != null) {
                        loadListener.onInterstitialShown(false);
                    }
                }

                @Override
                public void onClicked() {
                    if (loadListener != null) {
                        loadListener.onInterstitialClicked();
                    }
                }

                @Override
                public void onClosed() {
                    if (loadListener != null) {
                        loadListener.onInterstitialClosed();
                    }
                    // Reset after close, so the next load cycle gets all three retries.
                    interstitialRetryCount = 0;
                }
            });
            interstitialAd.show();
        }
    }

    /**
     * Attaches a fresh listener and shows under the fixed name "reward_video". Nothing is shown
     * while no activity is held, that is before loadAd or after destroy.
     */
    protected static void showRewardVideo() {
        if (activityRef == null) {
            return;
        }
        MsRewardVideoAd instance = MsRewardVideoAd.getInstance(activityRef.get());
        // Event mapping: rewarded grants true, show error grants false, open failure reports
        // played false, opened reports played true, clicked reports shown, and closed reports
        // closed and resets the reward retry count.
        instance.setVideoAdListener(new com.ms.sdk.wrapper.reward.VideoAdShowListener() {
            @Override
            public void onRewarded() {
                if (loadListener != null) {
                    Logger.logInfo("onVideoAdReward MS AD SDK 通知发放激励");
                    loadListener.onRewardGranted(true);
                }
            }

            @Override
            public void onShowError(String s) {
                if (loadListener != null) {
                    loadListener.onRewardGranted(false);
                }
            }

            @Override
            public void onOpenFail(String s) {
                if (loadListener != null) {
                    loadListener.onRewardPlayed(false);
                }
            }

            @Override
            public void onAdClosed() {
                if (loadListener != null) {
                    loadListener.onRewardClosed();
                }
                rewardRetryCount = 0;
            }

            @Override
            public void onAdClicked() {
                if (loadListener != null) {
                    loadListener.onRewardShown();
                }
            }

            @Override
            public void onAdOpened() {
                if (loadListener != null) {
                    loadListener.onRewardPlayed(true);
                }
            }
        });
        instance.show("reward_video");
    }

    protected static void warmUp() {

    }

    /**
     * Checks run in this order: with no live activity, init is marked pending and the method
     * returns; after an earlier success, it returns. sdkInitialized is set only inside the
     * asynchronous success callback.
     */
    protected static void initSdk(String msg) {
        if (activityRef == null || activityRef.get() == null) {
            initPending = true;
            return;
        }

        if (sdkInitialized) {
            return;
        }
        initPending = false;

        //MS SDK 初始化调试日志开关,在正式版本中请设置为false
        MsSDK.setDebuggable(false);

        // On failure only a log line is written and sdkInitialized stays false, so a later initSdk
        // call starts init again. On success, the exception guard keeps an error in interstitial
        // or reward setup from escaping the callback.
        MsSDK.init(activityRef.get(), new com.ms.sdk.callback.InitCallback() {
            @Override
            public void onSuccess() {
                try {
                    //MSSDK 初始化成功
                    if (Logger.isEnabled()) {
                        Logger.logInfo("====>\u00a0MSSDK init success");
                    }
                    sdkInitialized = true;
                    if (activityRef != null) {
                        createInterstitial(placementId);
                        MsRewardVideoAd instance = MsRewardVideoAd.getInstance(
                                activityRef.get());
                        instance.setLoadCallback(rewardLoadCallback);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(String msg) {
                //MSSDK 初始化失败
                if (Logger.isEnabled()) {
                    Logger.logInfo("====>\u00a0MSSDK init fail, " + msg);
                }
            }
        });

    }

    /**
     * Stores state and loads nothing. A second call replaces the listener and placement for all
     * later callbacks.
     */
    protected static void loadAd(Activity activity, String placement, AdFacade.AdLoadListener onAdListener) {
        setActivity(activity);
        loadListener = onAdListener;

        placementId = placement;
    }

    protected static boolean isAdReady(Activity activity, boolean video) {
        if (video) {
            // The passed activity is adopted only when no live activity is held; an existing one
            // is kept.
            if (activity != null && (activityRef == null || activityRef.get() == null)) {
                setActivity(activity);
            }
            return MsRewardVideoAd.getInstance(activityRef.get()).isReady();
        }
        return interstitialAd != null && interstitialAd.isReady();
    }
    private static void createInterstitial(String placementId) {
        if (activityRef != null) {
            interstitialAd = new MsInterstitialAd(activityRef.get(), placementId);
            // Sets the interstitial load callback on a worker thread, using the same task as the
            // retry path.
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(reloadInterstitialTask));
        }
    }



    /**
     * Acts only after init has succeeded. It drops the activity, the interstitial and the
     * listener. It keeps sdkInitialized, the placement and both counters, so initSdk does not
     * start init again afterwards.
     */
    protected static void destroy(Activity mActivity) {

        // 销毁 ad sdk
        if (sdkInitialized) {
            SdkBase.onDestroy(mActivity);
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
            interstitialAd = null;
            loadListener = null;
        }
    }

    protected static void pause(Activity mActivity) {
        if (sdkInitialized) {
            SdkBase.onPause(mActivity);
        }
    }

    /**
     * Re-captures the activity, so later shows and readiness checks use this one. restart, resume
     * and start reach the SDK whether or not init has succeeded.
     */
    protected static void restart(Activity mActivity) {
        setActivity(mActivity);
        SdkBase.onRestart(mActivity);
    }

    protected static void resume(Activity mActivity) {
        SdkBase.onResume(mActivity);
    }

    protected static void start(Activity mActivity) {
        SdkBase.onStart(mActivity);
    }
}
