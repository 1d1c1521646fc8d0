/*
 * Holds package-private accessors, each returning one string rebuilt at call time. Each method
 * passes its own int array and a second int to StringDecoder.decode and returns the result
 * unchanged. Nothing is cached, so every call decodes again and allocates a fresh array.
 */
package com.ms.sdk.strings;

import app.webview.useragent.StringDecoder;

class StringTableC {
    /**
     * Instances carry no state, since every accessor is static.
     */
    StringTableC() {
    }

    static String decodeStringC1() {
        return StringDecoder.decode(new int[]{33189945, 4347714, 56663291}, 387);
    }

    static String decodeStringC2() {
        return StringDecoder.decode(new int[]{10401099, 75223333, 85721112, 87555560, 60345485}, 210);
    }

    static String decodeStringC3() {
        return StringDecoder.decode(new int[]{82278800, 12341110, 34015580}, 7);
    }

    static String decodeStringC4() {
        return StringDecoder.decode(new int[]{37437686, 61856702, 68313330, 54309900, 31219972, 6791101}, 25);
    }

    static String decodeStringC5() {
        return StringDecoder.decode(new int[]{34164392, 46468936, 16008880, 55244400, 62314432, 75112202, 51093285, 54218944, 47081101, 68645570, 64113345, 52067735, 44522222, 73514440}, 591);
    }

    static String decodeStringC6() {
        return StringDecoder.decode(new int[]{56057819, 12752194}, 183);
    }

    static String decodeStringC7() {
        return StringDecoder.decode(new int[]{21041097, 62121100, 90266570, 56494464, 42372242, 48275560, 81552202}, 81);
    }

    static String decodeStringC8() {
        return StringDecoder.decode(new int[]{82158776, 34257714, 32285510, 75831095, 56098880, 35119873, 87983327, 50565505}, 490);
    }

    static String decodeStringC9() {
        return StringDecoder.decode(new int[]{70753291, 79426612, 23574408, 78029855, 95181107, 10329909, 78728968}, 45);
    }

    static String decodeStringC10() {
        return StringDecoder.decode(new int[]{22687686, 11406630, 81625500, 1164400, 35629909, 63763342, 48549855, 47225580, 1344444, 30835535, 68313303, 81564440}, 57);
    }
}
