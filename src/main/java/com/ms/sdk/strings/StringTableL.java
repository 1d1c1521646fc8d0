/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableL {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringL1() {
        return null;
    }

    static String decodeStringL2() {
        return null;
    }

    static String decodeStringL3() {
        return null;
    }

    static String decodeStringL4() {
        return null;
    }

    static String decodeStringL5() {
        return null;
    }

    static String decodeStringL6() {
        return null;
    }

    static String decodeStringL7() {
        return null;
    }

    static String decodeStringL8() {
        return null;
    }

    static String decodeStringL9() {
        return null;
    }

    static String decodeStringL10() {
        return null;
    }
}
