// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its native-ad view binder, used as a type only.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
