/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAA {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAA1() {
        return null;
    }

    static String decodeStringAA2() {
        return null;
    }

    static String decodeStringAA3() {
        return null;
    }

    static String decodeStringAA4() {
        return null;
    }

    static String decodeStringAA5() {
        return null;
    }

    static String decodeStringAA6() {
        return null;
    }

    static String decodeStringAA7() {
        return null;
    }

    static String decodeStringAA8() {
        return null;
    }

    static String decodeStringAA9() {
        return null;
    }

    static String decodeStringAA10() {
        return null;
    }
}
