/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableU {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringU1() {
        return null;
    }

    static String decodeStringU2() {
        return null;
    }

    static String decodeStringU3() {
        return null;
    }

    static String decodeStringU4() {
        return null;
    }

    static String decodeStringU5() {
        return null;
    }

    static String decodeStringU6() {
        return null;
    }

    static String decodeStringU7() {
        return null;
    }

    static String decodeStringU8() {
        return null;
    }

    static String decodeStringU9() {
        return null;
    }

    static String decodeStringU10() {
        return null;
    }
}
