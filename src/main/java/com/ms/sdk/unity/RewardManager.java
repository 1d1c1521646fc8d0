/*
 * Bridges a single rewarded video ad to a Unity listener. One shared RewardAd is created lazily by
 * ensureRewardAd once an activity is set; bindLoadCallback attaches a load listener, and
 * showRewardAd installs a fresh show listener and shows the ad after a 50 ms delay. Both listeners
 * forward into rewardListener, which sends load results to Unity at once and queues show, play,
 * close, click and reward events as PendingRewardMessage. notifyRunnable delivers those one per
 * task while enabled is true. The report methods pass placement ids to the wrapper and do nothing
 * until the shared ad exists.
 */
package com.ms.sdk.unity;

import android.app.Activity;

import com.ms.sdk.debug.DebugSwitch;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.reward.RewardVideoWrapper;
import com.ms.sdk.wrapper.reward.VideoAdLoadListener;
import com.ms.sdk.wrapper.reward.VideoAdShowListener;

import java.util.Vector;

import openup.base.NamedTask;
import openup.core.base.runtime.tasks.TaskExecutor;

public class RewardManager {
    private static volatile RewardManager instance;

    private Activity activity;
    /**
     * The one ad shared by every placement; placement ids travel with each show call rather than
     * selecting a separate ad.
     */
    private RewardAd rewardAd;
    /**
     * Gate for draining the queue; events still queue while it is false.
     */
    private boolean enabled = true;
    /**
     * FIFO of deferred events, delivered oldest first by notifyRunnable.
     */
    private Vector<PendingRewardMessage> pendingMessages = new Vector<>(12);
    private UnityListener unityListener;

    /**
     * Sends the oldest queued message and reposts itself while any remain, so delivery spreads
     * over consecutive tasks, one message each.
     */
    private NamedTask notifyRunnable = new NamedTask("unity-rwd-notifyRun") {
        @Override
        public void run() {
            showLog();

            // When delivery is blocked the message stays queued for a later scheduleNotify.
            if (!enabled || pendingMessages.size() <= 0 || unityListener == null) {
                return;
            }

            PendingRewardMessage message = pendingMessages.remove(0);
            unityListener.sendMessage(message.targetName, message.methodName, message.data);
            if (pendingMessages.size() > 0) {
                TaskExecutor.post(this);
            }
        }
    };

    /**
     * Creates the shared ad only when an activity exists and none was built yet, wiring it to
     * rewardListener; with no activity rewardAd stays null.
     */
    private void ensureRewardAd() {
        if (activity != null) {
            if (rewardAd == null) {
                rewardAd = new RewardAd(activity);
                rewardAd.listener = rewardListener;
            }
        }
    }

    /**
     * Maps ad events to ConfigLoader codes; load results go straight to Unity, all other events
     * through the queue.
     */
    private RewardAd.RewardListener rewardListener = new RewardAd.RewardListener() {
        @Override
        public void onAdLoadFailed(String placeId) {
            if (unityListener != null) {
                unityListener.sendMessage(ConfigLoader.REWARD_LOAD_FAIL_CODE, ConfigLoader.REWARD_LOAD_FAIL_MESSAGE, placeId);
            }
        }

        @Override
        public void onAdShowFailed(String placeId, String error) {
            if (unityListener != null) {
                // The queued text is the configured prefix, a colon and a space, then the
                // wrapper's error.
                enqueueMessage(ConfigLoader.REWARD_SHOW_FAIL_CODE, ConfigLoader.REWARD_SHOW_FAIL_PREFIX + ": " + error, placeId);
            }
        }

        @Override
        public void onAdShowed(String placeId) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.REWARD_SHOWED_CODE, ConfigLoader.REWARD_SHOWED_MESSAGE, placeId);
            }
        }

        @Override
        public void onAdPlayFailed(String placeId, String error) {
            if (unityListener != null) {
                // Unlike show failures, the play error text is not part of the queued message.
                enqueueMessage(ConfigLoader.REWARD_PLAY_FAIL_CODE, ConfigLoader.REWARD_PLAY_FAIL_MESSAGE, placeId);
            }
        }

        @Override
        public void onAdClosed(String placeId) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.REWARD_CLOSE_CODE, ConfigLoader.REWARD_CLOSE_MESSAGE, placeId);
            }
        }

        @Override
        public void onAdLoaded(String placeId) {
            if (unityListener != null) {
                // Sent synchronously, bypassing the enabled gate, as load failures are.
                unityListener.sendMessage(ConfigLoader.REWARD_LOADED_CODE, ConfigLoader.REWARD_LOADED_MESSAGE, placeId);
            }
        }

        @Override
        public void onRewardGiven(String placeId) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.REWARD_GIVEN_CODE, ConfigLoader.REWARD_GIVEN_MESSAGE, placeId);
            }
        }

        @Override
        public void onRewardClicked(String placeId) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.REWARD_CLICK_CODE, ConfigLoader.REWARD_CLICK_MESSAGE, placeId);
            }
        }


    };

    /**
     * Double-checked lock on the class; the volatile field makes other threads see a fully
     * constructed manager.
     */
    public static RewardManager getInstance() {
        if(instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }

        return instance;
    }

    /**
     * After delay ms, re-checks the gate and the queue before posting notifyRunnable, since either
     * may change meanwhile; the listener check is left to notifyRunnable.
     */
    private void scheduleNotify(int delay) {
        TaskExecutor.postDelayed(new NamedTask("unity-rwd-notifySendUnityMessageAfterFocused") {
            @Override
            public void run() {
                if (!enabled || pendingMessages.size() <= 0) {
                    return;
                }

                TaskExecutor.post(notifyRunnable);
            }
        }, delay);
    }

    /**
     * Queues the event and, when enabled, schedules a drain 50 ms later.
     */
    private void enqueueMessage(String targetName, String methodName, String data) {
        PendingRewardMessage message = new PendingRewardMessage();
        message.targetName = targetName;
        message.methodName = methodName;
        message.data = data;
        // Every queued message carries the same fixed callback name.
        message.callbackName = "callbackMessageKeyFunctionName";

        pendingMessages.add(message);

        if (enabled) {
            scheduleNotify(50);
        }
    }

    /**
     * Forwards data as the second argument and an empty string as the third, immediately and
     * without queueing.
     */
    public void sendToUnity(String targetName, String data) {
        if (unityListener != null) {
            unityListener.sendMessage(targetName, data, "");
        }
    }

    /** 激励视频加载成功后，校验是否有效 */
    protected boolean isRewardReady() {
        // No activity means no ad can exist, so the result is false.
        if (activity == null) {
            return false;
        }

        // Checking readiness creates the shared ad on first use.
        if (rewardAd == null) {
            ensureRewardAd();
        }

        boolean ready = false;

        if (rewardAd != null) {
            ready = rewardAd.isReady();
        }

        return ready;
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Re-enabling with queued messages and a listener starts delivery after 100 ms; disabling
        // only stops future drain steps.
        if (enabled && unityListener != null && pendingMessages.size() > 0) {
            scheduleNotify(100);
        }
    }

    /**
     * Each report call reaches the wrapper only once the shared ad exists; before that the call is
     * dropped.
     */
    protected void reportRewardCancel(String cpPlaceId) {
        if (rewardAd != null) {
            rewardAd.reportRDRewardCancel(cpPlaceId);
        }
    }

    protected void reportRewardClick(String cpPlaceId) {
        if (rewardAd != null) {
            rewardAd.reportRDRewardClick(cpPlaceId);
        }
    }

    protected void reportRewardClose(String cpPlaceId) {
        if (rewardAd != null) {
            rewardAd.reportRDRewardClose(cpPlaceId);
        }
    }

    protected void reportRewardGiven(String cpPlaceId) {
        if (rewardAd != null) {
            rewardAd.reportRDRewardGiven(cpPlaceId);
        }
    }

    protected void reportPluginShowed(String cpPlaceId) {
        if (rewardAd != null) {
            rewardAd.reportPluginShowDid(cpPlaceId);
        }
    }

    /**
     * Created once by bindLoadCallback and reused by later calls.
     */
    VideoAdLoadListener loadCallback;

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** 加载激励视频 */
    protected void bindLoadCallback() {
        // Without an activity the load request is dropped silently, with no failure sent to Unity.
        if (activity == null) {
            return;
        }

        if (loadCallback == null) {
            if (rewardAd == null) {
                ensureRewardAd();
            }

            // The load listener reports with an empty placement id, because one listener serves
            // all placements.
            loadCallback = new VideoAdLoadListener() {
                @Override
                public void onLoadFail() {
                    if (rewardAd != null) {
                        rewardListener.onAdLoadFailed("");
                    }
                }

                @Override
                public void onLoadSuccess() {
                    if (rewardAd != null) {
                        rewardListener.onAdLoaded("");
                    }
                }
            };
        }

        // Each call re-attaches the same listener to the shared ad.
        rewardAd.setLoadCallback(loadCallback);
    }

    /** 设置 UnityListener */
    protected void setUnityListener(UnityListener unityListener) {
        this.unityListener = unityListener;
    }

    /** 显示激励视频 */
    protected void showRewardAd(final String cpPlaceId) {
        // Returns silently, without a show notice, if there is no activity.
        if (activity == null) {
            return;
        }

        if (rewardAd == null) {
            ensureRewardAd();
        }

        if (unityListener != null) {
            // Unity gets the show notice before the delayed show runs.
            unityListener.sendMessage(ConfigLoader.REWARD_SHOW_CODE, "", cpPlaceId);
        }

        // Stored on the shared ad; the delayed task shows this call's own cpPlaceId.
        rewardAd.placeId = cpPlaceId;

        // After 50 ms the task replaces the show listener with one bound to this call's cpPlaceId,
        // so events from this showing carry that id until a later showRewardAd replaces it again.
        TaskExecutor.executeDelayed(new NamedTask("unity-video-show") {
            @Override
            public void run() {
                rewardAd.setVideoAdListener(new VideoAdShowListener() {
                    // A failure to open maps to show-failed with the error text, while an error
                    // during playback maps to play-failed.
                    @Override
                    public void onOpenFail(String errorInfo) {
                        if (rewardListener != null) {
                            rewardListener.onAdShowFailed(cpPlaceId, errorInfo);
                        }
                    }

                    @Override
                    public void onShowError(String errorInfo) {
                        if (rewardListener != null) {
                            rewardListener.onAdPlayFailed(cpPlaceId, errorInfo);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // 视频广告页面点击的回调方法
                        if (rewardListener != null) {
                            // An ad click is reported to Unity with the reward click code.
                            rewardListener.onRewardClicked(cpPlaceId);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        // 广告打开
                        if (rewardListener != null) {
                            rewardListener.onAdShowed(cpPlaceId);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // 广告关闭
                        if (rewardListener != null) {
                            rewardListener.onAdClosed(cpPlaceId);
                        }
                    }

                    @Override
                    public void onRewarded() {
                        if (rewardListener != null) {
                            rewardListener.onRewardGiven(cpPlaceId);
                        }
                    }
                });

                // The new listener is installed before show is called, so events from this showing
                // go to it.
                rewardAd.show(cpPlaceId);

                // The extra plugin report is sent only when the debug switch is on.
                if (DebugSwitch.isEnabled()) {
                    rewardAd.reportPluginShow("will show reward ad from plugin.");
                }
            }
        }, 50L);
    }

    /**
     * Thin subclass of the reward video wrapper holding the manager's listener and the placement
     * id of the most recent show request.
     */
    private static class RewardAd extends RewardVideoWrapper {
        RewardListener listener;
        boolean loaded;
        String placeId;

        public RewardAd(Activity activity) {
            super();
        }

        /**
         * Callback set used by rewardListener; every method takes the placement id that the event
         * belongs to, which is empty for load events.
         */
        protected interface RewardListener {
            void onAdLoadFailed(String placeId);

            void onAdShowFailed(String placeId, String error);

            void onAdShowed(String placeId);

            void onAdPlayFailed(String placeId, String error);

            void onAdClosed(String placeId);

            void onAdLoaded(String placeId);

            void onRewardGiven(String placeId);

            void onRewardClicked(String placeId);
        }
    }

    /**
     * One deferred Unity call; notifyRunnable passes targetName, methodName and data to
     * sendMessage in that order.
     */
    private class PendingRewardMessage {
        String targetName;
        String methodName;
        String data;
        String callbackName;
    }
}
