package app.webview.useragent;

/**
 * A table of the runtime's hidden strings that the app does not ship: each entry is null.
 */
class UaSourceK {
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
}
