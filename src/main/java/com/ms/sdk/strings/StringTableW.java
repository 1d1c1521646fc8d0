/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableW {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringW1() {
        return null;
    }

    static String decodeStringW2() {
        return null;
    }

    static String decodeStringW3() {
        return null;
    }

    static String decodeStringW4() {
        return null;
    }

    static String decodeStringW5() {
        return null;
    }

    static String decodeStringW6() {
        return null;
    }

    static String decodeStringW7() {
        return null;
    }

    static String decodeStringW8() {
        return null;
    }

    static String decodeStringW9() {
        return null;
    }

    static String decodeStringW10() {
        return null;
    }
}
