/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAO {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringAO1() {
        return null;
    }

    static String decodeStringAO2() {
        return null;
    }

    static String decodeStringAO3() {
        return null;
    }

    static String decodeStringAO4() {
        return null;
    }

    static String decodeStringAO5() {
        return null;
    }

    static String decodeStringAO6() {
        return null;
    }

    static String decodeStringAO7() {
        return null;
    }

    static String decodeStringAO8() {
        return null;
    }

    static String decodeStringAO9() {
        return null;
    }

    static String decodeStringAO10() {
        return null;
    }
}
