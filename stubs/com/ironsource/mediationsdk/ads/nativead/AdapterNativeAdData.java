// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its native-ad data, used as a type only.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
