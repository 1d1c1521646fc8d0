// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its ad info, used as a type only.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
