/*
 * Keeps a placement-keyed map of banners that are created lazily, the first time a placement is
 * asked to be visible. bindActivityNative must run before that request, because no banner is
 * created while the activity is null. The mode is read only when a banner is created, so changing
 * it later does not move banners that already exist.
 */
package com.ms.sdk.unity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ms.sdk.MsBannerAd;
import com.ms.sdk.wrapper.banner.BannerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The banner layer behind the Unity banner API: one MsBannerAd per placement, laid over the bound
 * activity's content, at the bottom (mode 0) or the top (mode 1). Its events go to the registered
 * UnityCallback as "banner_didshow" and "banner_didclick".
 */
public class UnityBridge {
    private Activity activity;
    private UnityCallback callback;
    private int bannerMode;
    private final Map<String, MsBannerAd> banners = new HashMap<>();

    protected void bindActivityNative(Activity activity) {
        this.activity = activity;
    }

    protected void registerCallbackNative(UnityCallback callback) {
        this.callback = callback;
    }

    protected void setBannerModeNative(int mode) {
        bannerMode = mode;
    }

    protected void setAllVisibleNative(int visible) {
        for (MsBannerAd banner : banners.values()) {
            // A visible value of 0 hides and any other value shows; only banners already in the
            // map are affected.
            banner.setHiden(visible == 0);
        }
    }

    protected void setBannerVisibleNative(final String placement, int visible) {
        MsBannerAd banner = banners.get(placement);
        // A hide request for an unknown placement creates nothing, so (placement, 0) on an empty
        // map does nothing at all.
        if (banner == null && visible != 0 && activity != null) {
            banner = new MsBannerAd(activity, placement);
            banner.setBannerAdListener(new BannerListener() {
                @Override
                public void onShown() {
                    fire("banner_didshow", placement);
                }

                @Override
                public void onClicked() {
                    fire("banner_didclick", placement);
                }
            });
            View view = banner.getBannerView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, bannerMode == 1 ? Gravity.TOP : Gravity.BOTTOM);
            activity.addContentView(view, params);
            // Stored only after its view is attached, so a later call for the same placement
            // reuses this banner instead of adding a second view.
            banners.put(placement, banner);
        }
        if (banner != null) {
            banner.setHiden(visible == 0);
        }
    }

    protected void removeBannerNative(String placement) {
        MsBannerAd banner = banners.remove(placement);
        if (banner != null) {
            View view = banner.getBannerView();
            // The view is detached from its parent before destroy; an unknown placement does
            // nothing.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            banner.destroy();
        }
    }

    private void fire(String event, String placement) {
        if (callback != null) {
            // The placement is passed as both the key argument and the placement argument.
            callback.onEvent(event, placement, placement);
        }
    }
}
