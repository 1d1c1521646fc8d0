/*
 * Shows reward video ads. isValidated builds a request strategy from the reward-video config,
 * peeks a ready adapter and caches it. show() runs its checks, then on a posted task moves the
 * cached adapter into mShowingAdapter and calls playAd. playAd attaches a listener that turns the
 * adapter's callbacks into status changes, event reports and calls to the app's
 * VideoAdShowListener. On close the wrapper clears the owner key, destroys the ad and loads again,
 * so a later isValidated call can peek a fresh adapter. setLoadCallback reports a load at once or
 * schedules the load wrapper to retry.
 */
package com.ms.sdk.wrapper.reward;

import android.text.TextUtils;

import com.ms.sdk.MsSDK;
import com.ms.sdk.adapter.MsBaseAdListener;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.adconfig.RewardVideoConfig;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.load.LoadManager;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;
import com.ms.sdk.report.DebugLogger;
import com.ms.sdk.strings.ConfigLoader;
import com.ms.sdk.wrapper.MsBaseWrapper;

import openup.base.NamedTask;
import openup.base.OpenUpBase;
import app.webview.useragent.UserAgentResolver;
import common.base.core.module.init.AppDataInitializer;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 激励视频包装类
 */

public class RewardVideoWrapper extends MsBaseWrapper<VideoAdLoadListener> {
    /**
     * Looked up by resetConfig on each validation that cannot reuse a cached adapter; null when no
     * config exists for the key.
     */
    private RewardVideoConfig mConfig;
    /**
     * Filled only by isValidated with an adapter that reported ready. show() hands it over to
     * mShowingAdapter and clears it.
     */
    private MsBaseAdapter mPeekedRewardVideoAdapter;
    /**
     * Set to null after a close or a rejected show, so each listener gets at most one close
     * sequence.
     */
    private VideoAdShowListener mAdShowListener;
    /**
     * Last status given to changeShowStatusAndReport; tryToGiveReward and notifyGiveReword use it
     * to tell a rewarded or closed ad from one that ended early.
     */
    private AdsEvent mViewShowStatus;
    private long mVideoStartTime; //视频广告开始播放时间
    private long videoTime = 0;//记录视频播放时长
    private boolean isRewardCallback = false;
    /**
     * Counts NT_FOUND reports, so a missing config is reported at most three times.
     */
    private int mConfigMissedCount;

    /**
     * Returns true and counts a miss only for a null config while fewer than three misses have
     * been counted. For example, the fourth null config returns false. A config that is found does
     * not reset the count.
     */
    private boolean canReportNTFound(RewardVideoConfig config) {
        if (config == null && mConfigMissedCount < 3) {
            mConfigMissedCount = mConfigMissedCount + 1;
            return true;
        } else {
            return false;
        }
    }


    /**
     * 更新状态，状态变化上报
     */
    private void changeShowStatusAndReport(AdsEvent status) {
        resetAdPeekTemp();
        mViewShowStatus = status;
        // The flag stays true after a later CLOSE status. Only playAd clears it, so
        // notifyGiveReword can still see the reward after the ad closes.
        if (mViewShowStatus == AdsEvent.GIVEN_REWORD) {
            isRewardCallback = true;
        }
        // 上报状态
        ReportAdEvent(status);
    }

    /**
     * 广告回调监听
     *
     */
    private MsBaseAdListener getMsBaseAdListener() {
        // Each callback records and reports the status before it calls the app's listener.
        return new MsBaseAdListener() {
            @Override
            public void onAdOpenFail(String reason) {
                LogUtils.info("RewardVideo onAdOpenFail: " + mCpPlacement + " reason : " + reason);
                showFailReson = reason;
                changeShowStatusAndReport(AdsEvent.FAILED_SHOW);
                if (mAdShowListener != null) {
                    mAdShowListener.onOpenFail(reason);
                }
                LogUtils.error("RewardVideo onAdOpenFail, message: " + reason);

                //播放失败产生结束回调
                onAdClosed();
            }

            @Override
            public void onAdClicked() {
                LogUtils.debug("RewardVideo onAdClicked " + mCpPlacement);
                changeShowStatusAndReport(AdsEvent.CLICK);
                if (mAdShowListener != null) {
                    mAdShowListener.onAdClicked();
                }
            }

            @Override
            public void onAdOpened() {
                LogUtils.info("RewardVideo onAdOpened: " + mCpPlacement);
                changeShowStatusAndReport(AdsEvent.TO_SHOW);
                if (mAdShowListener != null) {
                    mAdShowListener.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                LogUtils.debug("RewardVideo onAdClosed " + mCpPlacement);
                changeShowStatusAndReport(AdsEvent.CLOSE);
                // Undoes the owner key that playAd set, and the config manager listener.
                resetAppStatusAndShowingAdToken();
                // 销毁之前的广告
                destroy();
                loadAfterClose();
                if (mAdShowListener != null) {
                    mAdShowListener.onAdClosed();
                    // Cleared so that a second close callback from the adapter does not reach the
                    // app again.
                    mAdShowListener = null;
                }
            }

            @Override
            public void onImpression(String info) {
                impressData = info;
                changeShowStatusAndReport(AdsEvent.DID_SHOW);
            }

            @Override
            public void onAdRewarded() {
                LogUtils.info("RewardVideo onAdRewarded: " + mCpPlacement);
                changeShowStatusAndReport(AdsEvent.GIVEN_REWORD);
                if (mAdShowListener != null) {
                    mAdShowListener.onRewarded();
                }
            }
        };
    }

    private void resetAppStatusAndShowingAdToken() {
        AdConfigManager.getInstance().setListener(null);
        LoadManager.getInstance().setOwnerKey(null);
    }

    /**
     * Returns the milliseconds since playAd stamped the start, then clears the stamp so the next
     * call returns 0. For example, start 10000 and now 25000 give 15000.
     */
    private long getVideoTime() {
        videoTime = 0;
        if (mVideoStartTime > 0) {
            videoTime = System.currentTimeMillis() - mVideoStartTime;
            mVideoStartTime = 0;
        }
        return videoTime;
    }

    /**
     * Acts only when neither a reward nor a close was recorded. It tells the app, on a posted
     * task, of an error and a close, and destroys the showing adapter if it was shown. The task
     * reads mAdShowListener when it runs, not when it is posted.
     */
    private void tryToGiveReward() {
        if (mViewShowStatus != AdsEvent.GIVEN_REWORD && mViewShowStatus != AdsEvent.CLOSE) {
            TaskExecutor.post(new NamedTask("tryToGiveReward", new Runnable() {
                @Override
                public void run() {
                    if (mAdShowListener != null) {
                        mAdShowListener.onShowError("ERROR: Abnormal return to the game!");
                        mAdShowListener.onAdClosed();
                    }
                    LogUtils.debug("MsRewardVideoWrapper onAppStatusChange call onVideoAdClosed()");
                }
            }));

            // 释放已展示的广告
            if (mShowingAdapter != null && mShowingAdapter.isShown()) {
                mShowingAdapter.destroy();
                mShowingAdapter = null;
            }
        }
    }

    private void judgeReward() {
    }

    private void notifyGiveReword() {
        if (mAdShowListener != null) {
            // A failed show is reported before the reward flag is checked, so the app gets the
            // error even if the flag is set.
            if (mViewShowStatus == AdsEvent.FAILED_SHOW) {
                mAdShowListener.onShowError("Watch ads has error failed show");
            } else if (isRewardCallback) {
                mAdShowListener.onRewarded();
            }
        }
    }


    @Override
    public boolean isRewardCallback() {
        return isRewardCallback;
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public boolean isReady() {
        // An ad that is still showing makes the wrapper not ready, whatever is cached.
        if (mShowingAdapter != null) {
            return false;
        }

        boolean isReady = AppDataInitializer.isAvailable(OpenUpBase.getAppContext());
        if (!isReady) {
            return false;
        }
        // 请求广告
        return isValidated() && isCanFill();
    }


    /**
     * The checks run in order. An empty placement is dropped with only a log and no listener call.
     * A failed validation or the interval gate sends onOpenFail and onAdClosed, then clears the
     * listener.
     */
    public void show(String cpPlacement) {
        if (TextUtils.isEmpty(cpPlacement)) {
            LogUtils.warn(" invalidated placement");
            return;
        }
        mCpPlacement = cpPlacement;
        if (!isValidated()) {
            if (mAdShowListener != null) {
                mAdShowListener.onOpenFail("Ads not ready,try it later");
                mAdShowListener.onAdClosed();
                mAdShowListener = null;
            }
            return;
        }

        // 根据上次广告显示时间，判断走广告还是不走广告
        boolean isJudgeByTime = judgeShowByIntervalTime();
        if (!isJudgeByTime) {
            if (mAdShowListener != null) {
                mAdShowListener.onOpenFail("Click to play continuously, ignore clicks");
                mAdShowListener.onAdClosed();
                mAdShowListener = null;
            }

            return;
        }

        markShow();
        TaskExecutor.post(new NamedTask("show") {
            @Override
            public void run() {
                showLog();
                try {
                    // The cached adapter may be gone by the time the task runs. In that case only
                    // a warning is logged and the listener is not called.
                    if (mPeekedRewardVideoAdapter != null) {
                        mShowingAdapter = mPeekedRewardVideoAdapter;
                        mPeekedRewardVideoAdapter = null;
                        MsAffInfo info = mShowingAdapter.getAffInfo();
                        if (info != null) {
                            //cp定义placement
                            info.mCpApId = mCpPlacement;
                        }
                        playAd();
                    } else {
                        LogUtils.warn("视频广告没有达到显示条件");

                    }
                } catch (Throwable e) {

                }
            }
        });
    }

    public void setVideoAdListener(VideoAdShowListener listener) {
        mAdShowListener = listener;
    }

    @Override
    protected void playAd() {
        if (mShowingAdapter != null) {
            if (mShowingAdapter.getAffInfo() != null) {
                LogUtils.debug("视频广告展示,key is ：" + mShowingAdapter.getAffInfo().mAffKey);
            }
            // Cleared so that a reward from the previous ad is not reported for this one.
            isRewardCallback = false;

            mAdPeekStamp = System.currentTimeMillis();
            mShowReqestId = mShowingAdapter.getRequestId();
            // The primary key is recorded as owner for the whole showing;
            // resetAppStatusAndShowingAdToken clears it on close.
            LoadManager.getInstance().setOwnerKey(mShowingAdapter.getAffInfo().getPrimaryKey());
            mVideoStartTime = System.currentTimeMillis();
            AdConfigManager.getInstance().resetConsentFlags();

            // The listener is attached before show(), so callbacks fired during show() are caught.
            mShowingAdapter.setMsBaseAdListener(getMsBaseAdListener());
            mShowingAdapter.show();
            if (mRequest != null) {
                mRequest.onAdShown(mShowingAdapter);
            }
        }
    }

    /**
     * 验证当前是否可以显示广告
     */
    @Override
    protected boolean isValidated() {
        // Reuses the cached adapter while it stays valid and errorInCallBack is false. Otherwise
        // it drops the cache and the peek stamp, reloads the config, builds a strategy and asks
        // for a new adapter.
        if (mPeekedRewardVideoAdapter != null && mPeekedRewardVideoAdapter.isValid()) {
            boolean errorInCallBack = errorInCallBack();
            //异常回调
            if (!errorInCallBack) {
                return true;
            }
            //重置暂存的广告
            mAdPeekStamp = 0;
            mPeekedRewardVideoAdapter = null;
        }

        resetConfig();
        if (mConfig == null) {
            return false;
        }
        mRequest = RequestStrategyFactory.getStrategy(mConfig);
        if (mRequest == null) {
            return false;
        }
        // Only the first aff info's name is passed, so the config must list at least one.
        MsBaseAdapter adapter = mRequest.obtainAdapter(MsSDK.getContext(), mConfig.getAffInfos().get(0).mAffName, false);
        boolean result = adapter != null && adapter.isReady();
        if (!result) {
            adapter = null;
        }

        if (adapter != null) {
            LogUtils.debug("MsRewardVideoWrapper peek成功，key: " + adapter.getAffInfo().mAffKey);
        } else {
            LogUtils.debug("MsRewardVideoWrapper peek失败 ");
        }
        if (adapter != null) {
            // The adapter is cached, with its peek time, only when it exists and reports ready.
            mPeekedRewardVideoAdapter = adapter;
            mAdPeekStamp = System.currentTimeMillis();
        }
        return result;
    }


    @Override
    public void setLoadCallback(VideoAdLoadListener callback) {
        mAdLoadCallback = callback;
        // A ready ad reports success at once and cancels any pending retry. Otherwise
        // mLoadCallCount, used as a 0/1 guard, lets only the first failed call schedule
        // mLoadWrapper 3000 ms later, so repeated calls do not push the retry back.
        if (isValidated()) {
            if (mAdLoadCallback != null) {
                mAdLoadCallback.onLoadSuccess();
            }
            if (mLoadCallCount.get() > 0) {
                mLoadCallCount.set(0);
                TaskExecutor.cancel(mLoadWrapper);
            }
        } else {
            if (mLoadCallCount.get() == 0) {
                mLoadCallCount.set(1);
                TaskExecutor.cancel(mLoadWrapper);
                TaskExecutor.postDelayed(mLoadWrapper, 3 * 1000);
            }

        }

    }

    @Override
    protected void resetConfig() {
        StringBuilder builder = new StringBuilder();
        // The key is the ad type, an underscore and the shared suffix.
        builder.append(MsAdType.REWARDVIDEO).append("_").append(ConfigLoader.AD_KEY_SUFFIX);
        mConfig = AdConfigManager.getInstance().getRewardVideoConfig(builder.toString());
        if (canReportNTFound(mConfig)) {
            ReportAdEvent(AdsEvent.NT_FOUND);
            LogUtils.error("视频广告位没有查询到有效配置，请稍后重试");
        }
    }

    @Override
    protected void loadSuccessFromLoadWrapper(VideoAdLoadListener callback) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onLoadSuccess();
        }
    }

    @Override
    protected void loadFailFromWrapper(VideoAdLoadListener callback) {
        if (mAdLoadCallback != null) {
            mAdLoadCallback.onLoadFail();
        }
    }


    /**
     * Each report method sends the placement, the showing ad's aff JSON, the caller's ext and the
     * request id that playAd recorded.
     */
    public void reportPluginShow(String ext) {
        DebugLogger.reportPluginShow(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    public void reportPluginShowDid(String ext) {
        DebugLogger.reportPluginShowDid(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    public void reportRDRewardClick(String ext) {
        DebugLogger.reportRewardClick(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    public void reportRDRewardGiven(String ext) {
        DebugLogger.reportRewardGiven(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    public void reportRDRewardCancel(String ext) {
        DebugLogger.reportRewardCancel(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    public void reportRDRewardClose(String ext) {
        DebugLogger.reportRewardClose(mCpPlacement, getShowingAffinfoJson(), ext, mShowReqestId);
    }

    private boolean canReprotIsReay() {
        return false;
    }

    /**
     * Sends an is-ready event only for a not-ready result while the SDK config is enabled. The
     * can-report flag goes as "0" or "1". When reporting is allowed and an adapter is cached, the
     * event also carries its aff JSON and the current request id.
     */
    private void logIsReadyResult(boolean isReady, boolean canReportReady, String reason) {
        if (isReady) {

        } else {
            if (SdkConfig.getInstance().isEnabled()) {
                try {
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put(ConfigLoader.KEY_CAN_REPORT_READY, "0");
                    if (canReportReady) {
                        eventMap.put(ConfigLoader.KEY_CAN_REPORT_READY, "1");
                        // 复用peek广告对应信息
                        if (mPeekedRewardVideoAdapter != null) {
                            if (mPeekedRewardVideoAdapter.getAffInfo() != null) {
                                String affJson = mPeekedRewardVideoAdapter.getAffInfo().mAffJson;
                                if (affJson != null) {
                                    // The JSON is URL-encoded so that it can travel as a single
                                    // parameter value.
                                    String utf8JsonValue = URLEncoder.encode(affJson, UserAgentResolver.CHARSET_NAME);
                                    eventMap.put(ConfigLoader.KEY_AFF_JSON, utf8JsonValue);

                                }
                            }
                            eventMap.put(ConfigLoader.KEY_REQUEST_ID, mShowReqestId);
                        }
                    }
                    if (!TextUtils.isEmpty(reason)) {
                        eventMap.put(UserAgentResolver.KEY_REASON, reason);
                    }
                    ModuleInitializer.create().event(ConfigLoader.EVENT_IS_READY).params(eventMap).send();
                } catch (Throwable e) {

                }
            }
        }

    }
}
