/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAM {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAM1() {
        return null;
    }

    static String decodeStringAM2() {
        return null;
    }

    static String decodeStringAM3() {
        return null;
    }

    static String decodeStringAM4() {
        return null;
    }

    static String decodeStringAM5() {
        return null;
    }

    static String decodeStringAM6() {
        return null;
    }

    static String decodeStringAM7() {
        return null;
    }

    static String decodeStringAM8() {
        return null;
    }

    static String decodeStringAM9() {
        return null;
    }

    static String decodeStringAM10() {
        return null;
    }
}
