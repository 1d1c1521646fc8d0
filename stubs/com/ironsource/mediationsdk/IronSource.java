// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its IronSource class, with only the ad-unit enum.
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL, NATIVE_AD }
}
