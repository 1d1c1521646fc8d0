/*
 * Base class that runs one network's initialization, keeps a single attempt in flight, and answers
 * success at once after the first success. initAds checks its inputs and two flags, stores the
 * activity, arms a timeout and starts a background task. That task applies the privacy settings
 * and calls the subclass's innerInit. The wrapper callback, the timeout and the catch block each
 * clear the in-progress flag and report to the stored callback. Success goes through onInitDone,
 * which marks the manager inited.
 */
package com.ms.sdk.adapter.networkInit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.adapter.common.MsAffInfo;

import openup.base.NamedTask;
import openup.core.base.runtime.tasks.TaskExecutor;
import common.base.core.module.init.ModuleInitializer;
import platform.base.core.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告初始化逻辑
 */
public abstract class MsAdInitManager {
    /**
     * This field is static, so all subclasses share it. It holds the activity from the latest
     * initAds call that got past the checks, and ad adapters read it when creating ads. Because
     * the reference is weak, get() may return null once that activity is collected.
     */
    public static WeakReference<Activity> mActRef;

    /**
     * 各平台的标识
     */
    public abstract String getAffName();

    /**
     * 获取适配器版本
     */
    public abstract String getAdapterVersion();

    /**
     * 中介版本
     */
    public abstract String getMediationVersion();

    /**
     * 网络版本
     */
    public abstract String getNetWorkVersion();

    /**
     * The timeout is in seconds and is multiplied by 1000L, so 80 gives an 80000 ms delay.
     */
    protected int loadTimeOut = 80;
    /**
     * managerInited is set only in onInitDone, and nothing here clears it. managerIniting stays
     * true from the start of an attempt until success, failure, an exception or the timeout.
     */
    private AtomicBoolean managerInited = new AtomicBoolean(false);
    private AtomicBoolean managerIniting = new AtomicBoolean(false);
    private NamedTask timeOutRunnable;

    /**
     * Arms one timeout task. A still-running task is reused. When it fires, it reports failure to
     * the current callback and ends the init, so a later initAds can try again.
     */
    private void createLoadCutDownTimer() {
        if (timeOutRunnable != null && timeOutRunnable.isRunnig()) {
            return;
        }

        timeOutRunnable = new NamedTask("createLoadCutDownTimer") {
            @Override
            public void run() {
                showLog();
                managerIniting.set(false);
                if (adsInitCallbacks != null) {
                    adsInitCallbacks.onInitFail(mMsAdPlatformName, "mediation init Time Out");
                }
            }
        };
        TaskExecutor.executeDelayed(timeOutRunnable, loadTimeOut * 1000L);
    }

    /**
     * Each initAds call with a non-null callback replaces this, even one made while an attempt
     * runs. The timer and the wrapper therefore report to whichever callback was stored last.
     */
    private AdsInitCallback adsInitCallbacks;
    String mMsAdPlatformName;

    /**
     * 初始化
     */
    public synchronized void initAds(String mMsAdPlatformName, final Activity activity, final MsAffInfo affinfo, AdsInitCallback adsInitCallbacks) {
        this.mMsAdPlatformName = mMsAdPlatformName;
        if (null != adsInitCallbacks) {
            this.adsInitCallbacks = adsInitCallbacks;
        } else {
            LogUtils.error("AdsInitCallback is null ");
            return;
        }

        if (TextUtils.isEmpty(affinfo.mAffKey)) {
            LogUtils.error("affInfo is null ");
            adsInitCallbacks.onInitFail(mMsAdPlatformName, " no serverAppKey");
            return;
        }

        // An inited manager answers success at once. A call made during an attempt returns without
        // a reply of its own; the running attempt answers it through the callback just stored.
        if (managerInited.get()) {
            LogUtils.info("has inited");
            this.adsInitCallbacks.onInitSuccess(mMsAdPlatformName);
            return;
        }

        if (managerIniting.get()) {
            LogUtils.info("initing");
            return;
        }

        if (activity == null) {
            LogUtils.error("activity is null ");
            return;
        }

        mActRef = new WeakReference<>(activity);

        createLoadCutDownTimer();

        // The flag is set inside this synchronized method before the task starts, so a concurrent
        // initAds sees the attempt as running.
        managerIniting.set(true);

        TaskExecutor.execute(new NamedTask("MsAdInitManager initAds", new Runnable() {
            @Override
            public void run() {
                try {
                    // pad the network name to a width of 10 for aligned log output
                    int count = 0;
                    // For example, "max" has length 3, so count is 7 and the logged name is "max"
                    // plus seven spaces. Names of ten or more characters are logged without
                    // padding.
                    if (getAffName().length() < 10) {
                        count = 10 - getAffName().length();
                    }
                    StringBuffer stringBuffer = new StringBuffer("");
                    if (count == 0) {

                    } else {
                        for (int k = 0; k < count; k++) {
                            stringBuffer.append(" ");
                        }
                    }
                    LogUtils.info(String.format(" %s\t---version---- %s", getAffName() + stringBuffer, getNetWorkVersion()));
                    // Privacy settings are applied before innerInit so the network has the consent
                    // state when it starts.
                    setGDPR(activity);
                    setCOPPA(activity);
                    setCCPA(activity);

                    innerInit(activity, affinfo.mAffKey, new AdsInitCallback() {
                        @Override
                        public void onInitFail(String name, String errorMsg) {
                            // The manager stays not inited, so a later initAds tries again.
                            TaskExecutor.cancel(timeOutRunnable);
                            managerIniting.set(false);
                            MsAdInitManager.this.adsInitCallbacks.onInitFail(name, errorMsg);
                            LogUtils.error(name + " --initialized fail--- " + errorMsg);
                        }

                        @Override
                        public void onInitSuccess(String name) {
                            MsAdInitManager.this.adsInitCallbacks.onInitSuccess(name);
                            onInitDone();
                            LogUtils.info(name + " --initialized--- " + getNetWorkVersion());
                        }
                    });


                } catch (Throwable throwable) {
                    // Anything that innerInit or the privacy setters throw on this task ends the
                    // attempt like a reported failure. The failure is named by getAffName rather
                    // than the caller's platform name.
                    LogUtils.error(" init has error" + throwable.getMessage());
                    TaskExecutor.cancel(timeOutRunnable);
                    managerIniting.set(false);
                    MsAdInitManager.this.adsInitCallbacks.onInitFail(getAffName(), throwable.getMessage());
                }
            }
        }));
    }


    public boolean isMgrInited() {
        return managerInited.get();
    }

    public void initStart() {

    }

    /**
     * Called from the success wrapper. It sends an event that carries the network name under "n"
     * and its version under "v".
     */
    public void onInitDone() {
        TaskExecutor.cancel(timeOutRunnable);
        managerIniting.set(false);
        managerInited.set(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("n", getAffName());
        params.put("v", getNetWorkVersion());

        ModuleInitializer.create().event("NEW_INIT_INNER_MEDIATION_DONE").params(params).send();
    }

    public void initEnd() {

    }

    /**
     * 初始化
     */
    protected abstract void innerInit(Activity activity, String serverAppKey, AdsInitCallback adsInitCallback) throws Exception;

    /**
     * 设置coppa
     */
    public abstract void setCOPPA(Context context);

    /**
     * 设置gdpr
     */
    public abstract void setGDPR(Context context);

    /**
     * 设置ccpa
     */
    public abstract void setCCPA(Context context);

    public enum InitState {
        NOT_INIT,
        INIT_PENDING,
        INIT_SUCCESS,
        INIT_FAIL,
    }

}
