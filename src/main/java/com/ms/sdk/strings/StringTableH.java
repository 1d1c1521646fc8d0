/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableH {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringH1() {
        return null;
    }

    static String decodeStringH2() {
        return null;
    }

    static String decodeStringH3() {
        return null;
    }

    static String decodeStringH4() {
        return null;
    }

    static String decodeStringH5() {
        return null;
    }

    static String decodeStringH6() {
        return null;
    }

    static String decodeStringH7() {
        return null;
    }

    static String decodeStringH8() {
        return null;
    }

    static String decodeStringH9() {
        return null;
    }

    static String decodeStringH10() {
        return null;
    }
}
