/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableM {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringM1() {
        return null;
    }

    static String decodeStringM2() {
        return null;
    }

    static String decodeStringM3() {
        return null;
    }

    static String decodeStringM4() {
        return null;
    }

    static String decodeStringM5() {
        return null;
    }

    static String decodeStringM6() {
        return null;
    }

    static String decodeStringM7() {
        return null;
    }

    static String decodeStringM8() {
        return null;
    }

    static String decodeStringM9() {
        return null;
    }

    static String decodeStringM10() {
        return null;
    }
}
