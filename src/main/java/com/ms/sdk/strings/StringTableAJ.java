/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAJ {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAJ1() {
        return null;
    }

    static String decodeStringAJ2() {
        return null;
    }

    static String decodeStringAJ3() {
        return null;
    }

    static String decodeStringAJ4() {
        return null;
    }

    static String decodeStringAJ5() {
        return null;
    }

    static String decodeStringAJ6() {
        return null;
    }

    static String decodeStringAJ7() {
        return null;
    }

    static String decodeStringAJ8() {
        return null;
    }

    static String decodeStringAJ9() {
        return null;
    }

    static String decodeStringAJ10() {
        return null;
    }
}
