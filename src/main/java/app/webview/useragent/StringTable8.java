/*
 * Package-private table of ten static getters. Each getter hands a literal int array and a second
 * int to StringDecoder.decode and returns what it produces. No field holds results, so every call
 * decodes again. The second arguments are all distinct and arrays range from three to fourteen
 * values, so edits to one entry's literals leave the others untouched.
 */
package app.webview.useragent;

class StringTable8 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{37163345,66222232,25609873,48317812,9135585,94121115}, 306);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{92775475,74314304,33094316,47192130,98347476}, 443);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{
                95454380,8183207,72381088,43057469,96128552,65255400,24279756,37531073,35328632,13151078}, 429);
    }

    static String getEntry4() {
        return StringDecoder.decode(new int[]{69655475,94481078,12221069,31764348,68657665,93169621,62131088,
                14538536,76956414,12625400,33139756,12865365,4465395,51849702}, 561);
    }

    static String getEntry5() {
        return StringDecoder.decode(new int[]{88725315,47035475,50788760,98026672,46613321,87633309,30473183}, 58);
    }

    static String getEntry6() {
        return StringDecoder.decode(new int[]{2839342,96741095,61603285,67124460,96929900,37585535,31001095,84257826,
                73649909,6688912,29441061}, 110);
    }

    /**
     * Entry 7 has the shortest array here, three values; entry 4 has the longest, fourteen.
     */
    static String getEntry7() {
        return StringDecoder.decode(new int[]{40123213,17872138,6339756}, 309);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{97524288,53453207,64277455,11944272}, 451);
    }

    static String getEntry9() {
        return StringDecoder.decode(new int[]{97008640,92135395,32428664,80179756}, 50);
    }

    static String getEntry10() {
        return StringDecoder.decode(new int[]{
                54321099,83364444,62998880,5528880,64512202,25531099,50511116,42044420,10527826,55232210,67046696,87992242}, 588);
    }
}
