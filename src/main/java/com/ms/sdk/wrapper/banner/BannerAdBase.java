/*
 * Subclasses MsBannerAd only to report BANNER as its ad type. Both constructors pass the activity
 * or context and the placement straight to the parent.
 */
package com.ms.sdk.wrapper.banner;

import android.app.Activity;
import android.content.Context;

import com.ms.sdk.adapter.common.MsAdType;

/**
 * The public banner type over the package's banner loader.
 */
public class BannerAdBase extends MsBannerAd {

    public BannerAdBase(Activity activity, String placement) {
        super(activity, placement);
    }

    public BannerAdBase(Context context, String placement) {
        super(context, placement);
    }

    @Override
    protected MsAdType getAdType() {
        return MsAdType.BANNER;
    }
}
