/*
 * Bridges interstitial ads to a Unity listener, keeping one InterstitialAd per placement id in a
 * concurrent map. Calls from the Unity side (loadAd, isAdReady, showAd) look up or create the ad
 * for a placement, and each ad forwards its own wrapper events through the shared adListener. Load
 * results and the show notice go to Unity at once. Open, click, close and display-failure events
 * are queued as PendingMessage and delivered one per task by notifyRunnable, but only while
 * enabled is true and a UnityListener is set. setActivity must be called before any ad can be
 * created or shown, and closing an ad drops it from the map so the next call builds a fresh one.
 */
package com.ms.sdk.unity;

import android.app.Activity;
import android.text.TextUtils;

import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.interstitial.InterstitialAdListener;
import com.ms.sdk.wrapper.interstitial.InterstitialWrapper;
import com.ms.sdk.wrapper.interstitial.InterstitialLoadCallback;

import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import openup.base.NamedTask;
import openup.core.base.runtime.tasks.TaskExecutor;

public class InterstitialManager {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile InterstitialManager instance;

    private Activity activity;
    /**
     * Keyed by placement id; entries are added by getOrCreateAd and removed in onAdClosed.
     */
    private final Map<String, InterstitialAd> ads = new ConcurrentHashMap<>(2);
    /**
     * Gate for delivering queued messages; while it is false, messages still accumulate and wait
     * for setEnabled(true).
     */
    private boolean enabled = true;
    /**
     * FIFO of queued events; Vector synchronizes each single add or remove, since ad callbacks and
     * the drain task may run on different threads.
     */
    private Vector<PendingMessage> pendingMessages = new Vector<>(12);
    private UnityListener unityListener;

    /**
     * Drains the queue one message per run and reposts itself while more remain, so each
     * sendMessage call runs in its own task; with three queued messages it runs three times and
     * stops when the size reaches 0.
     */
    private NamedTask notifyRunnable = new NamedTask("unity-inter-notifyRun") {
        @Override
        public void run() {
            showLog();

            // When delivery is blocked nothing is removed, so the messages wait for a later
            // scheduleNotify.
            if (!enabled || pendingMessages.size() <= 0 || unityListener == null) {
                return;
            }

            PendingMessage message = pendingMessages.remove(0);
            unityListener.sendMessage(message.targetName, message.methodName, message.data);
            if (pendingMessages.size() > 0) {
                TaskExecutor.post(this);
            }
        }
    };

    /**
     * Translates per-ad events into Unity messages keyed by ConfigLoader codes, always passing the
     * ad's placement id as the last argument.
     */
    private InterstitialAd.InterstitialListener adListener = new InterstitialAd.InterstitialListener() {
        @Override
        public void onAdClicked(InterstitialAd ad) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.INTERSTITIAL_CLICK_CODE,ConfigLoader.INTERSTITIAL_CLICK_MESSAGE, ad.placeId);
            }
        }

        @Override
        public void onAdDisplayFailed(InterstitialAd ad, String error) {
            if (unityListener != null) {
                // The wrapper's error text is appended to a fixed prefix before queueing.
                enqueueMessage(ConfigLoader.INTERSTITIAL_DISPLAY_FAIL_CODE,"Interstitial Ad onDisplayedFail() ：" + error, ad.placeId);
            }
        }

        @Override
        public void onAdOpened(InterstitialAd ad) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.INTERSTITIAL_OPENED_CODE,ConfigLoader.INTERSTITIAL_OPENED_MESSAGE, ad.placeId);
            }
        }

        @Override
        public void onAdLoadSucceeded(InterstitialAd ad) {
            if (unityListener != null) {
                // Load results bypass the queue and reach Unity synchronously on the callback's
                // thread, even while enabled is false.
                unityListener.sendMessage(ConfigLoader.INTERSTITIAL_LOAD_SUCCESS_CODE, ConfigLoader.INTERSTITIAL_LOAD_SUCCESS_MESSAGE, ad.placeId);
            }
        }

        @Override
        public void onAdLoadFailed(InterstitialAd ad) {
            if (unityListener != null) {
                unityListener.sendMessage(ConfigLoader.INTERSTITIAL_LOAD_FAIL_CODE, ConfigLoader.INTERSTITIAL_LOAD_FAIL_MESSAGE, ad.placeId);
            }
        }

        @Override
        public void onAdClosed(InterstitialAd ad) {
            if (unityListener != null) {
                enqueueMessage(ConfigLoader.INTERSTITIAL_CLOSED_CODE, ConfigLoader.INTERSTITIAL_CLOSED_MESSAGE, ad.placeId);
            }
            // Dropping the closed ad means a later load, readiness check or show for the same
            // placement builds a new InterstitialAd instead of reusing this one.
            synchronized (ads) {
                ads.remove(ad.placeId);
            }
        }
    };

    public static InterstitialManager getInstance() {
        // The unlocked first check avoids taking the class lock on every call once the instance
        // exists.
        if(instance == null) {
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager();
                }
            }
        }

        return instance;
    }

    /**
     * Appends to the queue and, if enabled, schedules a drain 50 ms later; several enqueues in a
     * row each schedule their own check, which returns early once the queue is empty.
     */
    private void enqueueMessage(String targetName, String methodName, String data) {
        PendingMessage message = new PendingMessage();
        message.targetName = targetName;
        message.methodName = methodName;
        message.data = data;

        pendingMessages.add(message);

        if (enabled) {
            scheduleNotify(50);
        }
    }

    /**
     * Returns the cached ad for placeId, or builds one wired to adListener and caches it; the
     * lookup and the insert use two separate lock blocks on ads.
     */
    private InterstitialAd getOrCreateAd(String placeId) {
        InterstitialAd ad = null;
        synchronized (ads) {
            if (ads.containsKey(placeId)) {
                ad = ads.get(placeId);
            }
        }

        if (ad == null) {
            ad = new InterstitialAd(activity, placeId);
            // The ad registers itself as its own wrapper listener, so wrapper events land in
            // InterstitialAd's onOpened, onClosed and the rest, which forward to adListener.
            ad.setInterstitialAdListener(ad);
            ad.placeId = placeId;
            ad.listener = adListener;

            synchronized (ads) {
                ads.put(placeId, ad);
            }
        }

        return ad;
    }

    /**
     * Waits delay ms, then re-checks the gate and the queue before posting notifyRunnable, because
     * either may change during the delay.
     */
    private void scheduleNotify(int delay) {
        TaskExecutor.postDelayed(new NamedTask("unity-inter-notifySendUnityMessageAfterFocused") {
            @Override
            public void run() {
                showLog();
                if (!enabled || pendingMessages.size() <= 0) {
                    return;
                }

                TaskExecutor.post(notifyRunnable);
            }
        }, delay);
    }

    /** 插屏广告加载成功后，校验是否有效 */
    protected boolean isAdReady(String placeId) {
        boolean ready = false;

        // Without an activity no ad can be built, so the answer is false.
        if (activity == null) {
            return ready;
        }

        // Asking about an unknown placement also creates and caches its ad.
        final InterstitialAd ad = getOrCreateAd(placeId);
        ready = ad.isReady();
        return ready;
    }

    /**
     * Re-enabling with queued messages and a listener starts delivery after 100 ms; disabling only
     * stops future drain steps.
     */
    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && unityListener != null && pendingMessages.size() > 0) {
            scheduleNotify(100);
        }
    }

    protected void findAdOnPause(String cpPlaceId, String page) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAd ad = ads.get(cpPlaceId);
        }
    }

    protected void findAdOnResume(String cpPlaceId, String page) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAd ad = ads.get(cpPlaceId);
        }
    }

    protected void findAdOnDestroy(String cpPlaceId, String page) {
        if (ads.containsKey(cpPlaceId)) {
            InterstitialAd ad = ads.get(cpPlaceId);
        }
    }


    /** 加载插屏广告 */
    protected void loadAd(String cpPlaceId) {
        // Both precondition failures are reported to Unity with the load-fail code and a reason
        // string, and no ad is created.
        if (activity == null) {
            if (unityListener != null) {
                unityListener.sendMessage(ConfigLoader.INTERSTITIAL_LOAD_FAIL_CODE, "activity is null", cpPlaceId);
            }

            return;
        }

        if (TextUtils.isEmpty(cpPlaceId)) {
            if (unityListener != null) {
                unityListener.sendMessage(ConfigLoader.INTERSTITIAL_LOAD_FAIL_CODE, "the cpPlaceId is empty", cpPlaceId);
            }

            return;
        }

        final InterstitialAd ad = getOrCreateAd(cpPlaceId);
        // Loading here means attaching the load callback; the wrapper's results then flow through
        // bindLoadCallback to adListener.
        ad.bindLoadCallback();
    }

    protected void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** 设置 UnityListener */
    protected void setUnityListener(UnityListener unityListener) {
        this.unityListener = unityListener;
    }

    /** 展示插屏广告 */
    protected void showAd(final String cpPlaceId) {
        // With no activity the call returns silently, without even the show notice.
        if (activity == null) {
            return;
        }

        final InterstitialAd ad = getOrCreateAd(cpPlaceId);

        if (unityListener != null) {
            // The show notice carries an empty message string and is sent before the ad is shown.
            unityListener.sendMessage(ConfigLoader.INTERSTITIAL_SHOW_CODE, "", cpPlaceId);
        }

        // The show itself runs 50 ms later as a separate task on the executor.
        TaskExecutor.executeDelayed(new NamedTask("unity-inter-showInterstitial") {
            @Override
            public void run() {
                showLog();
                ad.show();
            }
        }, 50L);
    }

    /**
     * Extends the interstitial wrapper for one placement and acts as its listener, forwarding each
     * event to listener with itself as the argument so the manager can read placeId.
     */
    private static class InterstitialAd extends InterstitialWrapper implements InterstitialAdListener {
        String placeId;
        /**
         * Set when the ad reports it has opened.
         */
        boolean opened;

        InterstitialLoadCallback loadCallback;
        InterstitialListener listener;

        public InterstitialAd(Activity context, String cpPlaceId) {
            super(context, cpPlaceId);
        }

        @Override
        public void onOpened() {
            opened = true;

            if (listener != null) {
                // 广告打开
                listener.onAdOpened(this);
            }
        }

        @Override
        public void onFailed(String error) {
            if (listener != null) {
                // 广告展示失败
                listener.onAdDisplayFailed(this, error);
            }
        }

        @Override
        public void onClicked() {
            if (listener != null) {
                // 广告点击
                listener.onAdClicked(this);
            }
        }

        @Override
        public void onClosed() {
            if (listener != null) {
                // 广告关闭
                listener.onAdClosed(this);
            }
        }

        /**
         * 绑定加载回调，回调成功或者失败时会发送更新消息
         */
        public void bindLoadCallback() {
            // The load callback is built once per ad and reused, then handed to the wrapper again
            // on every call.
            if (loadCallback == null) {
                loadCallback = new InterstitialLoadCallback() {
                    @Override
                    public void onLoadFailed(String placement) {
                        if (listener != null) {
                            // 广告加载失败
                            listener.onAdLoadFailed(InterstitialAd.this);
                        }
                    }

                    @Override
                    public void onLoadSuccess(String placement) {
                        if (listener != null) {
                            // 广告加载成功
                            listener.onAdLoadSucceeded(InterstitialAd.this);
                        }
                    }
                };
            }

            setLoadCallback(loadCallback);
        }

        protected interface InterstitialListener {
            void onAdLoadSucceeded(InterstitialAd ad);

            void onAdLoadFailed(InterstitialAd ad);

            void onAdDisplayFailed(InterstitialAd ad, String error);

            void onAdOpened(InterstitialAd ad);

            void onAdClicked(InterstitialAd ad);

            void onAdClosed(InterstitialAd ad);
        }
    }

    /**
     * One queued Unity call; notifyRunnable passes the three strings to sendMessage in this order.
     */
    private class PendingMessage {
        String targetName;
        String methodName;
        String data;
    }
}
