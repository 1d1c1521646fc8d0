/*
 * Public banner ad type built on BannerAdBase; the Activity constructor also records that Activity
 * in MsSDK for later context lookups.
 */
package com.ms.sdk;

import android.app.Activity;
import android.content.Context;

import com.ms.sdk.wrapper.banner.BannerAdBase;

/**
 *
 * 对外暴露API类
 *
 */
public class MsBannerAd extends BannerAdBase {

    public MsBannerAd(Activity context, String contentId) {
        super(context, contentId);
        MsSDK.rememberActivity(context);
    }

    @Deprecated
    public MsBannerAd(Context context, String contentId) {
        super(context, contentId);
    }
}
