/*
 * Interstitial wrapper bound to one placement and a weakly held Activity. isValidated reuses a
 * still-fresh adapter or rebuilds config and strategy to obtain one for the first affiliate, and
 * setLoadCallback and the base poll report that result to an InterstitialLoadCallback. show
 * throttles repeated taps, then posts showAfterCheck, which validates again and calls playAd.
 * playAd attaches a listener that forwards open, click and close to the InterstitialAdListener and
 * sends reports. Closing or failing releases the owner key, destroys the adapter, schedules a
 * reload and drops the listener, so one listener serves one show.
 */
package com.ms.sdk.wrapper.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.adapter.MsBaseAdListener;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.adconfig.InterstitialConfig;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.load.LoadManager;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.MsBaseWrapper;

import openup.base.OpenUpBase;
import openup.base.NamedTask;
import platform.base.core.log.LogUtils;
import app.webview.useragent.UserAgentResolver;
import common.base.core.module.init.AppDataInitializer;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 此类中没有生成新的线程，持有二方AD对象引用。
 */
public class InterstitialWrapper extends MsBaseWrapper<InterstitialLoadCallback> {
    private InterstitialConfig mConfig;
    /**
     * Set in playAd and cleared by logShowNOK, so at most one FAILED_SHOW report goes out per
     * play.
     */
    private boolean mLogShowOk; // 是否显示成功
    /**
     * Held weakly so the wrapper does not keep the Activity alive. get() can return null once the
     * Activity is collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Time of the last playAd. show ignores calls made within 2.5 seconds of it.
     */
    private long mLastShowingILTime;
    private InterstitialAdListener mMsInterstitialAdListener;// show广告对外的回调

    public InterstitialWrapper(Activity activity, String cpPlacement) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        mContext = new WeakReference<>(activity);
        mCpPlacement = cpPlacement;
    }

    private MsBaseAdListener getMsBaseAdListener() {
        // A new listener is attached on each playAd. Open and click callbacks reach the user
        // through TaskExecutor, while onFailed and onClosed run on the thread that called the
        // adapter's listener.
        return new MsBaseAdListener() {

            @Override
            public void onAdClicked() {
                resetAdPeekTemp();
                LogUtils.info("MsInterstitial onAdClicked: " + mCpPlacement);
                TaskExecutor.post(new NamedTask("onAdClicked", new Runnable() {
                    @Override
                    public void run() {
                        if (mMsInterstitialAdListener != null) {
                            mMsInterstitialAdListener.onClicked();
                        }
                    }
                }));
                ReportAdEvent(AdsEvent.CLICK);
            }

            @Override
            public void onAdClosed() {
                resetAdPeekTemp();
                LogUtils.info("MsInterstitial onAdClosed: " + mCpPlacement);
                // Releases the owner key that playAd set.
                LoadManager.getInstance().setOwnerKey(null);

                // The report is built before destroy clears mShowingAdapter, because
                // createReportEntity returns null without an adapter.
                ReportAdEvent(AdsEvent.CLOSE);
                destroy();
                loadAfterClose();
                if (mMsInterstitialAdListener != null) {
                    mMsInterstitialAdListener.onClosed();
                    // Dropped so a later close or failure does not notify the same caller again.
                    mMsInterstitialAdListener = null;
                }
            }

            @Override
            public void onAdOpenFail(final String message) {
                LogUtils.info("MsInterstitial onAdOpenFail: " + mCpPlacement + ", message: " + message);
                // Kept for the FAILED_SHOW report that logShowNOK sends.
                showFailReson = message;
                logShowNOK();

                // Told before the close path below drops the listener.
                if (mMsInterstitialAdListener != null) {
                    mMsInterstitialAdListener.onFailed(message);
                }
                // Reuses the close path, so a failed open also reports CLOSE, destroys the adapter
                // and schedules a reload.
                onAdClosed();
            }

            @Override
            public void onAdOpened() {
                resetAdPeekTemp();
                LogUtils.info("MsInterstitial onAdOpened: " + mCpPlacement);
                TaskExecutor.post(new NamedTask("onAdOpened", new Runnable() {
                    @Override
                    public void run() {
                        if (mMsInterstitialAdListener != null) {
                            mMsInterstitialAdListener.onOpened();
                        }
                    }
                }));
                ReportAdEvent(AdsEvent.TO_SHOW);
            }

            @Override
            public void onAdRewarded() {
                resetAdPeekTemp();
            }

            @Override
            public void onImpression(String info) {
                // Kept for later CLICK reports as well as this DID_SHOW one.
                impressData = info;
                ReportAdEvent(AdsEvent.DID_SHOW);
            }

        };
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    @Override
    public boolean isReady() {
        // Returns false while an ad is on screen or app data is unavailable. Otherwise it runs
        // isValidated, which may replace mShowingAdapter and restamp the peek as a side effect.
        if (mShowingAdapter != null && mShowingAdapter.isShown()) {
            return false;
        }

        if (!AppDataInitializer.isAvailable(OpenUpBase.getAppContext())) {
            return false;
        }
        return isValidated() && isCanFill();
    }

    @Override
    protected boolean isValidated() {
        // A current adapter is reused if it is valid and its peek is at most five seconds old. A
        // stale one is dropped, and a new one is obtained from a rebuilt strategy. Any exception
        // yields false.
        boolean canShow = false;
        try {
            if (mShowingAdapter != null && mShowingAdapter.isValid()) {
                if (!errorInCallBack()) {
                    return true;
                } else {
                    mAdPeekStamp = 0;
                    mShowingAdapter = null;
                }
            }
            resetConfig();
            if (mConfig == null) {
                return false;
            }
            // The strategy is replaced on every rebuild, so loadAfterClose restarts the latest
            // one.
            mRequest = RequestStrategyFactory.getStrategy(mConfig);
            if (mRequest == null) {
                return false;
            }
            // Only the first configured affiliate is asked. An empty affiliate list throws here,
            // and the catch below turns that into false.
            mShowingAdapter = mRequest.obtainAdapter(mContext.get(), mConfig.getAffInfos().get(0).mAffName, true);
            canShow = mShowingAdapter != null && mShowingAdapter.isReady();
            if (!canShow) {
                mShowingAdapter = null;
            }
            // The new stamp opens the five-second freshness window that the next call checks
            // through errorInCallBack.
            if (mShowingAdapter != null) {
                mShowReqestId = mShowingAdapter.getRequestId();
                mAdPeekStamp = System.currentTimeMillis();
            }
            LogUtils.debug("Inter ads :" + mCpPlacement + " isReady return " + canShow);
        } catch (Throwable e) {
            canShow = false;
            LogUtils.debug("Inter ads " + mCpPlacement + " isReady return false, exception happened :" + e.getMessage());
        }
        return canShow;
    }

    @Override
    protected void playAd() {

        // Expects isValidated to have left a non-null adapter with affiliate info. The listener is
        // attached before show, so callbacks that fire during show are delivered.
        LoadManager.getInstance().setOwnerKey(mShowingAdapter.getAffInfo().getPrimaryKey());
        AdConfigManager.getInstance().resetConsentFlags();
        mLogShowOk = true;
        mLastShowingILTime = System.currentTimeMillis();

        mShowingAdapter.setMsBaseAdListener(getMsBaseAdListener());
        mShowingAdapter.show();

        if (mRequest != null) {
            mRequest.onAdShown(mShowingAdapter);
        }
    }

    @Override
    protected void resetConfig() {
        // A missing config leaves mConfig null, and isValidated then returns false.
        String configId = MsAdType.INTERSTITIAL + "_" + ConfigLoader.CONFIG_KEY_SUFFIX;

        mConfig = AdConfigManager.getInstance().getInterstitialConfig(configId);
    }

    @Override
    protected void loadFailFromWrapper(InterstitialLoadCallback callback) {
        // The argument is not used; the current mAdLoadCallback field is notified.
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onLoadFailed(mCpPlacement);
        }
    }

    @Override
    protected void loadSuccessFromLoadWrapper(InterstitialLoadCallback callback) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onLoadSuccess(mCpPlacement);
        }
    }

    @Override
    protected void setLoadCallback(InterstitialLoadCallback callback) {
        // If an ad is already valid, success is reported at once and any running poll is
        // cancelled. Otherwise a poll starts only when none is running (count 0): the count is set
        // to 1 and mLoadWrapper is posted after three seconds. A null callback still triggers
        // validation and polling.
        mAdLoadCallback = callback;
        if (isValidated()) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onLoadSuccess(mCpPlacement);
            }
            if (mLoadCallCount.get() > 0) {
                mLoadCallCount.set(0);
                TaskExecutor.cancel(mLoadWrapper);
            }
        } else {
            if (mLoadCallCount.get() == 0) {
                mLoadCallCount.set(1);
                TaskExecutor.cancel(mLoadWrapper);
                TaskExecutor.postDelayed(mLoadWrapper, 3000);
            }
        }
    }

    @Override
    public boolean isRewardCallback() {
        return false;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.mMsInterstitialAdListener = listener;
    }

    private void logIsReadyResult(boolean ready, boolean paused, String failInfo) {
        // 如果有准备好的广告不需要记录,只统计没准备好的情况
        if (!ready && SdkConfig.getInstance().isEnabled()) {
            try {
                HashMap<String, String> logMap = new HashMap<String, String>();
                logMap.put(ConfigLoader.KEY_PLACEMENT, mCpPlacement);
                logMap.put(ConfigLoader.KEY_PAUSED, paused ? "1" : "0");
                if (paused) {

                    if (mShowingAdapter != null) {
                        if (mShowingAdapter.getAffInfo() != null && mShowingAdapter.getAffInfo().mAffJson != null) {
                            String encodeUrl = "";
                            encodeUrl = URLEncoder.encode(mShowingAdapter.getAffInfo().mAffJson, UserAgentResolver.URL_ENCODING);
                            logMap.put(ConfigLoader.KEY_AFF_JSON, encodeUrl);
                        }
                        logMap.put(ConfigLoader.KEY_REQUEST_ID, mShowReqestId);
                    }

                }
                if (!TextUtils.isEmpty(failInfo)) {
                    logMap.put(UserAgentResolver.KEY_FAIL_INFO, failInfo);
                }

                ModuleInitializer.create().event(ConfigLoader.EVENT_IS_READY_RESULT).params(logMap).send();
            } catch (Throwable e) {
            }
        }
    }

    private void logShowNOK() {
        if (!mLogShowOk) {
            return;
        }
        mLogShowOk = false;
        ReportAdEvent(AdsEvent.FAILED_SHOW);
    }

    private void showAfterCheck() {
        // Validates on TaskExecutor. If validation fails, or playing throws, the listener gets
        // onFailed then onClosed and is dropped.
        TaskExecutor.post(new NamedTask("interadsWrapper showAfterCheck"){

            @Override
            public void run() {
                showLog();
                if (!isValidated()) {
                    LogUtils.debug(" interads not ready");
                    if (mMsInterstitialAdListener != null) {
                        mMsInterstitialAdListener.onFailed("Ads not ready");
                        mMsInterstitialAdListener.onClosed();
                        mMsInterstitialAdListener = null;
                    }
                    return;
                }
                try {
                    if (mShowingAdapter != null) {
                        // Tags the affiliate with this placement before it is played.
                        mShowingAdapter.getAffInfo().mCpApId = mCpPlacement;
                        playAd();
                    } else {

                        LogUtils.verbose("inter ads " + mCpPlacement + "没有达到显示条件");
                    }
                } catch (Throwable e) {
                    if (mMsInterstitialAdListener != null) {
                        mMsInterstitialAdListener.onFailed(e.getMessage());
                        mMsInterstitialAdListener.onClosed();
                        mMsInterstitialAdListener = null;
                    }
                }
            }

        });

    }

    public void show() {
        //屏蔽多余点击
        if (!judgeShowByIntervalTime()) {
            if (mMsInterstitialAdListener != null) {
                mMsInterstitialAdListener.onFailed("Click to play continuously, ignore clicks");
                mMsInterstitialAdListener.onClosed();
                mMsInterstitialAdListener = null;
            }
            return;
        }
        // markShow runs before the showing check, so a call rejected below still restarts the
        // one-second window.
        markShow();
        // A call made while an ad is shown, or within 2.5 seconds of the last playAd, only logs
        // and returns without notifying the listener.
        if (mShowingAdapter != null && mShowingAdapter.isShown()
                || (System.currentTimeMillis() - mLastShowingILTime < 2500)) {
            LogUtils.error("IL Ad is showing now, please wait a moment.");
            return;
        }
        showAfterCheck();
    }

}
