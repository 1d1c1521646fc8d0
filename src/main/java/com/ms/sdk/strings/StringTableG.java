/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableG {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringG1() {
        return null;
    }

    static String decodeStringG2() {
        return null;
    }

    static String decodeStringG3() {
        return null;
    }

    static String decodeStringG4() {
        return null;
    }

    static String decodeStringG5() {
        return null;
    }

    static String decodeStringG6() {
        return null;
    }

    static String decodeStringG7() {
        return null;
    }

    static String decodeStringG8() {
        return null;
    }

    static String decodeStringG9() {
        return null;
    }

    static String decodeStringG10() {
        return null;
    }
}
