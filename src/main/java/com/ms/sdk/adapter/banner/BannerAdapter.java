/*
 * Base for banner adapters: it holds the banner listener, a load-in-progress flag with its start
 * time, the time of the last successful load, and the configured ad type and info. Subclasses call
 * startLoading when a request begins, clear mLoading on success or failure, and set
 * mLoadedTimestamp when an ad arrives.
 */
package com.ms.sdk.adapter.banner;

import android.view.View;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;

import platform.base.core.log.LogUtils;

public abstract class BannerAdapter {
    protected MsBannerListener mBannerListener;
    protected boolean mLoading;
    protected long mStartLoadingTimestamp;

    //添加毫秒戳
    protected long mLoadedTimestamp;

    protected MsAdType mBannerType = MsAdType.BANNER;
    protected MsAffInfo mAffInfo;

    public abstract void destroy();

    public abstract View getAdView();

    public abstract String getType();

    public abstract void load(MsBannerLoadCallback callback);

    public void reload() {
    }

    public void setBannerListener(MsBannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    public void errorLoading() {
        mLoading = false;
    }

    public boolean isLoading() {
        // A load counts as stale after 60000 ms: started at t=0 and checked at t=60001, the flag
        // is cleared and false returned, so a load whose callback never arrives stops reporting as
        // loading.
        if (System.currentTimeMillis() - mStartLoadingTimestamp > 60000L) {
            mLoading = false;
        }
        return mLoading;
    }

    public void startLoading() {
        mStartLoadingTimestamp = System.currentTimeMillis();
        mLoading = true;
    }

    public boolean isValid() {
        // True once any load has set the timestamp; nothing in this class clears it again.
        boolean isValid = mLoadedTimestamp != 0;
        LogUtils.debug("BannerAdapter isValid: " + isValid);
        return isValid;
    }

    public MsAdType getAdType() {
        return mBannerType;
    }

    public void setBannerType(MsAdType bannerType) {
        mBannerType = bannerType;
    }

    public MsAffInfo getAffInfo() {
        return mAffInfo;
    }

    public void setAffInfo(MsAffInfo affInfo) {
        mAffInfo = affInfo;
    }
}
