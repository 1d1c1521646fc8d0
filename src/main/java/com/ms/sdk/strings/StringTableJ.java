/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableJ {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringJ1() {
        return null;
    }

    static String decodeStringJ2() {
        return null;
    }

    static String decodeStringJ3() {
        return null;
    }

    static String decodeStringJ4() {
        return null;
    }

    static String decodeStringJ5() {
        return null;
    }

    static String decodeStringJ6() {
        return null;
    }

    static String decodeStringJ7() {
        return null;
    }

    static String decodeStringJ8() {
        return null;
    }

    static String decodeStringJ9() {
        return null;
    }

    static String decodeStringJ10() {
        return null;
    }
}
