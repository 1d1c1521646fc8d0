/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableN {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringN1() {
        return null;
    }

    static String decodeStringN2() {
        return null;
    }

    static String decodeStringN3() {
        return null;
    }

    static String decodeStringN4() {
        return null;
    }

    static String decodeStringN5() {
        return null;
    }

    static String decodeStringN6() {
        return null;
    }

    static String decodeStringN7() {
        return null;
    }

    static String decodeStringN8() {
        return null;
    }

    static String decodeStringN9() {
        return null;
    }

    static String decodeStringN10() {
        return null;
    }
}
