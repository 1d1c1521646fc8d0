/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableP {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringP1() {
        return null;
    }

    static String decodeStringP2() {
        return null;
    }

    static String decodeStringP3() {
        return null;
    }

    static String decodeStringP4() {
        return null;
    }

    static String decodeStringP5() {
        return null;
    }

    static String decodeStringP6() {
        return null;
    }

    static String decodeStringP7() {
        return null;
    }

    static String decodeStringP8() {
        return null;
    }

    static String decodeStringP9() {
        return null;
    }

    static String decodeStringP10() {
        return null;
    }
}
