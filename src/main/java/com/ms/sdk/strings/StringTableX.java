/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableX {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringX1() {
        return null;
    }

    static String decodeStringX2() {
        return null;
    }

    static String decodeStringX3() {
        return null;
    }

    static String decodeStringX4() {
        return null;
    }

    static String decodeStringX5() {
        return null;
    }

    static String decodeStringX6() {
        return null;
    }

    static String decodeStringX7() {
        return null;
    }

    static String decodeStringX8() {
        return null;
    }

    static String decodeStringX9() {
        return null;
    }

    static String decodeStringX10() {
        return null;
    }
}
