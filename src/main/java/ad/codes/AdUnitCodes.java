/*
 * Maps an ironSource AD_UNIT value to a fixed integer code for each kind of event: show, load,
 * callback, click, impression, placement, ready and error. Each method is an if-else chain that
 * compares the argument by identity against enum constants. Any unit a method does not list,
 * including null, falls through to the shared code 510 after an internal warning is logged. The
 * methods share no state, so they can be called in any order.
 */
package ad.codes;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.logger.IronLog;

public class AdUnitCodes {
    /**
     * Only rewarded video and interstitial have show codes, so a BANNER argument returns 510 and
     * logs a warning.
     */
    public static int getShowCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1042;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1043;
        } else {
            code = 510;
            // The warning text concatenates the argument, so a null unit logs "null" instead of
            // throwing.
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    /**
     * All four listed units get distinct load codes, for example NATIVE_AD returns 1018 and BANNER
     * returns 1019.
     */
    public static int getLoadCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1021;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1020;
        } else if (adUnit == AD_UNIT.BANNER) {
            code = 1019;
        } else if (adUnit == AD_UNIT.NATIVE_AD) {
            code = 1018;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    /**
     * Banner and native codes here sit in different ranges from the rewarded and interstitial
     * ones, for example 612 and 712 against 1040 and 1041.
     */
    public static int getCallbackCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1040;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1041;
        } else if (adUnit == AD_UNIT.BANNER) {
            code = 612;
        } else if (adUnit == AD_UNIT.NATIVE_AD) {
            code = 712;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    public static int getClickCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1027;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1037;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    public static int getImpressionCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1024;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1035;
        } else if (adUnit == AD_UNIT.BANNER) {
            code = 1044;
        } else if (adUnit == AD_UNIT.NATIVE_AD) {
            code = 1045;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    /**
     * Interstitial and rewarded video share the placement code 524, so this value alone cannot
     * tell those two units apart.
     */
    public static int getPlacementCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.INTERSTITIAL || adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 524;
        } else if (adUnit == AD_UNIT.BANNER) {
            code = 604;
        } else if (adUnit == AD_UNIT.NATIVE_AD) {
            code = 704;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    /**
     * Like show, click and error codes, ready codes exist only for rewarded video and
     * interstitial; banner and native fall back to 510.
     */
    public static int getReadyCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1022;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1036;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }

    public static int getErrorCode(AD_UNIT adUnit) {
        int code;
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            code = 1038;
        } else if (adUnit == AD_UNIT.INTERSTITIAL) {
            code = 1039;
        } else {
            code = 510;
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
        return code;
    }
}
