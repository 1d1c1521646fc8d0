/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableR {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringR1() {
        return null;
    }

    static String decodeStringR2() {
        return null;
    }

    static String decodeStringR3() {
        return null;
    }

    static String decodeStringR4() {
        return null;
    }

    static String decodeStringR5() {
        return null;
    }

    static String decodeStringR6() {
        return null;
    }

    static String decodeStringR7() {
        return null;
    }

    static String decodeStringR8() {
        return null;
    }

    static String decodeStringR9() {
        return null;
    }

    static String decodeStringR10() {
        return null;
    }
}
