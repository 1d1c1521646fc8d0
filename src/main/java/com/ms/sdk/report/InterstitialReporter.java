/*
 * Binds the base reporter to interstitial ads by returning the interstitial endpoint constants
 * from ConfigLoader. Its ad type makes reportAdComplete send affRewarded under the ad source key
 * instead of a token.
 */
package com.ms.sdk.report;

import com.ms.sdk.adapter.common.MsAdType;

import com.ms.sdk.strings.ConfigLoader;

public class InterstitialReporter extends BaseAdReporter {

    @Override
    public String getShowEndpoint() {
        return ConfigLoader.INTERSTITIAL_SHOW_ENDPOINT;
    }

    @Override
    public String getCompleteEndpoint() {
        return ConfigLoader.INTERSTITIAL_COMPLETE_ENDPOINT;
    }

    @Override
    public String getCloseEndpoint() {
        return ConfigLoader.INTERSTITIAL_CLOSE_ENDPOINT;
    }

    @Override
    public String getClickEndpoint() {
        return ConfigLoader.INTERSTITIAL_CLICK_ENDPOINT;
    }

    @Override
    public String getRequestEndpoint() {
        return ConfigLoader.INTERSTITIAL_REQUEST_ENDPOINT;
    }

    @Override
    public String getExposeEndpoint() {
        return ConfigLoader.INTERSTITIAL_EXPOSE_ENDPOINT;
    }

    /**
     * Interstitials have no reward endpoint of their own, so an empty string is returned.
     */
    @Override
    public String getRewardEndpoint(){
        return "";
    }

    @Override
    public MsAdType getAdType() {
        return MsAdType.INTERSTITIAL;
    }

    /**
     * The error endpoint is shared with the reward video reporter.
     */
    @Override
    public String getErrorEndpoint(){ return ConfigLoader.ERROR_ENDPOINT;}
}
