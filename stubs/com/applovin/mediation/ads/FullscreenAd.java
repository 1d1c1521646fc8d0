/*
 * The ad shown is a plain text view naming the ad unit, placed in a Dialog over the caller's
 * activity. The MAX SDK instead shows a network's ad in its own fullscreen activity.
 */
package com.applovin.mediation.ads;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * A fullscreen ad: loads one ad at a time and shows it once, in a fullscreen dialog over the
 * activity with the ad (a tap is a click) and a "Close" button. Callbacks come in MAX's order:
 * displayed and revenue paid on show, clicked on a tap, hidden on close.
 */
class FullscreenAd {
    final String adUnitId;
    private final String format;
    Activity activity;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    StandInAd loaded;
    private boolean loading;

    FullscreenAd(String adUnitId, Activity activity, String format) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.format = format;
    }

    void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    void loadAd() {
        if (loading || loaded != null) {
            return;
        }
        loading = true;
        new StandInAd(adUnitId, format).request(activity, new StandInAd.Answer() {
            @Override
            public void onFilled(StandInAd ad) {
                loading = false;
                loaded = ad;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }

            @Override
            public void onFailed(MaxError error) {
                loading = false;
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error);
                }
            }
        });
    }

    void showAd() {
        StandInAd.MAIN.post(new Runnable() {
            @Override
            public void run() {
                final StandInAd ad = loaded;
                if (ad == null || activity == null || activity.isFinishing()) {
                    if (listener != null) {
                        listener.onAdDisplayFailed(ad, StandInAd.error(-4205, "Ad not ready to show"));
                    }
                    return;
                }
                loaded = null;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView content = new TextView(activity);
                content.setText("Ad " + adUnitId);
                content.setTextColor(Color.WHITE);
                content.setBackgroundColor(Color.rgb(0, 90, 160));
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(ad);
                        }
                    }
                });
                layout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                Button close = new Button(activity);
                close.setText("Close");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onClosed(ad);
                        if (listener != null) {
                            listener.onAdHidden(ad);
                        }
                    }
                });
                layout.addView(close);
                dialog.setContentView(layout);
                dialog.setCancelable(false);
                dialog.show();
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                onShown(ad);
            }
        });
    }

    void onShown(StandInAd ad) {
    }

    void onClosed(StandInAd ad) {
    }

    void destroy() {
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
