/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAF {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAF1() {
        return null;
    }

    static String decodeStringAF2() {
        return null;
    }

    static String decodeStringAF3() {
        return null;
    }

    static String decodeStringAF4() {
        return null;
    }

    static String decodeStringAF5() {
        return null;
    }

    static String decodeStringAF6() {
        return null;
    }

    static String decodeStringAF7() {
        return null;
    }

    static String decodeStringAF8() {
        return null;
    }

    static String decodeStringAF9() {
        return null;
    }

    static String decodeStringAF10() {
        return null;
    }
}
