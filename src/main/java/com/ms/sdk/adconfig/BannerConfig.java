/*
 * Banner placement config that reports the banner ad type and asks to be requested with the
 * parallel strategy.
 */
package com.ms.sdk.adconfig;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;

public class BannerConfig extends ConfigItem {
    @Override
    public MsAdType getAdType() {
        return MsAdType.BANNER;
    }

    @Override
    public RequestStrategyFactory.Type getStrategyType() {
        return RequestStrategyFactory.Type.Parallel;
    }
}
