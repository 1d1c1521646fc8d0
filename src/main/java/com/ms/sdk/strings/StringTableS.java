/*
 * Static package-private accessors that each return null, so callers in this package get no string
 * from them and must handle a null result; the class holds no state and needs no call order.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableS {
    /**
     * Returns null on every call, so the returned value must not be dereferenced or compared with
     * equals.
     */
    static String decodeStringS1() {
        return null;
    }

    static String decodeStringS2() {
        return null;
    }

    static String decodeStringS3() {
        return null;
    }

    static String decodeStringS4() {
        return null;
    }

    static String decodeStringS5() {
        return null;
    }

    static String decodeStringS6() {
        return null;
    }

    static String decodeStringS7() {
        return null;
    }

    static String decodeStringS8() {
        return null;
    }

    static String decodeStringS9() {
        return null;
    }

    static String decodeStringS10() {
        return null;
    }
}
