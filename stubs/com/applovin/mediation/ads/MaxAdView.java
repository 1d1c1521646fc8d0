package com.applovin.mediation.ads;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * A banner view: each load puts a new ad in the view (revenue is paid as it shows); a tap on it
 * is a click.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInAd current;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != null && listener != null) {
                    listener.onAdClicked(current);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Each call fills once, after StandInAd's delay. MAX banners refresh on their own timer, but
     * this stub shows a new ad only when loadAd is called again, and it pays revenue as soon as
     * the ad fills.
     */
    public void loadAd() {
        new StandInAd(adUnitId, "BANNER").request(getContext(), new StandInAd.Answer() {
            @Override
            public void onFilled(StandInAd ad) {
                current = ad;
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText("Ad " + adUnitId);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.WHITE);
                text.setBackgroundColor(Color.rgb(0, 90, 160));
                addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
            }

            @Override
            public void onFailed(MaxError error) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
            }
        });
    }

    public void destroy() {
        current = null;
        listener = null;
        revenueListener = null;
        removeAllViews();
    }
}
