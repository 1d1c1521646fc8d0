/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAH {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAH1() {
        return null;
    }

    static String decodeStringAH2() {
        return null;
    }

    static String decodeStringAH3() {
        return null;
    }

    static String decodeStringAH4() {
        return null;
    }

    static String decodeStringAH5() {
        return null;
    }

    static String decodeStringAH6() {
        return null;
    }

    static String decodeStringAH7() {
        return null;
    }

    static String decodeStringAH8() {
        return null;
    }

    static String decodeStringAH9() {
        return null;
    }

    static String decodeStringAH10() {
        return null;
    }
}
