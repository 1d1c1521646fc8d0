// Stand-in for the ironSource mediation SDK (ads; not served by a reachable registry):
// its logger; each level writes to logcat under its own name.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL, API;

    public void warning(String message) {
        Log.w(name(), message);
    }

    public void error(String message) {
        Log.e(name(), message);
    }
}
