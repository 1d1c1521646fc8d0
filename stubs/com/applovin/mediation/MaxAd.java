package com.applovin.mediation;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    String getAdUnitId();

    String getFormat();

    String getDspName();

    String getDspId();

    MaxAdWaterfallInfo getWaterfall();
}
