/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAN {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringAN1() {
        return null;
    }

    static String decodeStringAN2() {
        return null;
    }

    static String decodeStringAN3() {
        return null;
    }

    static String decodeStringAN4() {
        return null;
    }

    static String decodeStringAN5() {
        return null;
    }

    static String decodeStringAN6() {
        return null;
    }

    static String decodeStringAN7() {
        return null;
    }

    static String decodeStringAN8() {
        return null;
    }

    static String decodeStringAN9() {
        return null;
    }

    static String decodeStringAN10() {
        return null;
    }
}
