/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableZ {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringZ1() {
        return null;
    }

    static String decodeStringZ2() {
        return null;
    }

    static String decodeStringZ3() {
        return null;
    }

    static String decodeStringZ4() {
        return null;
    }

    static String decodeStringZ5() {
        return null;
    }

    static String decodeStringZ6() {
        return null;
    }

    static String decodeStringZ7() {
        return null;
    }

    static String decodeStringZ8() {
        return null;
    }

    static String decodeStringZ9() {
        return null;
    }

    static String decodeStringZ10() {
        return null;
    }
}
