/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableE {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringE1() {
        return null;
    }

    static String decodeStringE2() {
        return null;
    }

    static String decodeStringE3() {
        return null;
    }

    static String decodeStringE4() {
        return null;
    }

    static String decodeStringE5() {
        return null;
    }

    static String decodeStringE6() {
        return null;
    }

    static String decodeStringE7() {
        return null;
    }

    static String decodeStringE8() {
        return null;
    }

    static String decodeStringE9() {
        return null;
    }

    static String decodeStringE10() {
        return null;
    }
}
