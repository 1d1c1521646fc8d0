/*
 * Ten package-private accessors, each returning null on every call; they take no input and keep no
 * state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAK {
    /**
     * Every caller gets null, so using the result as a string without a null check throws
     * NullPointerException.
     */
    static String decodeStringAK1() {
        return null;
    }

    static String decodeStringAK2() {
        return null;
    }

    static String decodeStringAK3() {
        return null;
    }

    static String decodeStringAK4() {
        return null;
    }

    static String decodeStringAK5() {
        return null;
    }

    static String decodeStringAK6() {
        return null;
    }

    static String decodeStringAK7() {
        return null;
    }

    static String decodeStringAK8() {
        return null;
    }

    static String decodeStringAK9() {
        return null;
    }

    static String decodeStringAK10() {
        return null;
    }
}
