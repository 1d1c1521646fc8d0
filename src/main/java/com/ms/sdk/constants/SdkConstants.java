/*
 * Collects string keys and event names as constants.
 */
package com.ms.sdk.constants;

import com.ms.sdk.strings.ConfigLoader;

/**
 * The banner's placement and event names. The placement is the one the banner config is stored
 * under; the two shared param keys are the loader's.
 */
public class SdkConstants {
    /**
     * These three take ConfigLoader's values, so they always match the keys the loader uses.
     */
    public static final String DEFAULT_PLACEMENT = ConfigLoader.PLACEMENT_BANNER;
    public static final String KEY_AFF_JSON = ConfigLoader.KEY_AFF_JSON;
    public static final String KEY_PLACEMENT = ConfigLoader.KEY_PLACEMENT;
    /**
     * The remaining keys and event names are literals equal to their own field names.
     */
    public static final String KEY_AD_PLACEMENT = "KEY_AD_PLACEMENT";
    public static final String EVENT_SHOW = "EVENT_SHOW";
    public static final String EVENT_SHOW_OK = "EVENT_SHOW_OK";
    public static final String EVENT_CLICK = "EVENT_CLICK";
}
