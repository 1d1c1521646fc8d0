// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its placement, used as a type only.
package com.ironsource.mediationsdk.model;

public class Placement {
}
