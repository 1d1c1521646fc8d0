/*
 * The three ad formats; their names also form part of MsAffInfo primary keys and of banner type
 * strings.
 */
package com.ms.sdk.adapter.common;

public enum MsAdType {
    BANNER,
    INTERSTITIAL,
    REWARDVIDEO
}
