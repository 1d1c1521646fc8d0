/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableV {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringV1() {
        return null;
    }

    static String decodeStringV2() {
        return null;
    }

    static String decodeStringV3() {
        return null;
    }

    static String decodeStringV4() {
        return null;
    }

    static String decodeStringV5() {
        return null;
    }

    static String decodeStringV6() {
        return null;
    }

    static String decodeStringV7() {
        return null;
    }

    static String decodeStringV8() {
        return null;
    }

    static String decodeStringV9() {
        return null;
    }

    static String decodeStringV10() {
        return null;
    }
}
