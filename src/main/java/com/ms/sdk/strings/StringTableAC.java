/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAC {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAC1() {
        return null;
    }

    static String decodeStringAC2() {
        return null;
    }

    static String decodeStringAC3() {
        return null;
    }

    static String decodeStringAC4() {
        return null;
    }

    static String decodeStringAC5() {
        return null;
    }

    static String decodeStringAC6() {
        return null;
    }

    static String decodeStringAC7() {
        return null;
    }

    static String decodeStringAC8() {
        return null;
    }

    static String decodeStringAC9() {
        return null;
    }

    static String decodeStringAC10() {
        return null;
    }
}
