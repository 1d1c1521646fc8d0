/*
 * Reward video placement config that reports the reward video ad type and asks to be requested
 * with the parallel strategy.
 */
package com.ms.sdk.adconfig;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;

public class RewardVideoConfig extends ConfigItem {
    @Override
    public MsAdType getAdType() {
        return MsAdType.REWARDVIDEO;
    }

    @Override
    public RequestStrategyFactory.Type getStrategyType() {
        return RequestStrategyFactory.Type.Parallel;
    }
}
