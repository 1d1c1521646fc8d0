/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAB {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAB1() {
        return null;
    }

    static String decodeStringAB2() {
        return null;
    }

    static String decodeStringAB3() {
        return null;
    }

    static String decodeStringAB4() {
        return null;
    }

    static String decodeStringAB5() {
        return null;
    }

    static String decodeStringAB6() {
        return null;
    }

    static String decodeStringAB7() {
        return null;
    }

    static String decodeStringAB8() {
        return null;
    }

    static String decodeStringAB9() {
        return null;
    }

    static String decodeStringAB10() {
        return null;
    }
}
