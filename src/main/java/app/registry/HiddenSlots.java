/*
 * Every group class inherits these ten static getters unchanged; since each one returns null, a
 * caller reading any slot through any group gets null and must handle it.
 */
package app.registry;

/**
 * Getters of a hidden-string slot group. The encoded values are not part of this source, so each
 * getter decodes nothing and returns null.
 */
class HiddenSlots {
    static String getSlot1() {
        return null;
    }

    static String getSlot2() {
        return null;
    }

    static String getSlot3() {
        return null;
    }

    static String getSlot4() {
        return null;
    }

    static String getSlot5() {
        return null;
    }

    static String getSlot6() {
        return null;
    }

    static String getSlot7() {
        return null;
    }

    static String getSlot8() {
        return null;
    }

    static String getSlot9() {
        return null;
    }

    static String getSlot10() {
        return null;
    }
}
