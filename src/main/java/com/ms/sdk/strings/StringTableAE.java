/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAE {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAE1() {
        return null;
    }

    static String decodeStringAE2() {
        return null;
    }

    static String decodeStringAE3() {
        return null;
    }

    static String decodeStringAE4() {
        return null;
    }

    static String decodeStringAE5() {
        return null;
    }

    static String decodeStringAE6() {
        return null;
    }

    static String decodeStringAE7() {
        return null;
    }

    static String decodeStringAE8() {
        return null;
    }

    static String decodeStringAE9() {
        return null;
    }

    static String decodeStringAE10() {
        return null;
    }
}
