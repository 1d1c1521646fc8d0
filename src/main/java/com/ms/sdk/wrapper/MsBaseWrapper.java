/*
 * Base for ad wrappers that find a ready ad, pass load results to an external callback of type T,
 * and turn show lifecycle events into reports. A subclass's setLoadCallback starts mLoadWrapper,
 * which calls isValidated every three seconds until it succeeds or reaches its retry cap, then
 * posts loadSuccessFromLoadWrapper or loadFailFromWrapper. isValidated stamps mAdPeekStamp when it
 * picks an adapter, and errorInCallBack treats an old stamp as stale. ReportAdEvent sends each
 * AdsEvent to one reporter method, building entities from mShowingAdapter, mCpPlacement and
 * mShowReqestId, so those must be set before events fire.
 */
package com.ms.sdk.wrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.MsSDK;
import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.report.AdReporter;
import com.ms.sdk.report.InterstitialReporter;
import com.ms.sdk.report.ReportEntity;
import com.ms.sdk.report.RewardVideoReporter;
import com.ms.sdk.managerad.strategy.AdRequestStrategy;
import com.ms.sdk.strings.ConfigLoader;

import openup.base.NamedTask;
import platform.base.core.log.LogUtils;
import openup.core.base.runtime.tasks.TaskExecutor;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 此类中没有生成新的线程，持有二方AD对象引用， 要注意生成新线程并且防止AD对象内存泄漏的接口定义或者使用， 比如Handler需要用WeakhHandler封装防止Activity
 * 的内存泄漏。
 */
public abstract class MsBaseWrapper<T> {
    /**
     * The starting mDefaultMinFillTime. The age limit of a peek that errorInCallBack checks is
     * MAX_DELAY_SHOW_TIME, of the same value.
     */
    protected static final int MAX_DEFAULT_MIN_TIME = 5000;
    protected static final int MAX_DEFAULT_ADD_TIME = 45000;
    /**
     * Measured in seconds: judgeShowByIntervalTime multiplies it by 1000.
     */
    protected static final int MIN_INTERVAL_CLICK_TIME = 1;
    private static final int MAX_DELAY_SHOW_TIME = 5000;

    protected String mCpPlacement = "";// adPlacement的id
    protected int mCallFillCount;
    protected long mLastShowClickTime;// 记录上次点击发生的的时间，为的是短时间重复点击的时候，并不会重复显示多个Ads。
    protected String mShowReqestId;
    /**
     * Zero means no peek is pending. The interstitial listener clears it on click, open, close and
     * reward.
     */
    protected long mAdPeekStamp;// 记录广告peek动作发生的时间

    // 上次填充时间
    protected long mLastFillTime;

    protected T mAdLoadCallback;// 外部传过来的广告持有对象
    /**
     * Shared by setLoadCallback and mLoadWrapper. Zero means no poll is scheduled, and the poll
     * sets it back to zero on success or on final failure.
     */
    protected AtomicInteger mLoadCallCount = new AtomicInteger(0);// 记录从LoadWrapper循环了多少次
    /**
     * Set by the open-failure callback and sent as the info of the FAILED_SHOW report.
     */
    protected String showFailReson;
    /**
     * Latest impression payload from the adapter. The DID_SHOW, CLICK and GIVEN_REWORD reports
     * attach it through createReportEntityWithImpressData.
     */
    protected String impressData;
    private AdReporter reporter;// 上报的接口

    public MsBaseAdapter mShowingAdapter; // 广告展示时适配器的实例
    /**
     * Rebuilt by the subclass's isValidated from the current config. loadAfterClose and
     * getReadyAffNames use whichever instance was set last.
     */
    protected AdRequestStrategy<MsBaseAdapter> mRequest;
    protected int mDefaultMinFillTime = MAX_DEFAULT_MIN_TIME;

    /**
     * getAdType() runs here before subclass fields are set, so overrides must return a constant.
     * Only interstitial and rewarded-video types get a reporter; for any other type the reporter
     * stays null.
     */
    public MsBaseWrapper() {
        super();
        if (getAdType() == MsAdType.INTERSTITIAL) {
            reporter = new InterstitialReporter();
        } else if (getAdType() == MsAdType.REWARDVIDEO) {
            reporter = new RewardVideoReporter();
        }
    }

    // 检测参数是否有空的
    private String checkParams(MsBaseAdapter baseAdapter, String... params) {
        // Returns "" when everything is present, otherwise a message for the first problem. A null
        // adapter takes precedence over the params, and for the params only the index of the first
        // empty one is given, e.g. (adapter, "p", "") yields "1 param is null ".
        String errorInfo = "";
        if (baseAdapter == null) {
            errorInfo = " adapter is null";
        } else {
            for (int i = 0; i < params.length; i++) {
                if (TextUtils.isEmpty(params[i])) {
                    errorInfo = i + " param is null ";
                    break;
                }
            }
        }
        return errorInfo;
    }

    private String getReadyAffNames() {
        // Joins the valid affiliate names with "|||" and cuts the three leading separator
        // characters, e.g. {a, b} builds "|||a|||b" and returns "a|||b", while an empty set
        // returns "". HashSet order is unspecified, so the name order can vary.
        HashSet<String> validAffNames = mRequest.getValidAffNames();

        StringBuilder builder = new StringBuilder();
        for (String name : validAffNames) {
            builder.append("|||").append(name);
        }
        String retStr = "";

        if (builder.length() > 3) {
            retStr = builder.substring(3);
        }

        return retStr;
    }

    protected boolean errorInCallBack() {
        // True only when a peek was stamped and more than five seconds have passed. For example, a
        // stamp at 1000 ms checked at 6001 ms gives true, and checked at 6000 ms gives false.
        return mAdPeekStamp > 0 && ((System.currentTimeMillis() - mAdPeekStamp) > MAX_DELAY_SHOW_TIME);
    }

    protected final void loadAfterClose() {
        // Restarts the last strategy one second after a close, so the next ad begins loading. It
        // does nothing if no strategy was built or the SDK context is null. The context is read
        // now, not when the task runs.
        if (mRequest != null) {
            final Context context = MsSDK.getContext();
            if (context != null) {
                TaskExecutor.postDelayed(new NamedTask("loadAfterClose") {
                    @Override
                    public void run() {
                        showLog();
                        mRequest.start(context);
                    }
                }, 1000);
            }
        }
    }

    protected boolean isCanFill() {
        // InterstitialWrapper.isReady ANDs this with isValidated, so an override can block
        // readiness.
        return true;
    }

    protected void resetAdPeekTemp() {
        mAdPeekStamp = 0;
    }

    protected void destroy() {
        if (mShowingAdapter != null) {
            // Exceptions from the adapter's own destroy are swallowed so the reference is still
            // dropped, and callers see mShowingAdapter as null afterwards.
            try {
                mShowingAdapter.destroy();
            } catch (Throwable e) {
            }
            mShowingAdapter = null;
        }
    }

    public ReportEntity createReportEntity() {
        // Reads mShowingAdapter directly, so it must be called only while an adapter is set.
        return new ReportEntity(mShowingAdapter.getAffInfo(), mCpPlacement, mShowReqestId);
    }

    public ReportEntity createReportEntity(String info) {
        // Null or empty info becomes "". Unlike the overload above, this returns null when there
        // is no adapter or affiliate info.
        if (TextUtils.isEmpty(info)) {
            info = "";
        }

        ReportEntity entity = null;
        if (mShowingAdapter != null && mShowingAdapter.getAffInfo() != null) {
            entity = new ReportEntity(mShowingAdapter.getAffInfo(), mCpPlacement, mShowReqestId, info);
        }
        return entity;
    }

    // 某些重要上报会带数据
    public ReportEntity createReportEntityWithImpressData(String impressData) {

        // Requires an adapter plus a non-empty placement and request id. On success the impression
        // data replaces the entity's affiliate info; otherwise it logs the failed check and
        // returns null.
        String errorInfo = checkParams(mShowingAdapter, mCpPlacement, mShowReqestId);
        ReportEntity reportEntity = null;
        if (TextUtils.isEmpty(errorInfo)) {
            reportEntity = new ReportEntity(mShowingAdapter.getAffInfo(), mCpPlacement, mShowReqestId);
            reportEntity.setAffInfo(impressData);
        } else {
            LogUtils.error("createReportEntityWithImpressData has error :" + errorInfo);
        }
        return reportEntity;
    }

    public void ReportAdEvent(AdsEvent evt) {
        // Each event goes to one fixed reporter method: FAILED_SHOW uses reportAdComplete and
        // DID_SHOW uses reportAdRequest. CLOSE sends "1" or "0" from isRewardCallback. NT_FOUND
        // reports by placement only and needs no adapter.
        switch (evt) {
        case TO_SHOW:
            reporter.reportAdShow(createReportEntity(getReadyAffNames()));
            break;
        case FAILED_SHOW:
            reporter.reportAdComplete(createReportEntity(showFailReson));
            break;
        case DID_SHOW:
            reporter.reportAdRequest(createReportEntityWithImpressData(impressData));
            break;
        case NT_FOUND:
            if (getAdType() == MsAdType.REWARDVIDEO) {
                reporter.reportError(ConfigLoader.REWARD_VIDEO_NOT_FOUND, mCpPlacement);
            } else if (getAdType() == MsAdType.INTERSTITIAL) {
                reporter.reportError(ConfigLoader.INTERSTITIAL_NOT_FOUND, mCpPlacement);
            }
            break;
        case CLICK:
            reporter.reportAdClick(createReportEntityWithImpressData(impressData));
            break;
        case CLOSE:
            reporter.reportClose(createReportEntity(isRewardCallback() ? "1" : "0"));
            break;
        case GIVEN_REWORD:
            reporter.reportRewardOk(createReportEntityWithImpressData(impressData));
            break;
        }
    }

    /**
     * Rejects a request within one second of the last markShow, e.g. last at 10000 ms and now at
     * 10800 ms returns false. It only reads the time; the caller must call markShow itself.
     */
    protected boolean judgeShowByIntervalTime() {
        // 阻止很快速的二次展示点击(要求看到这个的人重视)
        if ((System.currentTimeMillis() - mLastShowClickTime) < MIN_INTERVAL_CLICK_TIME * 1000) {
            LogUtils.warn(" 连续点击播放，忽略此次点击");
            return false;
        } else {
            return true;
        }
    }

    protected void markShow() {
        mLastShowClickTime = System.currentTimeMillis();
    }

    protected String getShowingAffinfoJson() {
        if (mShowingAdapter != null && mShowingAdapter.getAffInfo() != null) {
            return mShowingAdapter.getAffInfo().mAffJson;
        }
        return "";
    }

    public enum AdsEvent {
        TO_SHOW, DID_SHOW, GIVEN_REWORD, FAILED_SHOW, NT_FOUND, CLICK, CLOSE
    }

    public abstract boolean isReady();

    public abstract MsAdType getAdType();

    protected abstract boolean isValidated();

    // 播放广告
    protected abstract void playAd();

    protected abstract void resetConfig();

    public abstract boolean isRewardCallback();

    /**
     * The poll calls these only when mAdLoadCallback is non-null, and passes that field.
     */
    protected abstract void loadFailFromWrapper(T t);

    protected abstract void loadSuccessFromLoadWrapper(T t);

    protected abstract void setLoadCallback(T t);

    /**
     * Started with the counter at 1 and a three-second delay, as
     * InterstitialWrapper.setLoadCallback does, it checks with counter values 1 through 20. That
     * gives at most 20 checks over about 60 seconds before the failure callback is posted.
     */
    protected NamedTask mLoadWrapper = new NamedTask("mLoadWrapper", new Runnable() {
        @Override
        public void run() {
            final boolean isValidated = isValidated();

            if (isValidated) {
                LogUtils.info(getAdType() + " onLoadSuccessed");
                mLoadCallCount.set(0);
                TaskExecutor.post(new NamedTask("loadSuccessFromLoadWrapper") {
                    @Override
                    public void run() {
                        showLog();
                        if (mAdLoadCallback != null) {
                            MsBaseWrapper.this.loadSuccessFromLoadWrapper(mAdLoadCallback);
                        }
                    }
                });
            } else {
                // getAndAdd returns the old value, so the cap compares the count from before this
                // attempt.
                int i = mLoadCallCount.getAndAdd(1);
                if (i < 20) {
                    Log.i("roy_test", "run: mLoadWrapper3");
                    TaskExecutor.postDelayed(mLoadWrapper, 3000);
                } else {
                    Log.i("roy_test", "run: mLoadWrapper4");
                    LogUtils.warn(getAdType() + "LoadCallback, onLoadFailed");
                    // Resetting to zero lets the next setLoadCallback see that no poll is running
                    // and start a new one.
                    mLoadCallCount.set(0);
                    TaskExecutor.post(new NamedTask("loadfailFromLoadWrapper") {
                        @Override
                        public void run() {
                            showLog();
                            if (mAdLoadCallback != null) {
                                MsBaseWrapper.this.loadFailFromWrapper(mAdLoadCallback);
                            }
                        }
                    });
                }
            }
        }
    });

}
