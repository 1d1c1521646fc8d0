package com.applovin.mediation;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
