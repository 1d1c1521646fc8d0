/*
 * Abstract configuration for one placement, pairing a mutable list of MsAffInfo entries with an
 * upPlacement string; subclasses supply the ad type and the request strategy type used for it.
 */
package com.ms.sdk.adconfig;

import com.ms.sdk.adapter.common.MsAdType;
import com.ms.sdk.adapter.common.MsAffInfo;
import com.ms.sdk.managerad.strategy.RequestStrategyFactory;

import java.util.ArrayList;

public abstract class ConfigItem {
    /**
     * Starts as an empty list, so getAffInfos returns null only if setAffInfos was given null; the
     * setter keeps the caller's list itself rather than a copy.
     */
    private ArrayList<MsAffInfo> affInfos = new ArrayList<>();;

    private String upPlacement;

    public ArrayList<MsAffInfo> getAffInfos() {
        return affInfos;
    }

    public String getUpPlacement() {
        return upPlacement;
    }

    public void setAffInfos(ArrayList<MsAffInfo> affInfos) {
        this.affInfos = affInfos;
    }

    public void setUpPlacement(String upPlacement) {
        this.upPlacement = upPlacement;
    }



    @Override
    public String toString() {
        return "ConfigItem{" +
                "mAffInfos=" + affInfos +
                ", mUpPlacement='" + upPlacement + '\'' +
                '}';
    }

    public abstract MsAdType getAdType();

    public abstract RequestStrategyFactory.Type getStrategyType();

}
