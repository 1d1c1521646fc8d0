/*
 * Base class for one banner placement: it builds a RelativeLayout container, starts a load for
 * every configured ad source and shows the one earliest in the configured order. Construction
 * reads the banner config and, if one exists, schedules mLoadListTask after 2000 ms. That task
 * waits for network if needed, then creates an adapter per source and loads each with an
 * AdLoadCallback. Successful loads reach addAdView, which swaps in a view only when its index
 * beats the current one, and failures reach retryLoad. Subclasses supply the ad type, and destroy
 * stops new loading and tears down the container on the executor.
 */
package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ms.sdk.MsSDK;
import com.ms.sdk.factory.banner.BannerAdapterFactory;
import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MsBannerListener;
import com.ms.sdk.adapter.banner.MsBannerLoadCallback;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.constants.SdkConstants;
import com.ms.sdk.adconfig.AdConfigManager;
import com.ms.sdk.adconfig.BannerConfig;
import com.ms.sdk.adconfig.NetworkChangeListener;
import com.ms.sdk.config.SdkConfig;
import com.ms.sdk.util.CommonUtils;

import net.ixtero.NetworkUtils;

import openup.base.NamedTask;
import openup.core.base.runtime.consts.RuntimeConstants;
import common.base.core.module.init.ModuleInitializer;
import openup.core.base.runtime.tasks.TaskExecutor;
import platform.base.core.log.LogUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

abstract class MsBannerAd implements NetworkChangeListener {

    private int mIndex; // 当前展示的广告在加载顺序中的索引
    private WeakReference<Context> mContext; // 上下文对象
    String mPlacement; // 广告位
    private BannerConfig mConfig; // 广告配置对象
    private BannerAdapter mBannerAdapter; // 广告适配器对象
    private RelativeLayout mParentView; // 广告父容器
    private BannerListener mMsBannerAdListener; // 广告监听器
    private boolean isDestroied; // 广告是否已销毁
    private boolean isHiden; // 广告是否已隐藏
    private boolean isWaitNetworkAvailable; // 是否等待网络可用
    private boolean isAddNetworkListener; // 是否添加了网络监听器
    SparseIntArray mRetryMap = new SparseIntArray(5); // 每个加载索引对应的重试次数
    String impressData = ""; // 最近一次加载成功返回的展示数据

    protected MsBannerAd(Context context, String placement) {
        // 99 means nothing is shown yet, so any source index below it wins in addAdView; a source
        // at index 99 or above would never be shown.
        mIndex = 99;
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        } else {
            Context c = context;
            // A non-Activity context is replaced by the SDK context, which the container and the
            // dp conversion then use.
            if (!(context instanceof Activity)) {
                c = MsSDK.getContext();
            }
            mContext = new WeakReference<>(c);
        }
        mPlacement = placement;
        // initBannerAd needs mContext and mPlacement, so they are set first.
        initBannerAd();
    }

    protected MsBannerAd(Activity activity, String placement) {
        mIndex = 99;
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        } else {
            mContext = new WeakReference<>(activity);
        }
        mPlacement = placement;
        initBannerAd();
    }

    protected abstract MsAdType getAdType();

    /**
     * 添加广告视图
     */
    final void addAdView(final int index, final BannerAdapter bannerAdapter) {
        try {
            if (mParentView != null && !this.isDestroied) {
                // A lower index is earlier in the configured source list. For example, if index 2
                // is shown and index 0 loads later, the index-2 adapter is destroyed and replaced.
                // A higher index that arrives later is ignored and does not replace the current
                // view.
                if (index < mIndex) {
                    mParentView.removeAllViews();
                    if (mBannerAdapter != null) {
                        mBannerAdapter.destroy();
                    }
                    mIndex = index;
                    mBannerAdapter = bannerAdapter;
                    // Height is fixed at 50 dp converted to pixels for the stored context; width
                    // wraps the ad view.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            CommonUtils.dpToPx(mContext.get(), 50)
                    );
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mParentView.addView(bannerAdapter.getAdView(), layoutParams);
                    // The container is made visible, and show events are reported, 3000 ms after
                    // the view is added, unless the banner is destroyed by then.
                    TaskExecutor.postDelayed(new NamedTask("addAdView") {
                        @Override
                        public void run() {
                            showLog();
                            if (!isDestroied) {
                                setBannerVisible();
                            }
                        }
                    }, 3000L);
                }
            }
        } catch (Throwable ignored) {}
    }

    private void initBannerAd() {
        try {
            // The config key is the ad type and the default placement joined by "_"; the config
            // holds one banner config, which every placement uses.
            mConfig = AdConfigManager.getInstance().getBannerConfig(getAdType() + "_" + SdkConstants.DEFAULT_PLACEMENT);
            if (this.mConfig == null) {
                LogUtils.info("没有配置banner广告 ");
            } else {
                if (this.mParentView == null) {
                    mParentView = new RelativeLayout(mContext.get());
                }
                // Scheduling is skipped while the list task is running, so a second round of
                // adapters is not started.
                if (!this.mLoadListTask.isRunnig()) {
                    TaskExecutor.postDelayed(this.mLoadListTask, 2000L);
                }
            }
        } catch (Throwable e) {
            LogUtils.error("横幅广告位" + this.mPlacement + "初始化发生错误，请稍后重试" + e.getMessage());
        }
    }

    private void loadBanner(final int index, final BannerAdapter adapter) {
        // A load starts only when the adapter reports neither valid nor loading, so a repeated
        // request for the same adapter does nothing.
        if (!adapter.isValid() && !adapter.isLoading()) {
            final MsBannerLoadCallback callback = new AdLoadCallback(this, adapter, index);
            TaskExecutor.post(new NamedTask("loadBanner") {
                @Override
                public void run() {
                    try {
                        adapter.load(callback);
                    } catch (Throwable e) {
                        // A thrown exception is turned into a normal error, so it follows the same
                        // retry path as a reported failure.
                        adapter.errorLoading();
                        callback.onError(e.getMessage());
                    }
                }
            });
        }
    }

    private void loadBannerList() {
        // With no network, the banner registers itself once as a network listener and waits;
        // onNetworkChanged reschedules this task.
        if (!NetworkUtils.isNetworkAvailable(MsSDK.getContext())) {
            this.isWaitNetworkAvailable = true;
            if (!this.isAddNetworkListener) {
                this.isAddNetworkListener = true;
                AdConfigManager.getInstance().addNetworkListener(this);
            }
        } else {
            ArrayList<MsAffInfo> affInfos = mConfig.getAffInfos();
            // The loop index i is the source's priority and its retry key. A source with no
            // adapter is skipped, but its index is not reused.
            for (int i = 0; i < affInfos.size(); ++i) {
                MsAffInfo affInfo = affInfos.get(i);
                final BannerAdapter adapter = BannerAdapterFactory.createBannerAdapter(affInfo.mAffName);
                if (adapter == null) {
                    LogUtils.warn("MsBannerFactory return null with: " + affInfo.mAffName, null);
                } else {
                    adapter.setAffInfo(affInfo);
                    adapter.setBannerType(getAdType());
                    // Clicks are forwarded to the app's listener on the executor and reported as a
                    // CLICK event.
                    adapter.setBannerListener(new MsBannerListener() {
                        public void onClicked() {
                            LogUtils.info("MsBannerAd: " + MsBannerAd.this.mPlacement + " onClicked " + adapter.getAffInfo().mAffName);
                            TaskExecutor.post(new NamedTask("banner onClicked") {
                                public void run() {
                                    this.showLog();
                                    if (MsBannerAd.this.mMsBannerAdListener != null) {
                                        MsBannerAd.this.mMsBannerAdListener.onClicked();
                                    }

                                }
                            });
                            MsBannerAd.this.reportAdEvent(BannerActionEnum.CLICK);
                        }
                    });
                    this.loadBanner(i, adapter);
                }
            }
        }
    }

    private void reportAdEvent(BannerActionEnum action) {
        try {
            final HashMap<String, String> data = new HashMap<>();
            // The source JSON is added, URL-encoded, only when the shown adapter has one. The
            // placement fills both placement keys.
            if (mBannerAdapter != null && mBannerAdapter.getAffInfo() != null && mBannerAdapter.getAffInfo().mAffJson != null) {
                data.put(SdkConstants.KEY_AFF_JSON, URLEncoder.encode(mBannerAdapter.getAffInfo().mAffJson, RuntimeConstants.CHARSET));
            }

            data.put(SdkConstants.KEY_PLACEMENT, mPlacement);
            data.put(SdkConstants.KEY_AD_PLACEMENT, mPlacement);
            switch (action) {
                case SHOW:
                    ModuleInitializer.create().event(SdkConstants.EVENT_SHOW).params(data).send();
                    break;
                case SHOWOK:
                    // SHOWOK and CLICK also carry the impression data from the last successful
                    // load, URL-encoded.
                    data.put("__s_aff_info", URLEncoder.encode(impressData, RuntimeConstants.CHARSET));
                    ModuleInitializer.create().event(SdkConstants.EVENT_SHOW_OK).params(data).send();
                    break;
                case CLICK:
                    data.put("__s_aff_info", URLEncoder.encode(impressData, RuntimeConstants.CHARSET));
                    ModuleInitializer.create().event(SdkConstants.EVENT_CLICK).params(data).send();
            }
        } catch (Throwable ignored) {}
    }

    /**
     * 重新加载
     */
    final void retryLoad(final int index, final BannerAdapter adapter, long firstDelay) {
        // The retries per index are capped by the SDK's timeout count. Each retry waits
        // getTimeout(retry) plus firstDelay. For example, with count 3 the fourth failure at an
        // index schedules nothing. A first facebook "No fill" waits getTimeout(0) + 2,700,000 ms.
        int count = SdkConfig.getInstance().getTimeoutCount();
        // An index that has never failed starts at 0 retries.
        int retry = this.mRetryMap.indexOfKey(index) >= 0 ? this.mRetryMap.get(index) : 0;
        if (retry < count) {
            long delay = SdkConfig.getInstance().getTimeout(retry);
            ++retry;
            this.mRetryMap.put(index, retry);
            TaskExecutor.postDelayed(new NamedTask("retryLoad banner") {
                public void run() {
                    this.showLog();
                    MsBannerAd.this.loadBanner(index, adapter);
                }
            }, delay + firstDelay);
        }
    }

    private void setBannerVisible() {
        LogUtils.info("MsBannerAd: " + mPlacement + ", set banner to visible, isHiden:" + isHiden);
        // A hidden banner stays invisible but still fires onShown and reports the show events.
        if (!isHiden) {
            mParentView.setVisibility(View.VISIBLE);
        }
        if (mMsBannerAdListener != null) {
            mMsBannerAdListener.onShown();
        }
        // SHOW and SHOWOK are reported together at the moment of display.
        reportAdEvent(BannerActionEnum.SHOW);
        reportAdEvent(BannerActionEnum.SHOWOK);
    }

    public void destroy() {
        // The flags are set at once, so that a pending addAdView or delayed visibility task sees
        // the banner as destroyed. The view teardown itself runs on the executor.
        setHiden(true);
        isDestroied = true;
        TaskExecutor.post(new NamedTask("banner destroy") {
            @Override
            public void run() {
                showLog();
                if (mBannerAdapter != null) {
                    mBannerAdapter.destroy();
                    mBannerAdapter = null;
                }
                if (mParentView != null) {
                    mParentView.clearAnimation();
                    mParentView.setVisibility(View.GONE);
                    mParentView.removeAllViews();
                    mParentView = null;
                    LogUtils.info("MsBannerAd destroy() mParentView call removeAllViews() ");
                }
            }
        });
        // Cancels a pending list task and clears the retry counts, so later retries start from
        // zero.
        TaskExecutor.cancel(this.mLoadListTask);
        this.mRetryMap.clear();
        LogUtils.info("MsBannerAd destroy() at: " + this.mPlacement);
    }

    public View getBannerView() {
        // The container is created here if construction did not create it, so callers always
        // receive a view.
        if (this.mParentView == null) {
            this.mParentView = new RelativeLayout(mContext.get());
        }
        // Before the executor is ready the container is returned as is. Afterwards it is hidden
        // when no banner config was found.
        if (!TaskExecutor.isReady()) {
            SdkConfig.getVersion();
            return this.mParentView;
        } else {
            try {
                if (this.mConfig == null) {
                    this.mParentView.setVisibility(View.GONE);
                }
            } catch (Throwable ignored) {}
            return this.mParentView;
        }
    }

    /**
     * Field initializers run before the constructor body, so this task exists by the time
     * initBannerAd schedules it. Using one shared instance lets isRunnig and cancel refer to the
     * same scheduled run.
     */
    private NamedTask mLoadListTask = new NamedTask("loadBannerList") {
        public void run() {
            this.showLog();
            try {
                MsBannerAd.this.loadBannerList();
            } catch (Throwable ignored) {}
        }
    };

    @Override
    public void onNetworkChanged(boolean isConnected, boolean isWifiConnected) {
        // After reconnecting from a no-network wait, or on a Wi-Fi connection, the list task is
        // rescheduled 300 ms later. The banner then stops listening until loadBannerList finds no
        // network again.
        if (isConnected) {
            if (this.isWaitNetworkAvailable) {
                this.isWaitNetworkAvailable = false;
                if (!this.mLoadListTask.isRunnig()) {
                    TaskExecutor.cancel(this.mLoadListTask);
                    TaskExecutor.postDelayed(this.mLoadListTask, 300L);
                }
            } else if (isWifiConnected && !this.mLoadListTask.isRunnig()) {
                TaskExecutor.cancel(this.mLoadListTask);
                TaskExecutor.postDelayed(this.mLoadListTask, 300L);
            }
            this.isAddNetworkListener = false;
            AdConfigManager.getInstance().removeNetworkListener(this);
        }
    }

    public void reloead() {
        // Only the adapter currently shown is reloaded.
        if (mBannerAdapter != null && !this.isDestroied) {
            mBannerAdapter.reload();
        }
    }

    public void setBannerAdListener(BannerListener listener) {
        mMsBannerAdListener = listener;
    }

    /**
     * This flag only affects later setBannerVisible calls. It does not change the container's
     * current visibility.
     */
    public void setHiden(boolean isHiden) {
        this.isHiden = isHiden;
    }

    enum BannerActionEnum {
        SHOW,
        SHOWOK,
        CLICK;
    }
}
