package com.applovin.mediation.ads;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.Collections;
import java.util.List;

/**
 * One ad request to the stand-in network: it fills after a network round trip while the device
 * is online, and fails with NO_NETWORK (-1009) while it is not. Answers come on the main thread.
 */
class StandInAd implements MaxAd, MaxAdWaterfallInfo, MaxNetworkResponseInfo {
    static final int NETWORK_DELAY_MS = 200;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final String format;
    private final long requestTime = SystemClock.elapsedRealtime();
    private long latency;

    StandInAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    interface Answer {
        void onFilled(StandInAd ad);

        void onFailed(MaxError error);
    }

    /** Sends the request and answers after the round trip. */
    void request(final Context context, final Answer answer) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                latency = SystemClock.elapsedRealtime() - requestTime;
                if (isOnline(context)) {
                    answer.onFilled(StandInAd.this);
                } else {
                    answer.onFailed(error(-1009, "No network"));
                }
            }
        }, NETWORK_DELAY_MS);
    }

    private static boolean isOnline(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }

    static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }

    @Override
    public double getRevenue() {
        // Always 0 here; in MAX this is the ad's estimated earnings.
        return 0;
    }

    @Override
    public String getNetworkName() {
        // Fixed; MAX names the network that served the ad.
        return "AppLovin";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public String getDspName() {
        return null;
    }

    @Override
    public String getDspId() {
        return null;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return this;
    }

    @Override
    public List<MaxNetworkResponseInfo> getNetworkResponses() {
        return Collections.<MaxNetworkResponseInfo>singletonList(this);
    }

    @Override
    public long getLatencyMillis() {
        return latency;
    }

    @Override
    public Bundle getCredentials() {
        Bundle credentials = new Bundle();
        credentials.putString("ad_unit_id", adUnitId);
        return credentials;
    }

    @Override
    public MaxError getError() {
        return null;
    }
}
