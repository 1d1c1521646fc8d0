// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its global-data class (short name as the fragments use it), with only the ad-unit enum.
package com.ironsource.environment.globaldata;

public class a_2 {
    public enum a_3 { REWARDED_VIDEO, INTERSTITIAL, BANNER, OFFERWALL, NATIVE_AD }
}
