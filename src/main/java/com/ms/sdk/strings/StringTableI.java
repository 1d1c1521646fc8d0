/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableI {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringI1() {
        return null;
    }

    static String decodeStringI2() {
        return null;
    }

    static String decodeStringI3() {
        return null;
    }

    static String decodeStringI4() {
        return null;
    }

    static String decodeStringI5() {
        return null;
    }

    static String decodeStringI6() {
        return null;
    }

    static String decodeStringI7() {
        return null;
    }

    static String decodeStringI8() {
        return null;
    }

    static String decodeStringI9() {
        return null;
    }

    static String decodeStringI10() {
        return null;
    }
}
