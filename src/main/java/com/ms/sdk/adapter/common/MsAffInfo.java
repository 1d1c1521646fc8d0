/*
 * Holds one aff's fields; identity is defined by the primary key, so affs with equal keys collapse
 * into one entry in hash sets and maps.
 */
package com.ms.sdk.adapter.common;

/**
 * One network entry (aff) of the ad config: its name, its ad unit key and its JSON as sent.
 */
public class MsAffInfo {
    public String mAffName;
    public String mAffKey;
    public String mAffJson;
    public String mCpApId;
    /**
     * Fixed at construction; the other fields are public and may change, and any change to name or
     * key changes the primary key and hash code too.
     */
    private final MsAdType mAdType;

    public MsAffInfo(MsAdType adType) {
        mAdType = adType;
    }

    /**
     * Ad type, network and ad unit: the key of this aff in every load map.
     */
    public String getPrimaryKey() {
        // Built by concatenation, so a null name or key appears as "null"; an interstitial with
        // name net and key abc gives "INTERSTITIAL_net_abc".
        return mAdType + "_" + mAffName + "_" + mAffKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MsAffInfo && getPrimaryKey().equals(((MsAffInfo) o).getPrimaryKey());
    }

    @Override
    public int hashCode() {
        return getPrimaryKey().hashCode();
    }

    @Override
    public String toString() {
        return getPrimaryKey();
    }
}
