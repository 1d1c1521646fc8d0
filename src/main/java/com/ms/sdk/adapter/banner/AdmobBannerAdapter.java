/*
 * Banner adapter whose load always fails at once through the callback's error path; it has no view
 * and nothing to release.
 */
package com.ms.sdk.adapter.banner;

import android.view.View;

import com.ms.sdk.adapter.common.MsAdType;

/**
 * AdMob banner. The Google Mobile Ads SDK is not bundled with this app, so a load fails.
 */
public class AdmobBannerAdapter extends BannerAdapter {
    @Override
    public void destroy() {
    }

    @Override
    public View getAdView() {
        // Null, because no banner is ever loaded.
        return null;
    }

    @Override
    public String getType() {
        return MsAdType.BANNER.name();
    }

    @Override
    public void load(MsBannerLoadCallback callback) {
        // Reports synchronously, so the error arrives before load returns.
        callback.onError("Google Mobile Ads is not bundled");
    }
}
