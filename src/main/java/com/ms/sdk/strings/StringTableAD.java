/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAD {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAD1() {
        return null;
    }

    static String decodeStringAD2() {
        return null;
    }

    static String decodeStringAD3() {
        return null;
    }

    static String decodeStringAD4() {
        return null;
    }

    static String decodeStringAD5() {
        return null;
    }

    static String decodeStringAD6() {
        return null;
    }

    static String decodeStringAD7() {
        return null;
    }

    static String decodeStringAD8() {
        return null;
    }

    static String decodeStringAD9() {
        return null;
    }

    static String decodeStringAD10() {
        return null;
    }
}
