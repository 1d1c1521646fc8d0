/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableY {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringY1() {
        return null;
    }

    static String decodeStringY2() {
        return null;
    }

    static String decodeStringY3() {
        return null;
    }

    static String decodeStringY4() {
        return null;
    }

    static String decodeStringY5() {
        return null;
    }

    static String decodeStringY6() {
        return null;
    }

    static String decodeStringY7() {
        return null;
    }

    static String decodeStringY8() {
        return null;
    }

    static String decodeStringY9() {
        return null;
    }

    static String decodeStringY10() {
        return null;
    }
}
