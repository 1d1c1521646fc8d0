package com.applovin.mediation.ads;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final FullscreenAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        ad = new FullscreenAd(adUnitId, activity, "INTER");
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void showAd() {
        ad.showAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
