/*
 * Ten package-private static getters. Each one decodes a fixed int array with its own int through
 * StringDecoder.decode every time it is called. No result is kept, so repeated calls repeat the
 * work, and the output rests wholly on StringDecoder. Arrays run from five to fifteen values and
 * every second argument is distinct, so changing one literal affects only its own entry.
 */
package app.webview.useragent;

class StringTable5 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{70423285,83524380,86562200,39649909,17317826,
                55248840,74055495,46921101,21785475,62662210,46722200}, 288);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{31786570, 85077665, 36626654, 30171101,67394436}, 494);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{65551095,79417665,46495500,45908840,10717805, 67542214}, 92);
    }

    static String getEntry4() {
        return StringDecoder.decode(new int[]{
                65672190,42523285,24682200,85819945,74623345,31955535,2119855,
                3228816,1513342,14196606,10622202}, 149);
    }

    static String getEntry5() {
        return StringDecoder.decode(new int[]{44661095,7275475,32049891,61526672,19107819}, 291);
    }

    static String getEntry6() {
        return StringDecoder.decode(new int[]{77805485,55088800,61363285,68632194,63326672,25788896,70532190,10026642,63885505,77567847}, 413);
    }

    static String getEntry7() {
        return StringDecoder.decode(new int[]{23791115,72185580,73184456,75855525,45635550,50149927}, 305);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{57775475,43772190,2491104,36201111,47512230,86726696,31993330,
                91029873,98894436,29279909}, 509);
    }

    /**
     * The fifteen-value array here is the longest in this table; the shortest, five values, are in
     * entries 2, 5 and 10.
     */
    static String getEntry9() {
        return StringDecoder.decode(new int[]{ 22911095,64117546,38279621,45531087,82429855,32504288,
                60648632,71384332,59575420,16602190,93176468,14271079,93759855,5791079,42262150}, 230);
    }

    static String getEntry10() {
        return StringDecoder.decode(new int[]{63467728,87043348,87191116,57403336,1181115}, 274);
    }
}
