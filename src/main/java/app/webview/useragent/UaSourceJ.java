/*
 * Ten static user-agent entry getters that UaSourceK inherits unchanged; every one returns null,
 * so UserAgentResolver gets null for any entry it reads from either class.
 */
package app.webview.useragent;

/**
 * User-agent rows read by UserAgentResolver. The encoded values are not part of this source, so
 * each getter decodes nothing and returns null.
 */
class UaSourceJ {
    static String getEntry1() {
        return null;
    }

    static String getEntry2() {
        return null;
    }

    static String getEntry3() {
        return null;
    }

    static String getEntry4() {
        return null;
    }

    static String getEntry5() {
        return null;
    }

    static String getEntry6() {
        return null;
    }

    static String getEntry7() {
        return null;
    }

    static String getEntry8() {
        return null;
    }

    static String getEntry9() {
        return null;
    }

    static String getEntry10() {
        return null;
    }
}
