// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its smash (one network's ad instance) base (short name as the fragments use it), a type only.
package com.ironsource.mediationsdk.adunit.smash.bases;

public class c_2<T> {
}
