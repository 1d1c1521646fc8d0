/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableT {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringT1() {
        return null;
    }

    static String decodeStringT2() {
        return null;
    }

    static String decodeStringT3() {
        return null;
    }

    static String decodeStringT4() {
        return null;
    }

    static String decodeStringT5() {
        return null;
    }

    static String decodeStringT6() {
        return null;
    }

    static String decodeStringT7() {
        return null;
    }

    static String decodeStringT8() {
        return null;
    }

    static String decodeStringT9() {
        return null;
    }

    static String decodeStringT10() {
        return null;
    }
}
