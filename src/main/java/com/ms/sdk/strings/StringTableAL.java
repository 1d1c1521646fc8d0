/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAL {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAL1() {
        return null;
    }

    static String decodeStringAL2() {
        return null;
    }

    static String decodeStringAL3() {
        return null;
    }

    static String decodeStringAL4() {
        return null;
    }

    static String decodeStringAL5() {
        return null;
    }

    static String decodeStringAL6() {
        return null;
    }

    static String decodeStringAL7() {
        return null;
    }

    static String decodeStringAL8() {
        return null;
    }

    static String decodeStringAL9() {
        return null;
    }

    static String decodeStringAL10() {
        return null;
    }
}
