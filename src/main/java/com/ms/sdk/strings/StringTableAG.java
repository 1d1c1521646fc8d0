/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAG {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAG1() {
        return null;
    }

    static String decodeStringAG2() {
        return null;
    }

    static String decodeStringAG3() {
        return null;
    }

    static String decodeStringAG4() {
        return null;
    }

    static String decodeStringAG5() {
        return null;
    }

    static String decodeStringAG6() {
        return null;
    }

    static String decodeStringAG7() {
        return null;
    }

    static String decodeStringAG8() {
        return null;
    }

    static String decodeStringAG9() {
        return null;
    }

    static String decodeStringAG10() {
        return null;
    }
}
