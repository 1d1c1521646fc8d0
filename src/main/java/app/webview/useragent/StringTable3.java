/*
 * Package-private table of ten static getters. Each getter returns a string produced at call time
 * by passing its own literal int array and an int argument to StringDecoder.decode. The getters
 * keep no fields, so every call runs decode again on a newly allocated array, and what any entry
 * yields depends wholly on StringDecoder. Both the class and its methods are package-private, so
 * only code in app.webview.useragent can reach them.
 */
package app.webview.useragent;

class StringTable3 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{56922190,82378760,13272222,9316672,74735505,19418880,27777665,17226630,92754400}, 259);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{
                92515475,29746570,95242206,64835485,31808840,49021100}, 87);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{62988760,97206570,41031097,91201102,73515475,39055525,3896600}, 143);
    }

    static String getEntry4() {
        return StringDecoder.decode(new int[]{
                52292190,17187665,64386582,1924424,70878760,64058840,16433300}, 309);
    }

    /**
     * Entries 4 and 5 both pass 309 as the second argument but with different arrays, so that
     * argument alone does not pick an entry.
     */
    static String getEntry5() {
        return StringDecoder.decode(new int[]{
                14605475,52484380,92268888,40948920}, 309);
    }

    static String getEntry6() {
        return StringDecoder.decode(new int[]{42312194,94024440,10778800,24383342,76561111,97135525,79278800}, 31);
    }

    static String getEntry7() {
        return StringDecoder.decode(new int[]{92192190,44438760,93007826,83556606,40886684,63083285,22796594,72737777,
                67872200,70093303}, 339);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{
                26615475,82909855,79726708,40624404,58988912,98038760,34069990,43091097,32998872,70873303}, 377);
    }

    static String getEntry9() {
        return StringDecoder.decode(new int[]{35922190,65478760,42366666,79378912,70698840,79499909,98762220,
                56772232,60756582,25653348,95763315,84449999,81353330}, 392);
    }


    static String getEntry10() {
        return StringDecoder.decode(new int[]{26596570,49942190,25867756,53703291,65972220,46861103,67457819,71378776,
                96626618,42483303}, 209);
    }
}
