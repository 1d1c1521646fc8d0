/*
 * Static accessors that each return null; callers in this package must handle the null, and
 * nothing here keeps state.
 */
package com.ms.sdk.strings;

/**
 * A table of the SDK's hidden strings that the app does not ship: each entry is null.
 */
class StringTableAP {
    /**
     * Returns null on every call, so its result must never be dereferenced.
     */
    static String decodeStringAP1() {
        return null;
    }

    static String decodeStringAP2() {
        return null;
    }

    static String decodeStringAP3() {
        return null;
    }

    static String decodeStringAP4() {
        return null;
    }

    static String decodeStringAP5() {
        return null;
    }
}
