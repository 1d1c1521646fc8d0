/*
 * Binds the base reporter to rewarded video ads by returning the reward video endpoint constants
 * from ConfigLoader. It is the only reporter shown with a real reward endpoint. Its ad type makes
 * reportAdComplete add the token.
 */
package com.ms.sdk.report;

import com.ms.sdk.adapter.common.MsAdType;

import com.ms.sdk.strings.ConfigLoader;

public class RewardVideoReporter extends BaseAdReporter{

    @Override
    public String getShowEndpoint() {
        return ConfigLoader.REWARD_VIDEO_SHOW_ENDPOINT;
    }

    @Override
    public String getCompleteEndpoint() {
        return ConfigLoader.REWARD_VIDEO_COMPLETE_ENDPOINT;
    }

    @Override
    public String getCloseEndpoint() {
        return ConfigLoader.REWARD_VIDEO_CLOSE_ENDPOINT;
    }

    @Override
    public String getClickEndpoint() {
        return ConfigLoader.REWARD_VIDEO_CLICK_ENDPOINT;
    }

    @Override
    public String getRequestEndpoint() {
        return ConfigLoader.REWARD_VIDEO_REQUEST_ENDPOINT;
    }

    /**
     * This is the same constant that reportAdExpose sends its second request to, so a reward video
     * expose posts to this endpoint twice: first through this getter, then again with the ad id
     * added.
     */
    @Override
    public String getExposeEndpoint() {
        return ConfigLoader.REWARD_VIDEO_EXPOSE_ENDPOINT;
    }

    @Override
    public String getRewardEndpoint() { return ConfigLoader.REWARD_VIDEO_REWARD_ENDPOINT; }

    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public String getErrorEndpoint(){ return ConfigLoader.ERROR_ENDPOINT;}
}
