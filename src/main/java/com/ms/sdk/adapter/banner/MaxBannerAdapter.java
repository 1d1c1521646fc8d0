/*
 * Wraps an AppLovin MAX banner view. load builds the view once from the configured ad unit key and
 * the activity held by MsAdInitManager, sizes it to full width and 50dp, and starts a request. The
 * shared listener reports results through the most recent load callback, passing the impression
 * text last captured by the revenue listener, and forwards clicks to the banner listener. destroy
 * detaches the listener and releases the view, so the next load creates a new one.
 */
package com.ms.sdk.adapter.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ms.sdk.adapter.MaxBaseAdapter;
import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.networkInit.MsAdInitManager;


public class MaxBannerAdapter extends BannerAdapter {

    private Activity mActivity;
    private MaxAdView mBannerView;
    private MsBannerLoadCallback callback;
    /**
     * Filled only when MAX reports revenue, so a load callback fired before that receives the
     * empty string.
     */
    private String impressData = "";
    private MaxAdViewAdListener mAdListener = new MaxAdViewAdListener() {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Setting the timestamp is what makes isValid return true for this adapter.
            mLoadedTimestamp = System.currentTimeMillis();
            mLoading = false;
            if (callback != null)
                callback.onLoaded(impressData);

        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            mLoading = false;
            // Only the error code is reported, after the type name, e.g. code 3 gives "BANNER
            // load failed : 3".
            if (callback != null)
                callback.onError(getType() + "  load failed : " + error.getCode());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {}

        @Override
        public void onAdHidden(MaxAd ad) {}

        @Override
        public void onAdClicked(MaxAd ad) {
            if (mBannerListener != null) {
                mBannerListener.onClicked();
            }
        }

        @Override
        public void onAdExpanded(MaxAd ad) {}

        @Override
        public void onAdCollapsed(MaxAd ad) {}

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {}
    };

    @Override
    public View getAdView() {
        return mBannerView;
    }

    @Override
    public String getType() {
        return MsAdType.BANNER.name();
    }

    @Override
    public void destroy() {
        try {
            mLoading = false;
            if (mBannerView != null) {
                mBannerView.setListener(null);
                mBannerView.destroy();
                mBannerView = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void load(MsBannerLoadCallback callback) {
        mActivity = MsAdInitManager.mActRef.get();
        // Without a callback nothing is loaded and the loading flag is left as it was.
        if (callback == null) {
            return;
        }
        this.callback = callback;

        // The view is kept across loads and reused by later calls; mAffInfo must be set before the
        // first call.
        if (mBannerView == null) {
            mBannerView = new MaxAdView(mAffInfo.mAffKey, mActivity);
        }

        mBannerView.setListener(mAdListener);

        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Fixed banner height of 50dp.
        int height = AppLovinSdkUtils.dpToPx(MsAdInitManager.mActRef.get(), 50);

        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        mBannerView.loadAd();


        // A new revenue listener is attached on every load, replacing the previous one; it stores
        // formatted impression info for later load callbacks.
        mBannerView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {

                impressData = MaxBaseAdapter.impressionInfo(ad, mActivity);
            }
        });

        // Marks the request as in progress for BannerAdapter.isLoading, which expires it after 60
        // s.
        startLoading();
    }

}
