/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableO {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringO1() {
        return null;
    }

    static String decodeStringO2() {
        return null;
    }

    static String decodeStringO3() {
        return null;
    }

    static String decodeStringO4() {
        return null;
    }

    static String decodeStringO5() {
        return null;
    }

    static String decodeStringO6() {
        return null;
    }

    static String decodeStringO7() {
        return null;
    }

    static String decodeStringO8() {
        return null;
    }

    static String decodeStringO9() {
        return null;
    }

    static String decodeStringO10() {
        return null;
    }
}
