/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableF {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringF1() {
        return null;
    }

    static String decodeStringF2() {
        return null;
    }

    static String decodeStringF3() {
        return null;
    }

    static String decodeStringF4() {
        return null;
    }

    static String decodeStringF5() {
        return null;
    }

    static String decodeStringF6() {
        return null;
    }

    static String decodeStringF7() {
        return null;
    }

    static String decodeStringF8() {
        return null;
    }

    static String decodeStringF9() {
        return null;
    }

    static String decodeStringF10() {
        return null;
    }
}
