/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableQ {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringQ1() {
        return null;
    }

    static String decodeStringQ2() {
        return null;
    }

    static String decodeStringQ3() {
        return null;
    }

    static String decodeStringQ4() {
        return null;
    }

    static String decodeStringQ5() {
        return null;
    }

    static String decodeStringQ6() {
        return null;
    }

    static String decodeStringQ7() {
        return null;
    }

    static String decodeStringQ8() {
        return null;
    }

    static String decodeStringQ9() {
        return null;
    }

    static String decodeStringQ10() {
        return null;
    }
}
