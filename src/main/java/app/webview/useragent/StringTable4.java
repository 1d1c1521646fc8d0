/*
 * Package-private table of ten static getters. Each one builds a string by calling
 * StringDecoder.decode with a literal int array and a second int argument. Nothing is stored
 * between calls, so each call decodes again. Array lengths run from three to sixteen values, and
 * every second argument differs, so no two entries share inputs and editing one literal changes
 * only its own entry.
 */
package app.webview.useragent;

class StringTable4 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{71189855,43218760,56911109,56662222,28019900,54019909,10256648}, 482);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{64561095,23308760,68429882,454456,49575485,30882220,68809900}, 153);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{59422190,62126570,38871098,32554468,25167735,69316648,44233300}, 121);
    }

    static String getEntry4() {
        return StringDecoder.decode(new int[]{2938760,98133285,27457756,23368888,69438792,26177679,53594464,
                46841105,3517777,56059990}, 364);
    }

    static String getEntry5() {
        return StringDecoder.decode(new int[]{10893285,55539855,2461111,20499873,43438944}, 191);
    }

    /**
     * The sixteen-value array here is the longest in this table.
     */
    static String getEntry6() {
        return StringDecoder.decode(new int[]{82712190,25187665,89227805,18824484,33682230,69478928,26733303,
                22125545,11973285,27574472,45958808,62271114,20314460,59734420,28337777,86825550}, 259);
    }

    /**
     * Entries 7 and 8 pass the shortest arrays here, three values each, with different second
     * arguments, 578 and 315.
     */
    static String getEntry7() {
        return StringDecoder.decode(new int[]{5525475,19592190,89913357}, 578);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{13892190,16281095,52765520}, 315);
    }

    static String getEntry9() {
        return StringDecoder.decode(new int[]{ 90443285,26267665,63681105,42626660,79494460,47764464,82562194,
                22702216,33107756,62486570,9499918,69542196}, 461);
    }

    static String getEntry10() {
        return StringDecoder.decode(new int[]{ 52816570,5872190,68346582,75489990,60989900,59737798,48109999,45848840, 21526600,
                9394380,98236630,56487700}, 61);
    }
}
