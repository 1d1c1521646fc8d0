// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its error type, used as a type only.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
