/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAI {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAI1() {
        return null;
    }

    static String decodeStringAI2() {
        return null;
    }

    static String decodeStringAI3() {
        return null;
    }

    static String decodeStringAI4() {
        return null;
    }

    static String decodeStringAI5() {
        return null;
    }

    static String decodeStringAI6() {
        return null;
    }

    static String decodeStringAI7() {
        return null;
    }

    static String decodeStringAI8() {
        return null;
    }

    static String decodeStringAI9() {
        return null;
    }

    static String decodeStringAI10() {
        return null;
    }
}
