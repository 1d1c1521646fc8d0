/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableD {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringD1() {
        return null;
    }

    static String decodeStringD2() {
        return null;
    }

    static String decodeStringD3() {
        return null;
    }

    static String decodeStringD4() {
        return null;
    }

    static String decodeStringD5() {
        return null;
    }

    static String decodeStringD6() {
        return null;
    }

    static String decodeStringD7() {
        return null;
    }

    static String decodeStringD8() {
        return null;
    }

    static String decodeStringD9() {
        return null;
    }

    static String decodeStringD10() {
        return null;
    }
}
