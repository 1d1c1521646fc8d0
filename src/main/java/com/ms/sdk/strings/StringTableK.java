/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableK {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringK1() {
        return null;
    }

    static String decodeStringK2() {
        return null;
    }

    static String decodeStringK3() {
        return null;
    }

    static String decodeStringK4() {
        return null;
    }

    static String decodeStringK5() {
        return null;
    }

    static String decodeStringK6() {
        return null;
    }

    static String decodeStringK7() {
        return null;
    }

    static String decodeStringK8() {
        return null;
    }

    static String decodeStringK9() {
        return null;
    }

    static String decodeStringK10() {
        return null;
    }
}
