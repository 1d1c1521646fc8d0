/*
 * Package-private table of ten static getters. Each getter passes a literal int array and a second
 * int to StringDecoder.decode on every call and returns the result unchanged. Arrays here are
 * short, one to ten values, and the second arguments are all distinct.
 */
package app.webview.useragent;

class StringTable6 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{67536624,34773348,10321116,73351112}, 596);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{38269927,53063303,46414464}, 433);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{40152224,37124444,96088920,37484464}, 255);
    }

    static String getEntry4() {
        return StringDecoder.decode(new int[]{75916432,50854444,52512230,92985580}, 186);
    }

    static String getEntry5() {
        return StringDecoder.decode(new int[]{98483291,62769990,29614460,27465595,5598808,58863342}, 572);
    }

    /**
     * The array here holds a single value, the shortest input in this table.
     */
    static String getEntry6() {
        return StringDecoder.decode(new int[]{95677455}, 527);
    }

    static String getEntry7() {
        return StringDecoder.decode(new int[]{98928928,17187847,66861112,47489909}, 96);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{90446684,55359900,34458776,52204464, 60436582}, 465);
    }

    /**
     * Entry 9 has the longest array here, ten values, and passes 7, the smallest second argument
     * in this table.
     */
    static String getEntry9() {
        return StringDecoder.decode(new int[]{ 85196570,72357665,1745520,79661111,56051115,50628928,87239990,
                89369873,38373327,77777707}, 7);
    }

    static String getEntry10() {
        return StringDecoder.decode(new int[]{ 89472190,52322190,90669936,50375555,45271115,3324464,57551095,
                97531105,82263336}, 580);
    }
}
