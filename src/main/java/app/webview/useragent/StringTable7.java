/*
 * Package-private table of ten static getters. Each getter returns StringDecoder.decode applied to
 * its own literal int array and a second int, computed again on every call because nothing is
 * cached in a field. Array lengths vary widely, from three to thirty values, so callers cannot
 * assume entries share a size. Only code in app.webview.useragent can call these methods.
 */
package app.webview.useragent;

class StringTable7 {
    static String getEntry1() {
        return StringDecoder.decode(new int[]{
                20339855,90002156,27227483,94571087,65179855,2354348,99381069,36806396,68334272,76423234,37658664,
                37285475,12387595,73408664,58329621,48119612}, 72);
    }

    static String getEntry2() {
        return StringDecoder.decode(new int[]{ 26057665,33807546,10755345,23101087,113285,
                55768696, 91027483,84311066,88088544,86419702,95802166,79736570,4209702,92102158,
                84229855,45328632,77792150}, 397);
    }

    static String getEntry3() {
        return StringDecoder.decode(new int[]{42371046,32734396,58449999,12655545}, 345);
    }

    /**
     * Three values, the shortest array in this table.
     */
    static String getEntry4() {
        return StringDecoder.decode(new int[]{25776276,97334396,35458880}, 532);
    }

    static String getEntry5() {
        return StringDecoder.decode(new int[]{
                13165335,89884444,33147770,25491116,69879909,21773330,44393348,91504180,94898928,
                95041121,70412224,40536606}, 580);
    }

    /**
     * Thirty values, the longest array in this table and longer than any in the other tables here;
     * it still goes through the same single decode call.
     */
    static String getEntry6() {
        return StringDecoder.decode(new int[]{
                7482194,75512224,3642224,42006648,55858840,55566594,72568776,40343348,14954420,
                28253333,44183330,93534188,86016636,622230,38394444,80147770,33655295,10105495,13176624,
                55214388,30195570,872230,70215505,47406696,51965305,64651085,6109756,99989630,22513135,23271056}, 295);
    }

    static String getEntry7() {
        return StringDecoder.decode(new int[]{55062152,65015555,17452198,23475485,34002232,76035525,49975555,1339990}, 577);
    }

    static String getEntry8() {
        return StringDecoder.decode(new int[]{75537756,27885555,77195495,34396582,47015580,
                69861105,82396666,43126660}, 454);
    }

    /**
     * Entries 9 and 1 pass the same second argument, 72, with different arrays, so that argument
     * does not identify an entry.
     */
    static String getEntry9() {
        return StringDecoder.decode(new int[]{86012170,21886690,126606,5447798,1923135,
                29186390,85847721,10141101,88102220,67791116}, 72);
    }

    static String getEntry10() {
        return StringDecoder.decode(new int[]{29396510,45408672,40081070,24273135,13355280}, 467);
    }
}
