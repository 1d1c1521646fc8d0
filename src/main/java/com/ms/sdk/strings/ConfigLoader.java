/*
 * Holds 415 decoded strings in public static fields, next to fixed name constants, lowercased key
 * strings, and endpoint strings built from InitUrlProvider.getServer(). Each decoded field is set
 * when the class initializes, by calling its matching decode method on one of the StringTable
 * classes. Static initializers run in textual order, so the tables are decoded C through AH, then
 * A and B, then AI through AP, before any later field is set. ensureConfigLoaded walks the same
 * 415 fields in the same order, decodes again each one that is null or empty, and reports whether
 * all of them now hold text. The fields are shared state: any class can read them or overwrite
 * them.
 */
package com.ms.sdk.strings;

import android.text.TextUtils;

import com.ms.sdk.config.InitUrlProvider;

import java.util.Locale;

public class ConfigLoader {
    /**
     * Fields 1 to 10 of the 415 decoded fields. stringC1 is the first static initializer in this
     * class that calls other code. If any decode here throws, class initialization fails with
     * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError, so
     * ensureConfigLoaded can't be reached to repair anything. The fields are public and not final.
     * A result that comes back null or empty stays that way until ensureConfigLoaded refills it.
     */
    public static String stringC1 = StringTableC.decodeStringC1();
    public static String stringC2 = StringTableC.decodeStringC2();
    public static String stringC3 = StringTableC.decodeStringC3();
    public static String stringC4 = StringTableC.decodeStringC4();
    public static String stringC5 = StringTableC.decodeStringC5();
    public static String stringC6 = StringTableC.decodeStringC6();
    public static String stringC7 = StringTableC.decodeStringC7();
    public static String stringC8 = StringTableC.decodeStringC8();
    public static String stringC9 = StringTableC.decodeStringC9();
    public static String stringC10 = StringTableC.decodeStringC10();
    /**
     * Fields 11 to 20, decoded from StringTableD right after the C group finishes. Their refill
     * blocks in ensureConfigLoaded are the ones whose catch variables run from e11 to e20. The
     * number after e equals the field's position in this list, which makes the retry for any field
     * easy to find.
     */
    public static String stringD1 = StringTableD.decodeStringD1();
    public static String stringD2 = StringTableD.decodeStringD2();
    public static String stringD3 = StringTableD.decodeStringD3();
    public static String stringD4 = StringTableD.decodeStringD4();
    public static String stringD5 = StringTableD.decodeStringD5();
    public static String stringD6 = StringTableD.decodeStringD6();
    public static String stringD7 = StringTableD.decodeStringD7();
    public static String stringD8 = StringTableD.decodeStringD8();
    public static String stringD9 = StringTableD.decodeStringD9();
    public static String stringD10 = StringTableD.decodeStringD10();
    /**
     * Unlike the decoded fields around it, this is a compile-time constant. Its value exists
     * before any static initializer runs, and it is copied into each class that reads it when that
     * class is compiled, so changing it means rebuilding those readers. ensureConfigLoaded never
     * checks it.
     */
    public static final String FB_BID_FAIL = "FB_BID_FAIL";
    /**
     * Also a compile-time constant, so it is inlined into readers and never touched by
     * ensureConfigLoaded. The number inside the literal is just part of the text; nothing in this
     * class parses it.
     */
    public static final String APP_KEY_WRONG_CODE_MESSAGE = "app key wrong code: 403";
    /**
     * Fields 21 to 30, from StringTableE. They sit after the two literal constants, but that
     * placement has no effect on those constants: constant values are set before these decode
     * calls run, so no initializer here can see them unset.
     */
    public static String stringE1 = StringTableE.decodeStringE1();
    public static String stringE2 = StringTableE.decodeStringE2();
    public static String stringE3 = StringTableE.decodeStringE3();
    public static String stringE4 = StringTableE.decodeStringE4();
    public static String stringE5 = StringTableE.decodeStringE5();
    public static String stringE6 = StringTableE.decodeStringE6();
    public static String stringE7 = StringTableE.decodeStringE7();
    public static String stringE8 = StringTableE.decodeStringE8();
    public static String stringE9 = StringTableE.decodeStringE9();
    public static String stringE10 = StringTableE.decodeStringE10();
    /**
     * Fields 31 to 40, from StringTableF. Each field is decoded here once, then again in
     * ensureConfigLoaded only while it is null or empty. A non-empty value is kept as it is, even
     * if other code has written different text into it.
     */
    public static String stringF1 = StringTableF.decodeStringF1();
    public static String stringF2 = StringTableF.decodeStringF2();
    public static String stringF3 = StringTableF.decodeStringF3();
    public static String stringF4 = StringTableF.decodeStringF4();
    public static String stringF5 = StringTableF.decodeStringF5();
    public static String stringF6 = StringTableF.decodeStringF6();
    public static String stringF7 = StringTableF.decodeStringF7();
    public static String stringF8 = StringTableF.decodeStringF8();
    public static String stringF9 = StringTableF.decodeStringF9();
    public static String stringF10 = StringTableF.decodeStringF10();
    /**
     * Fields 41 to 50, from StringTableG. Field and method names pair one to one: stringG7 is set
     * only from decodeStringG7, both here and in ensureConfigLoaded. Renaming one side means
     * renaming it in both places.
     */
    public static String stringG1 = StringTableG.decodeStringG1();
    public static String stringG2 = StringTableG.decodeStringG2();
    public static String stringG3 = StringTableG.decodeStringG3();
    public static String stringG4 = StringTableG.decodeStringG4();
    public static String stringG5 = StringTableG.decodeStringG5();
    public static String stringG6 = StringTableG.decodeStringG6();
    public static String stringG7 = StringTableG.decodeStringG7();
    public static String stringG8 = StringTableG.decodeStringG8();
    public static String stringG9 = StringTableG.decodeStringG9();
    public static String stringG10 = StringTableG.decodeStringG10();
    /**
     * Fields 51 to 60, from StringTableH, refilled by the blocks that catch e51 to e60. An empty
     * decode result here does not stop the initializers that follow. Only a thrown exception ends
     * class initialization; an empty or null result is simply stored.
     */
    public static String stringH1 = StringTableH.decodeStringH1();
    public static String stringH2 = StringTableH.decodeStringH2();
    public static String stringH3 = StringTableH.decodeStringH3();
    public static String stringH4 = StringTableH.decodeStringH4();
    public static String stringH5 = StringTableH.decodeStringH5();
    public static String stringH6 = StringTableH.decodeStringH6();
    public static String stringH7 = StringTableH.decodeStringH7();
    public static String stringH8 = StringTableH.decodeStringH8();
    public static String stringH9 = StringTableH.decodeStringH9();
    public static String stringH10 = StringTableH.decodeStringH10();
    /**
     * Fields 61 to 70, from StringTableI. If one comes back empty at start-up, code that reads it
     * gets null or an empty string until an ensureConfigLoaded call decodes it again and gets
     * text.
     */
    public static String stringI1 = StringTableI.decodeStringI1();
    public static String stringI2 = StringTableI.decodeStringI2();
    public static String stringI3 = StringTableI.decodeStringI3();
    public static String stringI4 = StringTableI.decodeStringI4();
    public static String stringI5 = StringTableI.decodeStringI5();
    public static String stringI6 = StringTableI.decodeStringI6();
    public static String stringI7 = StringTableI.decodeStringI7();
    public static String stringI8 = StringTableI.decodeStringI8();
    public static String stringI9 = StringTableI.decodeStringI9();
    public static String stringI10 = StringTableI.decodeStringI10();
    /**
     * Fields 71 to 80, from StringTableJ, matched by the blocks whose catch variables are e71 to
     * e80. A field added to this list without a matching block there is left out of the readiness
     * check.
     */
    public static String stringJ1 = StringTableJ.decodeStringJ1();
    public static String stringJ2 = StringTableJ.decodeStringJ2();
    public static String stringJ3 = StringTableJ.decodeStringJ3();
    public static String stringJ4 = StringTableJ.decodeStringJ4();
    public static String stringJ5 = StringTableJ.decodeStringJ5();
    public static String stringJ6 = StringTableJ.decodeStringJ6();
    public static String stringJ7 = StringTableJ.decodeStringJ7();
    public static String stringJ8 = StringTableJ.decodeStringJ8();
    public static String stringJ9 = StringTableJ.decodeStringJ9();
    public static String stringJ10 = StringTableJ.decodeStringJ10();
    /**
     * Fields 81 to 90, from StringTableK. The letter and number in each name only tie the field to
     * its decode table and method. This class uses no count, index or length derived from them.
     */
    public static String stringK1 = StringTableK.decodeStringK1();
    public static String stringK2 = StringTableK.decodeStringK2();
    public static String stringK3 = StringTableK.decodeStringK3();
    public static String stringK4 = StringTableK.decodeStringK4();
    public static String stringK5 = StringTableK.decodeStringK5();
    public static String stringK6 = StringTableK.decodeStringK6();
    public static String stringK7 = StringTableK.decodeStringK7();
    public static String stringK8 = StringTableK.decodeStringK8();
    public static String stringK9 = StringTableK.decodeStringK9();
    public static String stringK10 = StringTableK.decodeStringK10();
    /**
     * Fields 91 to 100, from StringTableL, with refills catching e91 to e100. Two fields could
     * decode to the same text; nothing in this class checks for duplicates or rejects them.
     */
    public static String stringL1 = StringTableL.decodeStringL1();
    public static String stringL2 = StringTableL.decodeStringL2();
    public static String stringL3 = StringTableL.decodeStringL3();
    public static String stringL4 = StringTableL.decodeStringL4();
    public static String stringL5 = StringTableL.decodeStringL5();
    public static String stringL6 = StringTableL.decodeStringL6();
    public static String stringL7 = StringTableL.decodeStringL7();
    public static String stringL8 = StringTableL.decodeStringL8();
    public static String stringL9 = StringTableL.decodeStringL9();
    public static String stringL10 = StringTableL.decodeStringL10();
    /**
     * Fields 101 to 110, from StringTableM. The fields are not final. A reader that copies one
     * into a local variable before ensureConfigLoaded runs keeps the old, possibly empty, value
     * after the refill.
     */
    public static String stringM1 = StringTableM.decodeStringM1();
    public static String stringM2 = StringTableM.decodeStringM2();
    public static String stringM3 = StringTableM.decodeStringM3();
    public static String stringM4 = StringTableM.decodeStringM4();
    public static String stringM5 = StringTableM.decodeStringM5();
    public static String stringM6 = StringTableM.decodeStringM6();
    public static String stringM7 = StringTableM.decodeStringM7();
    public static String stringM8 = StringTableM.decodeStringM8();
    public static String stringM9 = StringTableM.decodeStringM9();
    public static String stringM10 = StringTableM.decodeStringM10();
    /**
     * Fields 111 to 120, from StringTableN, matched by the blocks catching e111 to e120. Each
     * initializer is a static call with no argument, so this class supplies no input to the
     * decode.
     */
    public static String stringN1 = StringTableN.decodeStringN1();
    public static String stringN2 = StringTableN.decodeStringN2();
    public static String stringN3 = StringTableN.decodeStringN3();
    public static String stringN4 = StringTableN.decodeStringN4();
    public static String stringN5 = StringTableN.decodeStringN5();
    public static String stringN6 = StringTableN.decodeStringN6();
    public static String stringN7 = StringTableN.decodeStringN7();
    public static String stringN8 = StringTableN.decodeStringN8();
    public static String stringN9 = StringTableN.decodeStringN9();
    public static String stringN10 = StringTableN.decodeStringN10();
    /**
     * Fields 121 to 130, from StringTableO. Each decode runs once here. It runs again in every
     * ensureConfigLoaded call for as long as its field stays empty.
     */
    public static String stringO1 = StringTableO.decodeStringO1();
    public static String stringO2 = StringTableO.decodeStringO2();
    public static String stringO3 = StringTableO.decodeStringO3();
    public static String stringO4 = StringTableO.decodeStringO4();
    public static String stringO5 = StringTableO.decodeStringO5();
    public static String stringO6 = StringTableO.decodeStringO6();
    public static String stringO7 = StringTableO.decodeStringO7();
    public static String stringO8 = StringTableO.decodeStringO8();
    public static String stringO9 = StringTableO.decodeStringO9();
    public static String stringO10 = StringTableO.decodeStringO10();
    /**
     * Fields 131 to 140, from StringTableP, refilled by the blocks catching e131 to e140. A decode
     * that returns only spaces counts as filled, because TextUtils.isEmpty tests only for null or
     * zero length.
     */
    public static String stringP1 = StringTableP.decodeStringP1();
    public static String stringP2 = StringTableP.decodeStringP2();
    public static String stringP3 = StringTableP.decodeStringP3();
    public static String stringP4 = StringTableP.decodeStringP4();
    public static String stringP5 = StringTableP.decodeStringP5();
    public static String stringP6 = StringTableP.decodeStringP6();
    public static String stringP7 = StringTableP.decodeStringP7();
    public static String stringP8 = StringTableP.decodeStringP8();
    public static String stringP9 = StringTableP.decodeStringP9();
    public static String stringP10 = StringTableP.decodeStringP10();
    /**
     * Fields 141 to 150, from StringTableQ. The order of these lines sets the order of the decode
     * calls at start-up. ensureConfigLoaded visits the fields in the same order, so moving a group
     * here means moving its blocks there too.
     */
    public static String stringQ1 = StringTableQ.decodeStringQ1();
    public static String stringQ2 = StringTableQ.decodeStringQ2();
    public static String stringQ3 = StringTableQ.decodeStringQ3();
    public static String stringQ4 = StringTableQ.decodeStringQ4();
    public static String stringQ5 = StringTableQ.decodeStringQ5();
    public static String stringQ6 = StringTableQ.decodeStringQ6();
    public static String stringQ7 = StringTableQ.decodeStringQ7();
    public static String stringQ8 = StringTableQ.decodeStringQ8();
    public static String stringQ9 = StringTableQ.decodeStringQ9();
    public static String stringQ10 = StringTableQ.decodeStringQ10();
    /**
     * Fields 151 to 160, from StringTableR; their refills catch e151 to e160. This class reads
     * these fields only inside ensureConfigLoaded, and only to test them for emptiness.
     */
    public static String stringR1 = StringTableR.decodeStringR1();
    public static String stringR2 = StringTableR.decodeStringR2();
    public static String stringR3 = StringTableR.decodeStringR3();
    public static String stringR4 = StringTableR.decodeStringR4();
    public static String stringR5 = StringTableR.decodeStringR5();
    public static String stringR6 = StringTableR.decodeStringR6();
    public static String stringR7 = StringTableR.decodeStringR7();
    public static String stringR8 = StringTableR.decodeStringR8();
    public static String stringR9 = StringTableR.decodeStringR9();
    public static String stringR10 = StringTableR.decodeStringR10();
    /**
     * Fields 161 to 170, from StringTableS. Writing an empty string into one of these from outside
     * forces a fresh decode on the next ensureConfigLoaded call, because the refill test looks
     * only at emptiness.
     */
    public static String stringS1 = StringTableS.decodeStringS1();
    public static String stringS2 = StringTableS.decodeStringS2();
    public static String stringS3 = StringTableS.decodeStringS3();
    public static String stringS4 = StringTableS.decodeStringS4();
    public static String stringS5 = StringTableS.decodeStringS5();
    public static String stringS6 = StringTableS.decodeStringS6();
    public static String stringS7 = StringTableS.decodeStringS7();
    public static String stringS8 = StringTableS.decodeStringS8();
    public static String stringS9 = StringTableS.decodeStringS9();
    public static String stringS10 = StringTableS.decodeStringS10();
    /**
     * Fields 171 to 180, from StringTableT, with refills catching e171 to e180. The refill test
     * treats null and empty alike, so either result from a decode here leads to another attempt
     * later.
     */
    public static String stringT1 = StringTableT.decodeStringT1();
    public static String stringT2 = StringTableT.decodeStringT2();
    public static String stringT3 = StringTableT.decodeStringT3();
    public static String stringT4 = StringTableT.decodeStringT4();
    public static String stringT5 = StringTableT.decodeStringT5();
    public static String stringT6 = StringTableT.decodeStringT6();
    public static String stringT7 = StringTableT.decodeStringT7();
    public static String stringT8 = StringTableT.decodeStringT8();
    public static String stringT9 = StringTableT.decodeStringT9();
    public static String stringT10 = StringTableT.decodeStringT10();
    /**
     * Fields 181 to 190, from StringTableU. Unlike the refills, these lines have no try block. At
     * class initialization, an exception from any decode here is neither caught nor logged by this
     * class.
     */
    public static String stringU1 = StringTableU.decodeStringU1();
    public static String stringU2 = StringTableU.decodeStringU2();
    public static String stringU3 = StringTableU.decodeStringU3();
    public static String stringU4 = StringTableU.decodeStringU4();
    public static String stringU5 = StringTableU.decodeStringU5();
    public static String stringU6 = StringTableU.decodeStringU6();
    public static String stringU7 = StringTableU.decodeStringU7();
    public static String stringU8 = StringTableU.decodeStringU8();
    public static String stringU9 = StringTableU.decodeStringU9();
    public static String stringU10 = StringTableU.decodeStringU10();
    /**
     * Fields 191 to 200, from StringTableV; their refills catch e191 to e200. In this class, each
     * field has one writer at start-up (its initializer here) and one afterwards (its block in
     * ensureConfigLoaded).
     */
    public static String stringV1 = StringTableV.decodeStringV1();
    public static String stringV2 = StringTableV.decodeStringV2();
    public static String stringV3 = StringTableV.decodeStringV3();
    public static String stringV4 = StringTableV.decodeStringV4();
    public static String stringV5 = StringTableV.decodeStringV5();
    public static String stringV6 = StringTableV.decodeStringV6();
    public static String stringV7 = StringTableV.decodeStringV7();
    public static String stringV8 = StringTableV.decodeStringV8();
    public static String stringV9 = StringTableV.decodeStringV9();
    public static String stringV10 = StringTableV.decodeStringV10();
    /**
     * Fields 201 to 210, from StringTableW. A value decoded here stays for the life of the class;
     * this class never clears it or lets it expire.
     */
    public static String stringW1 = StringTableW.decodeStringW1();
    public static String stringW2 = StringTableW.decodeStringW2();
    public static String stringW3 = StringTableW.decodeStringW3();
    public static String stringW4 = StringTableW.decodeStringW4();
    public static String stringW5 = StringTableW.decodeStringW5();
    public static String stringW6 = StringTableW.decodeStringW6();
    public static String stringW7 = StringTableW.decodeStringW7();
    public static String stringW8 = StringTableW.decodeStringW8();
    public static String stringW9 = StringTableW.decodeStringW9();
    public static String stringW10 = StringTableW.decodeStringW10();
    /**
     * Fields 211 to 220, from StringTableX, refilled by the blocks catching e211 to e220. Each
     * field has its own try block in the refill. An exception while decoding stringX3 therefore
     * does not stop stringX4 from being tried next.
     */
    public static String stringX1 = StringTableX.decodeStringX1();
    public static String stringX2 = StringTableX.decodeStringX2();
    public static String stringX3 = StringTableX.decodeStringX3();
    public static String stringX4 = StringTableX.decodeStringX4();
    public static String stringX5 = StringTableX.decodeStringX5();
    public static String stringX6 = StringTableX.decodeStringX6();
    public static String stringX7 = StringTableX.decodeStringX7();
    public static String stringX8 = StringTableX.decodeStringX8();
    public static String stringX9 = StringTableX.decodeStringX9();
    public static String stringX10 = StringTableX.decodeStringX10();
    /**
     * Fields 221 to 230, from StringTableY. Static fields like these are shared by every thread
     * and every caller in the process. This class takes no lock when they are read or rewritten.
     */
    public static String stringY1 = StringTableY.decodeStringY1();
    public static String stringY2 = StringTableY.decodeStringY2();
    public static String stringY3 = StringTableY.decodeStringY3();
    public static String stringY4 = StringTableY.decodeStringY4();
    public static String stringY5 = StringTableY.decodeStringY5();
    public static String stringY6 = StringTableY.decodeStringY6();
    public static String stringY7 = StringTableY.decodeStringY7();
    public static String stringY8 = StringTableY.decodeStringY8();
    public static String stringY9 = StringTableY.decodeStringY9();
    public static String stringY10 = StringTableY.decodeStringY10();
    /**
     * Fields 231 to 240, from StringTableZ, matched by the refills catching e231 to e240. The
     * letter order of table names is not the decode order: the double-letter groups follow this
     * one, and A and B come only after AH.
     */
    public static String stringZ1 = StringTableZ.decodeStringZ1();
    public static String stringZ2 = StringTableZ.decodeStringZ2();
    public static String stringZ3 = StringTableZ.decodeStringZ3();
    public static String stringZ4 = StringTableZ.decodeStringZ4();
    public static String stringZ5 = StringTableZ.decodeStringZ5();
    public static String stringZ6 = StringTableZ.decodeStringZ6();
    public static String stringZ7 = StringTableZ.decodeStringZ7();
    public static String stringZ8 = StringTableZ.decodeStringZ8();
    public static String stringZ9 = StringTableZ.decodeStringZ9();
    public static String stringZ10 = StringTableZ.decodeStringZ10();
    /**
     * Fields 241 to 250, from StringTableAA. They are decoded after every single-letter table
     * except A and B, which follow the AH group further down.
     */
    public static String stringAA1 = StringTableAA.decodeStringAA1();
    public static String stringAA2 = StringTableAA.decodeStringAA2();
    public static String stringAA3 = StringTableAA.decodeStringAA3();
    public static String stringAA4 = StringTableAA.decodeStringAA4();
    public static String stringAA5 = StringTableAA.decodeStringAA5();
    public static String stringAA6 = StringTableAA.decodeStringAA6();
    public static String stringAA7 = StringTableAA.decodeStringAA7();
    public static String stringAA8 = StringTableAA.decodeStringAA8();
    public static String stringAA9 = StringTableAA.decodeStringAA9();
    public static String stringAA10 = StringTableAA.decodeStringAA10();
    /**
     * Fields 251 to 260, from StringTableAB; their refills catch e251 to e260. A true return from
     * ensureConfigLoaded is the only sign this class gives that every decoded field holds text.
     */
    public static String stringAB1 = StringTableAB.decodeStringAB1();
    public static String stringAB2 = StringTableAB.decodeStringAB2();
    public static String stringAB3 = StringTableAB.decodeStringAB3();
    public static String stringAB4 = StringTableAB.decodeStringAB4();
    public static String stringAB5 = StringTableAB.decodeStringAB5();
    public static String stringAB6 = StringTableAB.decodeStringAB6();
    public static String stringAB7 = StringTableAB.decodeStringAB7();
    public static String stringAB8 = StringTableAB.decodeStringAB8();
    public static String stringAB9 = StringTableAB.decodeStringAB9();
    public static String stringAB10 = StringTableAB.decodeStringAB10();
    /**
     * Fields 261 to 270, from StringTableAC. Every table contributes ten fields except AP, which
     * has five, giving 415 in all.
     */
    public static String stringAC1 = StringTableAC.decodeStringAC1();
    public static String stringAC2 = StringTableAC.decodeStringAC2();
    public static String stringAC3 = StringTableAC.decodeStringAC3();
    public static String stringAC4 = StringTableAC.decodeStringAC4();
    public static String stringAC5 = StringTableAC.decodeStringAC5();
    public static String stringAC6 = StringTableAC.decodeStringAC6();
    public static String stringAC7 = StringTableAC.decodeStringAC7();
    public static String stringAC8 = StringTableAC.decodeStringAC8();
    public static String stringAC9 = StringTableAC.decodeStringAC9();
    public static String stringAC10 = StringTableAC.decodeStringAC10();
    /**
     * Fields 271 to 280, from StringTableAD, with refills catching e271 to e280. If a decode here
     * returns null, the field stays null. Any reader that calls a method on it before a successful
     * refill gets a NullPointerException.
     */
    public static String stringAD1 = StringTableAD.decodeStringAD1();
    public static String stringAD2 = StringTableAD.decodeStringAD2();
    public static String stringAD3 = StringTableAD.decodeStringAD3();
    public static String stringAD4 = StringTableAD.decodeStringAD4();
    public static String stringAD5 = StringTableAD.decodeStringAD5();
    public static String stringAD6 = StringTableAD.decodeStringAD6();
    public static String stringAD7 = StringTableAD.decodeStringAD7();
    public static String stringAD8 = StringTableAD.decodeStringAD8();
    public static String stringAD9 = StringTableAD.decodeStringAD9();
    public static String stringAD10 = StringTableAD.decodeStringAD10();
    /**
     * Fields 281 to 290, from StringTableAE. Calling a static method first completes the class's
     * initialization. So an outside call to ensureConfigLoaded can run only after all of these
     * initializers have finished.
     */
    public static String stringAE1 = StringTableAE.decodeStringAE1();
    public static String stringAE2 = StringTableAE.decodeStringAE2();
    public static String stringAE3 = StringTableAE.decodeStringAE3();
    public static String stringAE4 = StringTableAE.decodeStringAE4();
    public static String stringAE5 = StringTableAE.decodeStringAE5();
    public static String stringAE6 = StringTableAE.decodeStringAE6();
    public static String stringAE7 = StringTableAE.decodeStringAE7();
    public static String stringAE8 = StringTableAE.decodeStringAE8();
    public static String stringAE9 = StringTableAE.decodeStringAE9();
    public static String stringAE10 = StringTableAE.decodeStringAE10();
    /**
     * Fields 291 to 300, from StringTableAF; their refills catch e291 to e300. Each name joins a
     * table's letters with a number from 1 to 10, and that number is the suffix of the decode
     * method that fills it.
     */
    public static String stringAF1 = StringTableAF.decodeStringAF1();
    public static String stringAF2 = StringTableAF.decodeStringAF2();
    public static String stringAF3 = StringTableAF.decodeStringAF3();
    public static String stringAF4 = StringTableAF.decodeStringAF4();
    public static String stringAF5 = StringTableAF.decodeStringAF5();
    public static String stringAF6 = StringTableAF.decodeStringAF6();
    public static String stringAF7 = StringTableAF.decodeStringAF7();
    public static String stringAF8 = StringTableAF.decodeStringAF8();
    public static String stringAF9 = StringTableAF.decodeStringAF9();
    public static String stringAF10 = StringTableAF.decodeStringAF10();
    /**
     * Fields 301 to 310, from StringTableAG. A successful ensureConfigLoaded call leaves these
     * holding text, but other code can still set them empty afterwards. One true result says
     * nothing about the state at the next call.
     */
    public static String stringAG1 = StringTableAG.decodeStringAG1();
    public static String stringAG2 = StringTableAG.decodeStringAG2();
    public static String stringAG3 = StringTableAG.decodeStringAG3();
    public static String stringAG4 = StringTableAG.decodeStringAG4();
    public static String stringAG5 = StringTableAG.decodeStringAG5();
    public static String stringAG6 = StringTableAG.decodeStringAG6();
    public static String stringAG7 = StringTableAG.decodeStringAG7();
    public static String stringAG8 = StringTableAG.decodeStringAG8();
    public static String stringAG9 = StringTableAG.decodeStringAG9();
    public static String stringAG10 = StringTableAG.decodeStringAG10();
    /**
     * Fields 311 to 320, from StringTableAH, matched by the refills catching e311 to e320. This is
     * the last double-letter group before the A and B tables.
     */
    public static String stringAH1 = StringTableAH.decodeStringAH1();
    public static String stringAH2 = StringTableAH.decodeStringAH2();
    public static String stringAH3 = StringTableAH.decodeStringAH3();
    public static String stringAH4 = StringTableAH.decodeStringAH4();
    public static String stringAH5 = StringTableAH.decodeStringAH5();
    public static String stringAH6 = StringTableAH.decodeStringAH6();
    public static String stringAH7 = StringTableAH.decodeStringAH7();
    public static String stringAH8 = StringTableAH.decodeStringAH8();
    public static String stringAH9 = StringTableAH.decodeStringAH9();
    public static String stringAH10 = StringTableAH.decodeStringAH10();
    /**
     * Fields 321 to 330, from StringTableA. Although it comes first by letter, this table is
     * decoded only after AH. Its refills in ensureConfigLoaded also come after AH's and catch e321
     * to e330.
     */
    public static String stringA1 = StringTableA.decodeStringA1();
    public static String stringA2 = StringTableA.decodeStringA2();
    public static String stringA3 = StringTableA.decodeStringA3();
    public static String stringA4 = StringTableA.decodeStringA4();
    public static String stringA5 = StringTableA.decodeStringA5();
    public static String stringA6 = StringTableA.decodeStringA6();
    public static String stringA7 = StringTableA.decodeStringA7();
    public static String stringA8 = StringTableA.decodeStringA8();
    public static String stringA9 = StringTableA.decodeStringA9();
    public static String stringA10 = StringTableA.decodeStringA10();
    /**
     * Fields 331 to 340, from StringTableB, decoded after A and before AI; their refills catch
     * e331 to e340. Because of this position, an exception from StringTableB at start-up stops
     * initialization before any AI to AP field is set.
     */
    public static String stringB1 = StringTableB.decodeStringB1();
    public static String stringB2 = StringTableB.decodeStringB2();
    public static String stringB3 = StringTableB.decodeStringB3();
    public static String stringB4 = StringTableB.decodeStringB4();
    public static String stringB5 = StringTableB.decodeStringB5();
    public static String stringB6 = StringTableB.decodeStringB6();
    public static String stringB7 = StringTableB.decodeStringB7();
    public static String stringB8 = StringTableB.decodeStringB8();
    public static String stringB9 = StringTableB.decodeStringB9();
    public static String stringB10 = StringTableB.decodeStringB10();
    /**
     * Fields 341 to 350, from StringTableAI, where the double-letter run resumes; their refills
     * catch e341 to e350.
     */
    public static String stringAI1 = StringTableAI.decodeStringAI1();
    public static String stringAI2 = StringTableAI.decodeStringAI2();
    public static String stringAI3 = StringTableAI.decodeStringAI3();
    public static String stringAI4 = StringTableAI.decodeStringAI4();
    public static String stringAI5 = StringTableAI.decodeStringAI5();
    public static String stringAI6 = StringTableAI.decodeStringAI6();
    public static String stringAI7 = StringTableAI.decodeStringAI7();
    public static String stringAI8 = StringTableAI.decodeStringAI8();
    public static String stringAI9 = StringTableAI.decodeStringAI9();
    public static String stringAI10 = StringTableAI.decodeStringAI10();
    /**
     * Fields 351 to 360, from StringTableAJ, with refills catching e351 to e360. The decode result
     * is stored as returned; this class does not trim or change it.
     */
    public static String stringAJ1 = StringTableAJ.decodeStringAJ1();
    public static String stringAJ2 = StringTableAJ.decodeStringAJ2();
    public static String stringAJ3 = StringTableAJ.decodeStringAJ3();
    public static String stringAJ4 = StringTableAJ.decodeStringAJ4();
    public static String stringAJ5 = StringTableAJ.decodeStringAJ5();
    public static String stringAJ6 = StringTableAJ.decodeStringAJ6();
    public static String stringAJ7 = StringTableAJ.decodeStringAJ7();
    public static String stringAJ8 = StringTableAJ.decodeStringAJ8();
    public static String stringAJ9 = StringTableAJ.decodeStringAJ9();
    public static String stringAJ10 = StringTableAJ.decodeStringAJ10();
    /**
     * Fields 361 to 370, from StringTableAK. A field keeps whatever its decode returns, even text
     * the refill test later finds empty. The test decides only whether to decode again, never
     * whether to store.
     */
    public static String stringAK1 = StringTableAK.decodeStringAK1();
    public static String stringAK2 = StringTableAK.decodeStringAK2();
    public static String stringAK3 = StringTableAK.decodeStringAK3();
    public static String stringAK4 = StringTableAK.decodeStringAK4();
    public static String stringAK5 = StringTableAK.decodeStringAK5();
    public static String stringAK6 = StringTableAK.decodeStringAK6();
    public static String stringAK7 = StringTableAK.decodeStringAK7();
    public static String stringAK8 = StringTableAK.decodeStringAK8();
    public static String stringAK9 = StringTableAK.decodeStringAK9();
    public static String stringAK10 = StringTableAK.decodeStringAK10();
    /**
     * Fields 371 to 380, from StringTableAL, refilled by the blocks catching e371 to e380. A new
     * field here needs both an initializer in this list and a block in ensureConfigLoaded with the
     * next exception name, to keep the numbering aligned.
     */
    public static String stringAL1 = StringTableAL.decodeStringAL1();
    public static String stringAL2 = StringTableAL.decodeStringAL2();
    public static String stringAL3 = StringTableAL.decodeStringAL3();
    public static String stringAL4 = StringTableAL.decodeStringAL4();
    public static String stringAL5 = StringTableAL.decodeStringAL5();
    public static String stringAL6 = StringTableAL.decodeStringAL6();
    public static String stringAL7 = StringTableAL.decodeStringAL7();
    public static String stringAL8 = StringTableAL.decodeStringAL8();
    public static String stringAL9 = StringTableAL.decodeStringAL9();
    public static String stringAL10 = StringTableAL.decodeStringAL10();
    /**
     * Fields 381 to 390, from StringTableAM. This class only tests these values for emptiness, so
     * it places no limit on their length or content.
     */
    public static String stringAM1 = StringTableAM.decodeStringAM1();
    public static String stringAM2 = StringTableAM.decodeStringAM2();
    public static String stringAM3 = StringTableAM.decodeStringAM3();
    public static String stringAM4 = StringTableAM.decodeStringAM4();
    public static String stringAM5 = StringTableAM.decodeStringAM5();
    public static String stringAM6 = StringTableAM.decodeStringAM6();
    public static String stringAM7 = StringTableAM.decodeStringAM7();
    public static String stringAM8 = StringTableAM.decodeStringAM8();
    public static String stringAM9 = StringTableAM.decodeStringAM9();
    public static String stringAM10 = StringTableAM.decodeStringAM10();
    /**
     * Fields 391 to 400, from StringTableAN, with refills catching e391 to e400. Once a refill has
     * stored text in one of them, later ensureConfigLoaded calls skip that field and leave its
     * decode method uncalled.
     */
    public static String stringAN1 = StringTableAN.decodeStringAN1();
    public static String stringAN2 = StringTableAN.decodeStringAN2();
    public static String stringAN3 = StringTableAN.decodeStringAN3();
    public static String stringAN4 = StringTableAN.decodeStringAN4();
    public static String stringAN5 = StringTableAN.decodeStringAN5();
    public static String stringAN6 = StringTableAN.decodeStringAN6();
    public static String stringAN7 = StringTableAN.decodeStringAN7();
    public static String stringAN8 = StringTableAN.decodeStringAN8();
    public static String stringAN9 = StringTableAN.decodeStringAN9();
    public static String stringAN10 = StringTableAN.decodeStringAN10();
    /**
     * Fields 401 to 410, from StringTableAO. For a failed refill, the only record in this class is
     * the stack trace printed in its catch block. No field, counter or flag notes which decode
     * threw.
     */
    public static String stringAO1 = StringTableAO.decodeStringAO1();
    public static String stringAO2 = StringTableAO.decodeStringAO2();
    public static String stringAO3 = StringTableAO.decodeStringAO3();
    public static String stringAO4 = StringTableAO.decodeStringAO4();
    public static String stringAO5 = StringTableAO.decodeStringAO5();
    public static String stringAO6 = StringTableAO.decodeStringAO6();
    public static String stringAO7 = StringTableAO.decodeStringAO7();
    public static String stringAO8 = StringTableAO.decodeStringAO8();
    public static String stringAO9 = StringTableAO.decodeStringAO9();
    public static String stringAO10 = StringTableAO.decodeStringAO10();
    /**
     * AP is the only group with five fields instead of ten: fields 411 to 415, the last decoded
     * strings. ensureConfigLoaded's blocks for them catch e411 to e415 and end the method.
     */
    public static String stringAP1 = StringTableAP.decodeStringAP1();
    public static String stringAP2 = StringTableAP.decodeStringAP2();
    public static String stringAP3 = StringTableAP.decodeStringAP3();
    public static String stringAP4 = StringTableAP.decodeStringAP4();
    /**
     * The last decoded field. Every initializer below it runs after this decode call returns.
     */
    public static String stringAP5 = StringTableAP.decodeStringAP5();
    /**
     * Built with toLowerCase(Locale.ROOT) at class initialization, so the key text is the same
     * whatever the device's locale. The name USER_BRITH_MONTH_KEY and its literal spell the word
     * the same way, so the key text matches the constant name.
     */
    public static final String COPPA_IS_CHILD_KEY = "KEY_ADS_COPPA_IS_CHILD".toLowerCase(Locale.ROOT);
    /**
     * Lowercased like the key above it: KEY_ADS_USER_BIRTH_YEAR becomes key_ads_user_birth_year.
     * The value comes from a method call, so this is not a compile-time constant. Readers get it
     * through the field at run time, not as a copy inlined when they are compiled.
     */
    public static final String USER_BIRTH_YEAR_KEY = "KEY_ADS_USER_BIRTH_YEAR".toLowerCase(Locale.ROOT);
    /**
     * Becomes key_ads_user_brith_month after lowercasing. Underscores are left as they are, since
     * toLowerCase changes only letters.
     */
    public static final String USER_BRITH_MONTH_KEY = "KEY_ADS_USER_BRITH_MONTH".toLowerCase(Locale.ROOT);
    /**
     * Becomes key_ads_user_born_months. It shares the text key_ads_user_born_ with the key below
     * and differs only after that, so the two stay distinct as long as those endings differ.
     */
    public static final String USER_BORN_MONTHS_KEY = "KEY_ADS_USER_BORN_MONTHS".toLowerCase(Locale.ROOT);
    public static final String USER_BORN_SAVED_KEY = "KEY_ADS_USER_BORN_SAVED".toLowerCase(Locale.ROOT);

    /**
     * Makes a second pass over all 415 decoded fields in declaration order and decodes again each
     * one that is null or empty. Returns true when every field now holds text. Fields already
     * filled are not touched and do not affect the result. A decode that throws an Exception is
     * logged and counted as a failure, and the pass moves on, so one bad table does not stop the
     * others from being retried. Once all fields are filled, a call does only 415 emptiness checks
     * and returns true.
     */
    public static boolean ensureConfigLoaded() {
        // Starts true and can only fall. Every later write either stores false or runs only while
        // the flag is still true, so one failure anywhere makes the method return false. If all
        // fields are filled on entry, no block body runs and true is returned unchanged.
        boolean isReady = true;
        // The test comes before decoding, so a field that holds text is never decoded again;
        // TextUtils.isEmpty treats null and a zero-length string alike. Every block after this one
        // has the same shape and differs only in the field and the decode method.
        if (TextUtils.isEmpty(stringC1)) {
            try {
                // The result is stored before it is tested, so even an empty or null result
                // replaces the field. If the call throws, the store is skipped and the old empty
                // value stays, which leaves the field eligible for the next call.
                stringC1 = StringTableC.decodeStringC1();
                // The first block assigns without the if (isReady) guard used in the blocks below.
                // Since isReady is still true here, the effect is the same. Example: if stringC1
                // decodes to empty text, isReady becomes false here, and no later success can set
                // it back.
                isReady = !TextUtils.isEmpty(stringC1);
            } catch (Exception e) {
                // Prints the stack trace to standard error and carries on. The exception is not
                // rethrown, so the caller sees the failure only as a false return value.
                e.printStackTrace();
                // Set without checking the current value. That is equivalent to a guarded write,
                // because false can only stay false.
                isReady = false;
            }
        }
        // From here on, each block updates isReady only while it is still true. Example: stringC1
        // failed above, so isReady is false. stringC2 is empty and decodes to text, the guard
        // skips the update, and the method still returns false. The decode itself still runs, so
        // stringC2 is repaired even though the overall result has already failed.
        if (TextUtils.isEmpty(stringC2)) {
            try {
                stringC2 = StringTableC.decodeStringC2();
                // Without this guard, a later success would overwrite an earlier false with true.
                // With it, the first failure of a call is final for that call.
                if (isReady) {
                    // Example: stringC2 is empty on entry, isReady is true, and the decode returns
                    // five characters of text. isEmpty gives false, so isReady stays true for the
                    // next block.
                    isReady = !TextUtils.isEmpty(stringC2);
                }
            } catch (Exception e2) {
                // Only Exception and its subclasses are caught. An Error thrown by the decode,
                // such as OutOfMemoryError, leaves this method at once, and the remaining blocks
                // do not run.
                e2.printStackTrace();
                // This catch sets false even where the guard above would have skipped its update,
                // so an exception is always counted as a failure.
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC3)) {
            try {
                stringC3 = StringTableC.decodeStringC3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC3);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC4)) {
            try {
                stringC4 = StringTableC.decodeStringC4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC4);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC5)) {
            try {
                stringC5 = StringTableC.decodeStringC5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC5);
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC6)) {
            try {
                stringC6 = StringTableC.decodeStringC6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC6);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC7)) {
            try {
                stringC7 = StringTableC.decodeStringC7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC7);
                }
            } catch (Exception e7) {
                e7.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC8)) {
            try {
                stringC8 = StringTableC.decodeStringC8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC8);
                }
            } catch (Exception e8) {
                e8.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC9)) {
            try {
                stringC9 = StringTableC.decodeStringC9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC9);
                }
            } catch (Exception e9) {
                e9.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringC10)) {
            try {
                stringC10 = StringTableC.decodeStringC10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringC10);
                }
            } catch (Exception e10) {
                e10.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 11 to 20 refill the StringTableD fields in the same order as their initializers;
        // the exception names e11 to e20 match the fields' positions. The C blocks above have no
        // effect on whether these decodes run, only on whether their success can still be
        // recorded.
        if (TextUtils.isEmpty(stringD1)) {
            try {
                // Only the empty check above decides whether this decode runs. isReady plays no
                // part, so refills continue after a failure.
                stringD1 = StringTableD.decodeStringD1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD1);
                }
            } catch (Exception e11) {
                e11.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD2)) {
            try {
                stringD2 = StringTableD.decodeStringD2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD2);
                }
            } catch (Exception e12) {
                e12.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD3)) {
            try {
                stringD3 = StringTableD.decodeStringD3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD3);
                }
            } catch (Exception e13) {
                e13.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD4)) {
            try {
                stringD4 = StringTableD.decodeStringD4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD4);
                }
            } catch (Exception e14) {
                e14.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD5)) {
            try {
                stringD5 = StringTableD.decodeStringD5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD5);
                }
            } catch (Exception e15) {
                e15.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD6)) {
            try {
                stringD6 = StringTableD.decodeStringD6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD6);
                }
            } catch (Exception e16) {
                e16.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD7)) {
            try {
                stringD7 = StringTableD.decodeStringD7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD7);
                }
            } catch (Exception e17) {
                e17.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD8)) {
            try {
                stringD8 = StringTableD.decodeStringD8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD8);
                }
            } catch (Exception e18) {
                e18.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD9)) {
            try {
                stringD9 = StringTableD.decodeStringD9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD9);
                }
            } catch (Exception e19) {
                e19.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringD10)) {
            try {
                stringD10 = StringTableD.decodeStringD10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringD10);
                }
            } catch (Exception e20) {
                e20.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 21 to 30 cover the StringTableE fields. Worked case: on a call where only
        // stringE3 is empty and its decode throws, blocks 21 and 22 skip, block 23 logs and sets
        // false, and blocks 24 onward skip. The method returns false, and stringE3 stays empty for
        // the next call.
        if (TextUtils.isEmpty(stringE1)) {
            try {
                stringE1 = StringTableE.decodeStringE1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE1);
                }
            } catch (Exception e21) {
                e21.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE2)) {
            try {
                stringE2 = StringTableE.decodeStringE2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE2);
                }
            } catch (Exception e22) {
                e22.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE3)) {
            try {
                // If this decode throws, the assignment never completes and stringE3 keeps its
                // empty value, so the next ensureConfigLoaded call tries the decode again.
                stringE3 = StringTableE.decodeStringE3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE3);
                }
            } catch (Exception e23) {
                e23.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE4)) {
            try {
                stringE4 = StringTableE.decodeStringE4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE4);
                }
            } catch (Exception e24) {
                e24.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE5)) {
            try {
                stringE5 = StringTableE.decodeStringE5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE5);
                }
            } catch (Exception e25) {
                e25.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE6)) {
            try {
                stringE6 = StringTableE.decodeStringE6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE6);
                }
            } catch (Exception e26) {
                e26.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE7)) {
            try {
                stringE7 = StringTableE.decodeStringE7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE7);
                }
            } catch (Exception e27) {
                e27.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE8)) {
            try {
                stringE8 = StringTableE.decodeStringE8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE8);
                }
            } catch (Exception e28) {
                e28.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE9)) {
            try {
                stringE9 = StringTableE.decodeStringE9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE9);
                }
            } catch (Exception e29) {
                e29.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringE10)) {
            try {
                stringE10 = StringTableE.decodeStringE10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringE10);
                }
            } catch (Exception e30) {
                e30.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 31 to 40, for StringTableF. If other code empties one of these fields after a
        // successful call, the next call refills it here, since the only test is the field's
        // current content.
        if (TextUtils.isEmpty(stringF1)) {
            try {
                stringF1 = StringTableF.decodeStringF1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF1);
                }
            } catch (Exception e31) {
                // Output goes to standard error only. The method keeps no count of failed blocks,
                // so its return value cannot tell one failure from many.
                e31.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF2)) {
            try {
                stringF2 = StringTableF.decodeStringF2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF2);
                }
            } catch (Exception e32) {
                e32.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF3)) {
            try {
                stringF3 = StringTableF.decodeStringF3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF3);
                }
            } catch (Exception e33) {
                e33.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF4)) {
            try {
                stringF4 = StringTableF.decodeStringF4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF4);
                }
            } catch (Exception e34) {
                e34.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF5)) {
            try {
                stringF5 = StringTableF.decodeStringF5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF5);
                }
            } catch (Exception e35) {
                e35.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF6)) {
            try {
                stringF6 = StringTableF.decodeStringF6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF6);
                }
            } catch (Exception e36) {
                e36.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF7)) {
            try {
                stringF7 = StringTableF.decodeStringF7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF7);
                }
            } catch (Exception e37) {
                e37.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF8)) {
            try {
                stringF8 = StringTableF.decodeStringF8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF8);
                }
            } catch (Exception e38) {
                e38.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF9)) {
            try {
                stringF9 = StringTableF.decodeStringF9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF9);
                }
            } catch (Exception e39) {
                e39.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringF10)) {
            try {
                stringF10 = StringTableF.decodeStringF10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringF10);
                }
            } catch (Exception e40) {
                e40.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 41 to 50, for StringTableG. Each block tests and writes the same static field
        // without a lock. Two threads calling this method together may both see a field empty and
        // both run its decode, and the later store stays.
        if (TextUtils.isEmpty(stringG1)) {
            try {
                stringG1 = StringTableG.decodeStringG1();
                if (isReady) {
                    // Checks the field that was just stored, so the readiness test looks at the
                    // same value readers will see.
                    isReady = !TextUtils.isEmpty(stringG1);
                }
            } catch (Exception e41) {
                e41.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG2)) {
            try {
                stringG2 = StringTableG.decodeStringG2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG2);
                }
            } catch (Exception e42) {
                e42.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG3)) {
            try {
                stringG3 = StringTableG.decodeStringG3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG3);
                }
            } catch (Exception e43) {
                e43.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG4)) {
            try {
                stringG4 = StringTableG.decodeStringG4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG4);
                }
            } catch (Exception e44) {
                e44.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG5)) {
            try {
                stringG5 = StringTableG.decodeStringG5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG5);
                }
            } catch (Exception e45) {
                e45.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG6)) {
            try {
                stringG6 = StringTableG.decodeStringG6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG6);
                }
            } catch (Exception e46) {
                e46.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG7)) {
            try {
                stringG7 = StringTableG.decodeStringG7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG7);
                }
            } catch (Exception e47) {
                e47.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG8)) {
            try {
                stringG8 = StringTableG.decodeStringG8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG8);
                }
            } catch (Exception e48) {
                e48.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG9)) {
            try {
                stringG9 = StringTableG.decodeStringG9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG9);
                }
            } catch (Exception e49) {
                e49.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringG10)) {
            try {
                stringG10 = StringTableG.decodeStringG10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringG10);
                }
            } catch (Exception e50) {
                e50.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 51 to 60, for StringTableH. Order decides only which failure is logged first. The
        // final result is false whichever H field fails.
        if (TextUtils.isEmpty(stringH1)) {
            try {
                stringH1 = StringTableH.decodeStringH1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH1);
                }
            } catch (Exception e51) {
                e51.printStackTrace();
                // One failing block is enough. Across 415 blocks, the method returns true only if
                // none of them sets false here or through its guarded update.
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH2)) {
            try {
                stringH2 = StringTableH.decodeStringH2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH2);
                }
            } catch (Exception e52) {
                e52.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH3)) {
            try {
                stringH3 = StringTableH.decodeStringH3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH3);
                }
            } catch (Exception e53) {
                e53.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH4)) {
            try {
                stringH4 = StringTableH.decodeStringH4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH4);
                }
            } catch (Exception e54) {
                e54.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH5)) {
            try {
                stringH5 = StringTableH.decodeStringH5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH5);
                }
            } catch (Exception e55) {
                e55.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH6)) {
            try {
                stringH6 = StringTableH.decodeStringH6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH6);
                }
            } catch (Exception e56) {
                e56.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH7)) {
            try {
                stringH7 = StringTableH.decodeStringH7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH7);
                }
            } catch (Exception e57) {
                e57.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH8)) {
            try {
                stringH8 = StringTableH.decodeStringH8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH8);
                }
            } catch (Exception e58) {
                e58.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH9)) {
            try {
                stringH9 = StringTableH.decodeStringH9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH9);
                }
            } catch (Exception e59) {
                e59.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringH10)) {
            try {
                stringH10 = StringTableH.decodeStringH10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringH10);
                }
            } catch (Exception e60) {
                e60.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 61 to 70, for StringTableI. A field filled at class initialization never enters
        // its block body. A decode that would now fail for it goes unnoticed and cannot make the
        // result false.
        if (TextUtils.isEmpty(stringI1)) {
            try {
                // Example: if stringI1 got text at start-up, this line is not reached on any call
                // unless something empties the field first.
                stringI1 = StringTableI.decodeStringI1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI1);
                }
            } catch (Exception e61) {
                e61.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI2)) {
            try {
                stringI2 = StringTableI.decodeStringI2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI2);
                }
            } catch (Exception e62) {
                e62.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI3)) {
            try {
                stringI3 = StringTableI.decodeStringI3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI3);
                }
            } catch (Exception e63) {
                e63.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI4)) {
            try {
                stringI4 = StringTableI.decodeStringI4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI4);
                }
            } catch (Exception e64) {
                e64.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI5)) {
            try {
                stringI5 = StringTableI.decodeStringI5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI5);
                }
            } catch (Exception e65) {
                e65.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI6)) {
            try {
                stringI6 = StringTableI.decodeStringI6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI6);
                }
            } catch (Exception e66) {
                e66.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI7)) {
            try {
                stringI7 = StringTableI.decodeStringI7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI7);
                }
            } catch (Exception e67) {
                e67.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI8)) {
            try {
                stringI8 = StringTableI.decodeStringI8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI8);
                }
            } catch (Exception e68) {
                e68.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI9)) {
            try {
                stringI9 = StringTableI.decodeStringI9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI9);
                }
            } catch (Exception e69) {
                e69.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringI10)) {
            try {
                stringI10 = StringTableI.decodeStringI10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringI10);
                }
            } catch (Exception e70) {
                e70.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 71 to 80, for StringTableJ. In short, true means every field that was empty on
        // entry was refilled with text and no decode threw. Fields already filled on entry count
        // as ready without being decoded again.
        if (TextUtils.isEmpty(stringJ1)) {
            try {
                stringJ1 = StringTableJ.decodeStringJ1();
                if (isReady) {
                    // A null from the decode counts the same as empty text:
                    // TextUtils.isEmpty(null) is true, so isReady becomes false.
                    isReady = !TextUtils.isEmpty(stringJ1);
                }
            } catch (Exception e71) {
                e71.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ2)) {
            try {
                stringJ2 = StringTableJ.decodeStringJ2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ2);
                }
            } catch (Exception e72) {
                e72.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ3)) {
            try {
                stringJ3 = StringTableJ.decodeStringJ3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ3);
                }
            } catch (Exception e73) {
                e73.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ4)) {
            try {
                stringJ4 = StringTableJ.decodeStringJ4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ4);
                }
            } catch (Exception e74) {
                e74.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ5)) {
            try {
                stringJ5 = StringTableJ.decodeStringJ5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ5);
                }
            } catch (Exception e75) {
                e75.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ6)) {
            try {
                stringJ6 = StringTableJ.decodeStringJ6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ6);
                }
            } catch (Exception e76) {
                e76.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ7)) {
            try {
                stringJ7 = StringTableJ.decodeStringJ7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ7);
                }
            } catch (Exception e77) {
                e77.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ8)) {
            try {
                stringJ8 = StringTableJ.decodeStringJ8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ8);
                }
            } catch (Exception e78) {
                e78.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ9)) {
            try {
                stringJ9 = StringTableJ.decodeStringJ9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ9);
                }
            } catch (Exception e79) {
                e79.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringJ10)) {
            try {
                stringJ10 = StringTableJ.decodeStringJ10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringJ10);
                }
            } catch (Exception e80) {
                e80.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 81 to 90, for StringTableK. The method has no early return, so after the first
        // failure all 415 tests still run, and every empty field gets a decode attempt on each
        // call.
        if (TextUtils.isEmpty(stringK1)) {
            try {
                stringK1 = StringTableK.decodeStringK1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK1);
                }
            } catch (Exception e81) {
                // The trace is printed and the exception is dropped; it is neither rethrown nor
                // stored.
                e81.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK2)) {
            try {
                stringK2 = StringTableK.decodeStringK2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK2);
                }
            } catch (Exception e82) {
                e82.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK3)) {
            try {
                stringK3 = StringTableK.decodeStringK3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK3);
                }
            } catch (Exception e83) {
                e83.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK4)) {
            try {
                stringK4 = StringTableK.decodeStringK4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK4);
                }
            } catch (Exception e84) {
                e84.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK5)) {
            try {
                stringK5 = StringTableK.decodeStringK5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK5);
                }
            } catch (Exception e85) {
                e85.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK6)) {
            try {
                stringK6 = StringTableK.decodeStringK6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK6);
                }
            } catch (Exception e86) {
                e86.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK7)) {
            try {
                stringK7 = StringTableK.decodeStringK7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK7);
                }
            } catch (Exception e87) {
                e87.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK8)) {
            try {
                stringK8 = StringTableK.decodeStringK8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK8);
                }
            } catch (Exception e88) {
                e88.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK9)) {
            try {
                stringK9 = StringTableK.decodeStringK9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK9);
                }
            } catch (Exception e89) {
                e89.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringK10)) {
            try {
                stringK10 = StringTableK.decodeStringK10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringK10);
                }
            } catch (Exception e90) {
                e90.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 91 to 100, for StringTableL. Worked case: stringL4 is empty and decodes to text
        // while isReady is already false from block 12. The field is refilled, the guard skips the
        // update, and the method still returns false.
        if (TextUtils.isEmpty(stringL1)) {
            try {
                stringL1 = StringTableL.decodeStringL1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL1);
                }
            } catch (Exception e91) {
                e91.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL2)) {
            try {
                stringL2 = StringTableL.decodeStringL2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL2);
                }
            } catch (Exception e92) {
                e92.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL3)) {
            try {
                stringL3 = StringTableL.decodeStringL3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL3);
                }
            } catch (Exception e93) {
                e93.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL4)) {
            try {
                // Stored whatever isReady holds, so this refill happens even on a call that will
                // return false.
                stringL4 = StringTableL.decodeStringL4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL4);
                }
            } catch (Exception e94) {
                e94.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL5)) {
            try {
                stringL5 = StringTableL.decodeStringL5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL5);
                }
            } catch (Exception e95) {
                e95.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL6)) {
            try {
                stringL6 = StringTableL.decodeStringL6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL6);
                }
            } catch (Exception e96) {
                e96.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL7)) {
            try {
                stringL7 = StringTableL.decodeStringL7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL7);
                }
            } catch (Exception e97) {
                e97.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL8)) {
            try {
                stringL8 = StringTableL.decodeStringL8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL8);
                }
            } catch (Exception e98) {
                e98.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL9)) {
            try {
                stringL9 = StringTableL.decodeStringL9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL9);
                }
            } catch (Exception e99) {
                e99.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringL10)) {
            try {
                stringL10 = StringTableL.decodeStringL10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringL10);
                }
            } catch (Exception e100) {
                e100.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 101 to 110, for StringTableM. These run after every block from C through L on the
        // same call. The method takes no parameter and walks the full list, so a caller cannot ask
        // for one group alone.
        if (TextUtils.isEmpty(stringM1)) {
            try {
                stringM1 = StringTableM.decodeStringM1();
                // Skipped once any earlier block on this call has failed; the decode above has
                // still run by then.
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM1);
                }
            } catch (Exception e101) {
                e101.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM2)) {
            try {
                stringM2 = StringTableM.decodeStringM2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM2);
                }
            } catch (Exception e102) {
                e102.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM3)) {
            try {
                stringM3 = StringTableM.decodeStringM3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM3);
                }
            } catch (Exception e103) {
                e103.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM4)) {
            try {
                stringM4 = StringTableM.decodeStringM4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM4);
                }
            } catch (Exception e104) {
                e104.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM5)) {
            try {
                stringM5 = StringTableM.decodeStringM5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM5);
                }
            } catch (Exception e105) {
                e105.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM6)) {
            try {
                stringM6 = StringTableM.decodeStringM6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM6);
                }
            } catch (Exception e106) {
                e106.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM7)) {
            try {
                stringM7 = StringTableM.decodeStringM7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM7);
                }
            } catch (Exception e107) {
                e107.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM8)) {
            try {
                stringM8 = StringTableM.decodeStringM8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM8);
                }
            } catch (Exception e108) {
                e108.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM9)) {
            try {
                stringM9 = StringTableM.decodeStringM9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM9);
                }
            } catch (Exception e109) {
                e109.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringM10)) {
            try {
                stringM10 = StringTableM.decodeStringM10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringM10);
                }
            } catch (Exception e110) {
                e110.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 111 to 120, for StringTableN. The catch variables differ only in name. Each block
        // stands alone and shares only the isReady flag with the others.
        if (TextUtils.isEmpty(stringN1)) {
            try {
                stringN1 = StringTableN.decodeStringN1();
                if (isReady) {
                    // Example: with isReady still true and stringN1 decoding to text, this gives
                    // true, and block 112 starts with isReady true.
                    isReady = !TextUtils.isEmpty(stringN1);
                }
            } catch (Exception e111) {
                e111.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN2)) {
            try {
                stringN2 = StringTableN.decodeStringN2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN2);
                }
            } catch (Exception e112) {
                e112.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN3)) {
            try {
                stringN3 = StringTableN.decodeStringN3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN3);
                }
            } catch (Exception e113) {
                e113.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN4)) {
            try {
                stringN4 = StringTableN.decodeStringN4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN4);
                }
            } catch (Exception e114) {
                e114.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN5)) {
            try {
                stringN5 = StringTableN.decodeStringN5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN5);
                }
            } catch (Exception e115) {
                e115.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN6)) {
            try {
                stringN6 = StringTableN.decodeStringN6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN6);
                }
            } catch (Exception e116) {
                e116.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN7)) {
            try {
                stringN7 = StringTableN.decodeStringN7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN7);
                }
            } catch (Exception e117) {
                e117.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN8)) {
            try {
                stringN8 = StringTableN.decodeStringN8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN8);
                }
            } catch (Exception e118) {
                e118.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN9)) {
            try {
                stringN9 = StringTableN.decodeStringN9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN9);
                }
            } catch (Exception e119) {
                e119.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringN10)) {
            try {
                stringN10 = StringTableN.decodeStringN10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringN10);
                }
            } catch (Exception e120) {
                e120.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 121 to 130, for StringTableO. A field that other code filled with text between
        // class initialization and this call is left alone, even if that text differs from what
        // its decode would return.
        if (TextUtils.isEmpty(stringO1)) {
            try {
                stringO1 = StringTableO.decodeStringO1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO1);
                }
            } catch (Exception e121) {
                e121.printStackTrace();
                // The block is entered only when stringO1 is empty, and the throw skips the store,
                // so stringO1 is still empty when this marks the call as failed.
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO2)) {
            try {
                stringO2 = StringTableO.decodeStringO2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO2);
                }
            } catch (Exception e122) {
                e122.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO3)) {
            try {
                stringO3 = StringTableO.decodeStringO3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO3);
                }
            } catch (Exception e123) {
                e123.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO4)) {
            try {
                stringO4 = StringTableO.decodeStringO4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO4);
                }
            } catch (Exception e124) {
                e124.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO5)) {
            try {
                stringO5 = StringTableO.decodeStringO5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO5);
                }
            } catch (Exception e125) {
                e125.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO6)) {
            try {
                stringO6 = StringTableO.decodeStringO6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO6);
                }
            } catch (Exception e126) {
                e126.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO7)) {
            try {
                stringO7 = StringTableO.decodeStringO7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO7);
                }
            } catch (Exception e127) {
                e127.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO8)) {
            try {
                stringO8 = StringTableO.decodeStringO8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO8);
                }
            } catch (Exception e128) {
                e128.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO9)) {
            try {
                stringO9 = StringTableO.decodeStringO9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO9);
                }
            } catch (Exception e129) {
                e129.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringO10)) {
            try {
                stringO10 = StringTableO.decodeStringO10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringO10);
                }
            } catch (Exception e130) {
                e130.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 131 to 140, for StringTableP. A string of only spaces passes both the entry test
        // and the result check, because TextUtils.isEmpty looks only at null and length.
        if (TextUtils.isEmpty(stringP1)) {
            try {
                // Called with no arguments; this class passes no context or key to the decode.
                stringP1 = StringTableP.decodeStringP1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP1);
                }
            } catch (Exception e131) {
                e131.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP2)) {
            try {
                stringP2 = StringTableP.decodeStringP2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP2);
                }
            } catch (Exception e132) {
                e132.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP3)) {
            try {
                stringP3 = StringTableP.decodeStringP3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP3);
                }
            } catch (Exception e133) {
                e133.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP4)) {
            try {
                stringP4 = StringTableP.decodeStringP4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP4);
                }
            } catch (Exception e134) {
                e134.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP5)) {
            try {
                stringP5 = StringTableP.decodeStringP5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP5);
                }
            } catch (Exception e135) {
                e135.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP6)) {
            try {
                stringP6 = StringTableP.decodeStringP6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP6);
                }
            } catch (Exception e136) {
                e136.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP7)) {
            try {
                stringP7 = StringTableP.decodeStringP7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP7);
                }
            } catch (Exception e137) {
                e137.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP8)) {
            try {
                stringP8 = StringTableP.decodeStringP8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP8);
                }
            } catch (Exception e138) {
                e138.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP9)) {
            try {
                stringP9 = StringTableP.decodeStringP9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP9);
                }
            } catch (Exception e139) {
                e139.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringP10)) {
            try {
                stringP10 = StringTableP.decodeStringP10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringP10);
                }
            } catch (Exception e140) {
                e140.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 141 to 150, for StringTableQ. When its field already holds text, a block costs
        // one emptiness test, so after one full successful pass later calls do little work.
        if (TextUtils.isEmpty(stringQ1)) {
            try {
                stringQ1 = StringTableQ.decodeStringQ1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ1);
                }
            } catch (Exception e141) {
                // Catching here keeps one failing decode from ending the pass; the blocks for
                // stringQ2 onward still run.
                e141.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ2)) {
            try {
                stringQ2 = StringTableQ.decodeStringQ2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ2);
                }
            } catch (Exception e142) {
                e142.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ3)) {
            try {
                stringQ3 = StringTableQ.decodeStringQ3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ3);
                }
            } catch (Exception e143) {
                e143.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ4)) {
            try {
                stringQ4 = StringTableQ.decodeStringQ4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ4);
                }
            } catch (Exception e144) {
                e144.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ5)) {
            try {
                stringQ5 = StringTableQ.decodeStringQ5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ5);
                }
            } catch (Exception e145) {
                e145.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ6)) {
            try {
                stringQ6 = StringTableQ.decodeStringQ6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ6);
                }
            } catch (Exception e146) {
                e146.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ7)) {
            try {
                stringQ7 = StringTableQ.decodeStringQ7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ7);
                }
            } catch (Exception e147) {
                e147.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ8)) {
            try {
                stringQ8 = StringTableQ.decodeStringQ8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ8);
                }
            } catch (Exception e148) {
                e148.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ9)) {
            try {
                stringQ9 = StringTableQ.decodeStringQ9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ9);
                }
            } catch (Exception e149) {
                e149.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringQ10)) {
            try {
                stringQ10 = StringTableQ.decodeStringQ10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringQ10);
                }
            } catch (Exception e150) {
                e150.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 151 to 160, for StringTableR. The refill calls the same decode method as the
        // field's initializer. A table that returns empty at start-up and again here leaves the
        // field empty and the method returning false on every call.
        if (TextUtils.isEmpty(stringR1)) {
            try {
                stringR1 = StringTableR.decodeStringR1();
                if (isReady) {
                    // After an earlier failure on this call, this guard is what differs between
                    // the success and failure paths; the field write above is the same in both.
                    isReady = !TextUtils.isEmpty(stringR1);
                }
            } catch (Exception e151) {
                e151.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR2)) {
            try {
                stringR2 = StringTableR.decodeStringR2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR2);
                }
            } catch (Exception e152) {
                e152.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR3)) {
            try {
                stringR3 = StringTableR.decodeStringR3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR3);
                }
            } catch (Exception e153) {
                e153.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR4)) {
            try {
                stringR4 = StringTableR.decodeStringR4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR4);
                }
            } catch (Exception e154) {
                e154.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR5)) {
            try {
                stringR5 = StringTableR.decodeStringR5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR5);
                }
            } catch (Exception e155) {
                e155.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR6)) {
            try {
                stringR6 = StringTableR.decodeStringR6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR6);
                }
            } catch (Exception e156) {
                e156.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR7)) {
            try {
                stringR7 = StringTableR.decodeStringR7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR7);
                }
            } catch (Exception e157) {
                e157.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR8)) {
            try {
                stringR8 = StringTableR.decodeStringR8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR8);
                }
            } catch (Exception e158) {
                e158.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR9)) {
            try {
                stringR9 = StringTableR.decodeStringR9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR9);
                }
            } catch (Exception e159) {
                e159.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringR10)) {
            try {
                stringR10 = StringTableR.decodeStringR10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringR10);
                }
            } catch (Exception e160) {
                e160.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 161 to 170, for StringTableS. Other code can force a new decode of a single field
        // by setting it to an empty string; this block then refills it without touching the rest.
        if (TextUtils.isEmpty(stringS1)) {
            try {
                stringS1 = StringTableS.decodeStringS1();
                if (isReady) {
                    // Example: stringS1 is set to an empty string by other code, then decodes to
                    // eight characters of text. isEmpty gives false, so isReady keeps its value.
                    isReady = !TextUtils.isEmpty(stringS1);
                }
            } catch (Exception e161) {
                e161.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS2)) {
            try {
                stringS2 = StringTableS.decodeStringS2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS2);
                }
            } catch (Exception e162) {
                e162.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS3)) {
            try {
                stringS3 = StringTableS.decodeStringS3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS3);
                }
            } catch (Exception e163) {
                e163.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS4)) {
            try {
                stringS4 = StringTableS.decodeStringS4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS4);
                }
            } catch (Exception e164) {
                e164.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS5)) {
            try {
                stringS5 = StringTableS.decodeStringS5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS5);
                }
            } catch (Exception e165) {
                e165.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS6)) {
            try {
                stringS6 = StringTableS.decodeStringS6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS6);
                }
            } catch (Exception e166) {
                e166.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS7)) {
            try {
                stringS7 = StringTableS.decodeStringS7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS7);
                }
            } catch (Exception e167) {
                e167.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS8)) {
            try {
                stringS8 = StringTableS.decodeStringS8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS8);
                }
            } catch (Exception e168) {
                e168.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS9)) {
            try {
                stringS9 = StringTableS.decodeStringS9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS9);
                }
            } catch (Exception e169) {
                e169.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringS10)) {
            try {
                stringS10 = StringTableS.decodeStringS10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringS10);
                }
            } catch (Exception e170) {
                e170.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 171 to 180, for StringTableT. Each exception is caught in its own block. If all
        // ten T fields are empty and every decode throws, all ten blocks still run on each call
        // and print ten stack traces.
        if (TextUtils.isEmpty(stringT1)) {
            try {
                stringT1 = StringTableT.decodeStringT1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT1);
                }
            } catch (Exception e171) {
                e171.printStackTrace();
                // Set directly, not through the guard, so an exception counts as a failure even
                // when it is the first problem of the call.
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT2)) {
            try {
                stringT2 = StringTableT.decodeStringT2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT2);
                }
            } catch (Exception e172) {
                e172.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT3)) {
            try {
                stringT3 = StringTableT.decodeStringT3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT3);
                }
            } catch (Exception e173) {
                e173.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT4)) {
            try {
                stringT4 = StringTableT.decodeStringT4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT4);
                }
            } catch (Exception e174) {
                e174.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT5)) {
            try {
                stringT5 = StringTableT.decodeStringT5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT5);
                }
            } catch (Exception e175) {
                e175.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT6)) {
            try {
                stringT6 = StringTableT.decodeStringT6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT6);
                }
            } catch (Exception e176) {
                e176.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT7)) {
            try {
                stringT7 = StringTableT.decodeStringT7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT7);
                }
            } catch (Exception e177) {
                e177.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT8)) {
            try {
                stringT8 = StringTableT.decodeStringT8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT8);
                }
            } catch (Exception e178) {
                e178.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT9)) {
            try {
                stringT9 = StringTableT.decodeStringT9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT9);
                }
            } catch (Exception e179) {
                e179.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringT10)) {
            try {
                stringT10 = StringTableT.decodeStringT10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringT10);
                }
            } catch (Exception e180) {
                e180.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 181 to 190, for StringTableU. These refills can only lower isReady to false or
        // leave it as it is. They never raise it back to true after an earlier block has failed.
        if (TextUtils.isEmpty(stringU1)) {
            try {
                // The field is static, so the value stored here is seen by every caller in the
                // process, not only by the one running this method.
                stringU1 = StringTableU.decodeStringU1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU1);
                }
            } catch (Exception e181) {
                e181.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU2)) {
            try {
                stringU2 = StringTableU.decodeStringU2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU2);
                }
            } catch (Exception e182) {
                e182.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU3)) {
            try {
                stringU3 = StringTableU.decodeStringU3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU3);
                }
            } catch (Exception e183) {
                e183.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU4)) {
            try {
                stringU4 = StringTableU.decodeStringU4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU4);
                }
            } catch (Exception e184) {
                e184.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU5)) {
            try {
                stringU5 = StringTableU.decodeStringU5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU5);
                }
            } catch (Exception e185) {
                e185.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU6)) {
            try {
                stringU6 = StringTableU.decodeStringU6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU6);
                }
            } catch (Exception e186) {
                e186.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU7)) {
            try {
                stringU7 = StringTableU.decodeStringU7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU7);
                }
            } catch (Exception e187) {
                e187.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU8)) {
            try {
                stringU8 = StringTableU.decodeStringU8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU8);
                }
            } catch (Exception e188) {
                e188.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU9)) {
            try {
                stringU9 = StringTableU.decodeStringU9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU9);
                }
            } catch (Exception e189) {
                e189.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringU10)) {
            try {
                stringU10 = StringTableU.decodeStringU10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringU10);
                }
            } catch (Exception e190) {
                e190.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 191 to 200, for StringTableV. After this group, 200 of the 415 blocks have run.
        // The rest behave the same way and run whether or not a failure has happened yet.
        if (TextUtils.isEmpty(stringV1)) {
            try {
                stringV1 = StringTableV.decodeStringV1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV1);
                }
            } catch (Exception e191) {
                // The printed trace is the only record of which V field failed; the method's
                // return value names no field.
                e191.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV2)) {
            try {
                stringV2 = StringTableV.decodeStringV2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV2);
                }
            } catch (Exception e192) {
                e192.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV3)) {
            try {
                stringV3 = StringTableV.decodeStringV3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV3);
                }
            } catch (Exception e193) {
                e193.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV4)) {
            try {
                stringV4 = StringTableV.decodeStringV4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV4);
                }
            } catch (Exception e194) {
                e194.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV5)) {
            try {
                stringV5 = StringTableV.decodeStringV5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV5);
                }
            } catch (Exception e195) {
                e195.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV6)) {
            try {
                stringV6 = StringTableV.decodeStringV6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV6);
                }
            } catch (Exception e196) {
                e196.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV7)) {
            try {
                stringV7 = StringTableV.decodeStringV7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV7);
                }
            } catch (Exception e197) {
                e197.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV8)) {
            try {
                stringV8 = StringTableV.decodeStringV8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV8);
                }
            } catch (Exception e198) {
                e198.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV9)) {
            try {
                stringV9 = StringTableV.decodeStringV9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV9);
                }
            } catch (Exception e199) {
                e199.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringV10)) {
            try {
                stringV10 = StringTableV.decodeStringV10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringV10);
                }
            } catch (Exception e200) {
                e200.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 201 to 210, for StringTableW. Worked case: stringW3 and stringW7 start empty and
        // both decode to text on a call where isReady is still true. Both are stored, both checks
        // pass, and isReady leaves the group true.
        if (TextUtils.isEmpty(stringW1)) {
            try {
                // Runs only when stringW1 is null or empty as this block starts.
                stringW1 = StringTableW.decodeStringW1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW1);
                }
            } catch (Exception e201) {
                e201.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW2)) {
            try {
                stringW2 = StringTableW.decodeStringW2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW2);
                }
            } catch (Exception e202) {
                e202.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW3)) {
            try {
                stringW3 = StringTableW.decodeStringW3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW3);
                }
            } catch (Exception e203) {
                e203.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW4)) {
            try {
                stringW4 = StringTableW.decodeStringW4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW4);
                }
            } catch (Exception e204) {
                e204.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW5)) {
            try {
                stringW5 = StringTableW.decodeStringW5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW5);
                }
            } catch (Exception e205) {
                e205.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW6)) {
            try {
                stringW6 = StringTableW.decodeStringW6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW6);
                }
            } catch (Exception e206) {
                e206.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW7)) {
            try {
                stringW7 = StringTableW.decodeStringW7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW7);
                }
            } catch (Exception e207) {
                e207.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW8)) {
            try {
                stringW8 = StringTableW.decodeStringW8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW8);
                }
            } catch (Exception e208) {
                e208.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW9)) {
            try {
                stringW9 = StringTableW.decodeStringW9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW9);
                }
            } catch (Exception e209) {
                e209.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringW10)) {
            try {
                stringW10 = StringTableW.decodeStringW10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringW10);
                }
            } catch (Exception e210) {
                e210.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 211 to 220, for StringTableX. Each block's exception name equals its field's
        // position, so e215 belongs to stringX5, the 215th field.
        if (TextUtils.isEmpty(stringX1)) {
            try {
                stringX1 = StringTableX.decodeStringX1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX1);
                }
            } catch (Exception e211) {
                // No retry happens within the same call, so stringX1 waits for the next call to be
                // tried again.
                e211.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX2)) {
            try {
                stringX2 = StringTableX.decodeStringX2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX2);
                }
            } catch (Exception e212) {
                e212.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX3)) {
            try {
                stringX3 = StringTableX.decodeStringX3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX3);
                }
            } catch (Exception e213) {
                e213.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX4)) {
            try {
                stringX4 = StringTableX.decodeStringX4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX4);
                }
            } catch (Exception e214) {
                e214.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX5)) {
            try {
                stringX5 = StringTableX.decodeStringX5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX5);
                }
            } catch (Exception e215) {
                e215.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX6)) {
            try {
                stringX6 = StringTableX.decodeStringX6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX6);
                }
            } catch (Exception e216) {
                e216.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX7)) {
            try {
                stringX7 = StringTableX.decodeStringX7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX7);
                }
            } catch (Exception e217) {
                e217.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX8)) {
            try {
                stringX8 = StringTableX.decodeStringX8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX8);
                }
            } catch (Exception e218) {
                e218.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX9)) {
            try {
                stringX9 = StringTableX.decodeStringX9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX9);
                }
            } catch (Exception e219) {
                e219.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringX10)) {
            try {
                stringX10 = StringTableX.decodeStringX10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringX10);
                }
            } catch (Exception e220) {
                e220.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 221 to 230, for StringTableY. A caller that gets false may call again later.
        // Fields refilled on this call are skipped next time, so each new call retries only what
        // is still empty.
        if (TextUtils.isEmpty(stringY1)) {
            try {
                stringY1 = StringTableY.decodeStringY1();
                if (isReady) {
                    // With isReady still true when this runs, an empty stringY1 is the first
                    // failure of the call and sets false here.
                    isReady = !TextUtils.isEmpty(stringY1);
                }
            } catch (Exception e221) {
                e221.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY2)) {
            try {
                stringY2 = StringTableY.decodeStringY2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY2);
                }
            } catch (Exception e222) {
                e222.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY3)) {
            try {
                stringY3 = StringTableY.decodeStringY3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY3);
                }
            } catch (Exception e223) {
                e223.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY4)) {
            try {
                stringY4 = StringTableY.decodeStringY4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY4);
                }
            } catch (Exception e224) {
                e224.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY5)) {
            try {
                stringY5 = StringTableY.decodeStringY5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY5);
                }
            } catch (Exception e225) {
                e225.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY6)) {
            try {
                stringY6 = StringTableY.decodeStringY6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY6);
                }
            } catch (Exception e226) {
                e226.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY7)) {
            try {
                stringY7 = StringTableY.decodeStringY7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY7);
                }
            } catch (Exception e227) {
                e227.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY8)) {
            try {
                stringY8 = StringTableY.decodeStringY8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY8);
                }
            } catch (Exception e228) {
                e228.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY9)) {
            try {
                stringY9 = StringTableY.decodeStringY9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY9);
                }
            } catch (Exception e229) {
                e229.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringY10)) {
            try {
                stringY10 = StringTableY.decodeStringY10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringY10);
                }
            } catch (Exception e230) {
                e230.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 231 to 240, for StringTableZ, the last single-letter group before the AA to AH
        // blocks.
        if (TextUtils.isEmpty(stringZ1)) {
            try {
                // The same decode call as stringZ1's initializer, made again because the field was
                // found empty.
                stringZ1 = StringTableZ.decodeStringZ1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ1);
                }
            } catch (Exception e231) {
                e231.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ2)) {
            try {
                stringZ2 = StringTableZ.decodeStringZ2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ2);
                }
            } catch (Exception e232) {
                e232.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ3)) {
            try {
                stringZ3 = StringTableZ.decodeStringZ3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ3);
                }
            } catch (Exception e233) {
                e233.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ4)) {
            try {
                stringZ4 = StringTableZ.decodeStringZ4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ4);
                }
            } catch (Exception e234) {
                e234.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ5)) {
            try {
                stringZ5 = StringTableZ.decodeStringZ5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ5);
                }
            } catch (Exception e235) {
                e235.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ6)) {
            try {
                stringZ6 = StringTableZ.decodeStringZ6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ6);
                }
            } catch (Exception e236) {
                e236.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ7)) {
            try {
                stringZ7 = StringTableZ.decodeStringZ7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ7);
                }
            } catch (Exception e237) {
                e237.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ8)) {
            try {
                stringZ8 = StringTableZ.decodeStringZ8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ8);
                }
            } catch (Exception e238) {
                e238.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ9)) {
            try {
                stringZ9 = StringTableZ.decodeStringZ9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ9);
                }
            } catch (Exception e239) {
                e239.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringZ10)) {
            try {
                stringZ10 = StringTableZ.decodeStringZ10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringZ10);
                }
            } catch (Exception e240) {
                e240.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 241 to 250, for StringTableAA. Like every group, it starts with whatever isReady
        // value the 240 blocks before it left and passes its own outcome on to AB.
        if (TextUtils.isEmpty(stringAA1)) {
            try {
                stringAA1 = StringTableAA.decodeStringAA1();
                if (isReady) {
                    // Example: isReady is true and stringAA1 decodes to null. isEmpty(null) is
                    // true, so isReady becomes false and stays false for the remaining 174 blocks.
                    isReady = !TextUtils.isEmpty(stringAA1);
                }
            } catch (Exception e241) {
                e241.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA2)) {
            try {
                stringAA2 = StringTableAA.decodeStringAA2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA2);
                }
            } catch (Exception e242) {
                e242.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA3)) {
            try {
                stringAA3 = StringTableAA.decodeStringAA3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA3);
                }
            } catch (Exception e243) {
                e243.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA4)) {
            try {
                stringAA4 = StringTableAA.decodeStringAA4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA4);
                }
            } catch (Exception e244) {
                e244.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA5)) {
            try {
                stringAA5 = StringTableAA.decodeStringAA5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA5);
                }
            } catch (Exception e245) {
                e245.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA6)) {
            try {
                stringAA6 = StringTableAA.decodeStringAA6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA6);
                }
            } catch (Exception e246) {
                e246.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA7)) {
            try {
                stringAA7 = StringTableAA.decodeStringAA7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA7);
                }
            } catch (Exception e247) {
                e247.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA8)) {
            try {
                stringAA8 = StringTableAA.decodeStringAA8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA8);
                }
            } catch (Exception e248) {
                e248.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA9)) {
            try {
                stringAA9 = StringTableAA.decodeStringAA9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA9);
                }
            } catch (Exception e249) {
                e249.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAA10)) {
            try {
                stringAA10 = StringTableAA.decodeStringAA10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAA10);
                }
            } catch (Exception e250) {
                e250.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 251 to 260, for StringTableAB. The fields are public, so a refill here also fixes
        // the value for code that reads the field directly after this method returns.
        if (TextUtils.isEmpty(stringAB1)) {
            try {
                stringAB1 = StringTableAB.decodeStringAB1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB1);
                }
            } catch (Exception e251) {
                // Any Exception subclass from the decode ends up here, including runtime ones such
                // as NullPointerException or IndexOutOfBoundsException.
                e251.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB2)) {
            try {
                stringAB2 = StringTableAB.decodeStringAB2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB2);
                }
            } catch (Exception e252) {
                e252.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB3)) {
            try {
                stringAB3 = StringTableAB.decodeStringAB3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB3);
                }
            } catch (Exception e253) {
                e253.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB4)) {
            try {
                stringAB4 = StringTableAB.decodeStringAB4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB4);
                }
            } catch (Exception e254) {
                e254.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB5)) {
            try {
                stringAB5 = StringTableAB.decodeStringAB5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB5);
                }
            } catch (Exception e255) {
                e255.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB6)) {
            try {
                stringAB6 = StringTableAB.decodeStringAB6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB6);
                }
            } catch (Exception e256) {
                e256.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB7)) {
            try {
                stringAB7 = StringTableAB.decodeStringAB7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB7);
                }
            } catch (Exception e257) {
                e257.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB8)) {
            try {
                stringAB8 = StringTableAB.decodeStringAB8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB8);
                }
            } catch (Exception e258) {
                e258.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB9)) {
            try {
                stringAB9 = StringTableAB.decodeStringAB9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB9);
                }
            } catch (Exception e259) {
                e259.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAB10)) {
            try {
                stringAB10 = StringTableAB.decodeStringAB10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAB10);
                }
            } catch (Exception e260) {
                e260.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 261 to 270, for StringTableAC. A block changes at most two things, its own field
        // and the isReady flag, and never writes another field.
        if (TextUtils.isEmpty(stringAC1)) {
            try {
                // Assigns to stringAC1 only; the other AC fields are handled by their own blocks
                // below.
                stringAC1 = StringTableAC.decodeStringAC1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC1);
                }
            } catch (Exception e261) {
                e261.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC2)) {
            try {
                stringAC2 = StringTableAC.decodeStringAC2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC2);
                }
            } catch (Exception e262) {
                e262.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC3)) {
            try {
                stringAC3 = StringTableAC.decodeStringAC3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC3);
                }
            } catch (Exception e263) {
                e263.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC4)) {
            try {
                stringAC4 = StringTableAC.decodeStringAC4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC4);
                }
            } catch (Exception e264) {
                e264.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC5)) {
            try {
                stringAC5 = StringTableAC.decodeStringAC5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC5);
                }
            } catch (Exception e265) {
                e265.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC6)) {
            try {
                stringAC6 = StringTableAC.decodeStringAC6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC6);
                }
            } catch (Exception e266) {
                e266.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC7)) {
            try {
                stringAC7 = StringTableAC.decodeStringAC7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC7);
                }
            } catch (Exception e267) {
                e267.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC8)) {
            try {
                stringAC8 = StringTableAC.decodeStringAC8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC8);
                }
            } catch (Exception e268) {
                e268.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC9)) {
            try {
                stringAC9 = StringTableAC.decodeStringAC9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC9);
                }
            } catch (Exception e269) {
                e269.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAC10)) {
            try {
                stringAC10 = StringTableAC.decodeStringAC10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAC10);
                }
            } catch (Exception e270) {
                e270.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 271 to 280, for StringTableAD. After this group, 280 of the 415 fields have been
        // checked on this call.
        if (TextUtils.isEmpty(stringAD1)) {
            try {
                stringAD1 = StringTableAD.decodeStringAD1();
                if (isReady) {
                    // The update reads the stored field, so any non-empty result counts as
                    // success, even a single character.
                    isReady = !TextUtils.isEmpty(stringAD1);
                }
            } catch (Exception e271) {
                e271.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD2)) {
            try {
                stringAD2 = StringTableAD.decodeStringAD2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD2);
                }
            } catch (Exception e272) {
                e272.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD3)) {
            try {
                stringAD3 = StringTableAD.decodeStringAD3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD3);
                }
            } catch (Exception e273) {
                e273.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD4)) {
            try {
                stringAD4 = StringTableAD.decodeStringAD4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD4);
                }
            } catch (Exception e274) {
                e274.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD5)) {
            try {
                stringAD5 = StringTableAD.decodeStringAD5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD5);
                }
            } catch (Exception e275) {
                e275.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD6)) {
            try {
                stringAD6 = StringTableAD.decodeStringAD6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD6);
                }
            } catch (Exception e276) {
                e276.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD7)) {
            try {
                stringAD7 = StringTableAD.decodeStringAD7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD7);
                }
            } catch (Exception e277) {
                e277.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD8)) {
            try {
                stringAD8 = StringTableAD.decodeStringAD8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD8);
                }
            } catch (Exception e278) {
                e278.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD9)) {
            try {
                stringAD9 = StringTableAD.decodeStringAD9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD9);
                }
            } catch (Exception e279) {
                e279.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAD10)) {
            try {
                stringAD10 = StringTableAD.decodeStringAD10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAD10);
                }
            } catch (Exception e280) {
                e280.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 281 to 290, for StringTableAE. The same field may be retried on many calls. Each
        // time, the empty value is replaced by whatever the decode returns on that call.
        if (TextUtils.isEmpty(stringAE1)) {
            try {
                stringAE1 = StringTableAE.decodeStringAE1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE1);
                }
            } catch (Exception e281) {
                e281.printStackTrace();
                // On this path nothing is written to stringAE1; it keeps the null or empty value
                // that led into the block.
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE2)) {
            try {
                stringAE2 = StringTableAE.decodeStringAE2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE2);
                }
            } catch (Exception e282) {
                e282.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE3)) {
            try {
                stringAE3 = StringTableAE.decodeStringAE3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE3);
                }
            } catch (Exception e283) {
                e283.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE4)) {
            try {
                stringAE4 = StringTableAE.decodeStringAE4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE4);
                }
            } catch (Exception e284) {
                e284.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE5)) {
            try {
                stringAE5 = StringTableAE.decodeStringAE5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE5);
                }
            } catch (Exception e285) {
                e285.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE6)) {
            try {
                stringAE6 = StringTableAE.decodeStringAE6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE6);
                }
            } catch (Exception e286) {
                e286.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE7)) {
            try {
                stringAE7 = StringTableAE.decodeStringAE7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE7);
                }
            } catch (Exception e287) {
                e287.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE8)) {
            try {
                stringAE8 = StringTableAE.decodeStringAE8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE8);
                }
            } catch (Exception e288) {
                e288.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE9)) {
            try {
                stringAE9 = StringTableAE.decodeStringAE9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE9);
                }
            } catch (Exception e289) {
                e289.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAE10)) {
            try {
                stringAE10 = StringTableAE.decodeStringAE10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAE10);
                }
            } catch (Exception e290) {
                e290.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 291 to 300, for StringTableAF. The fields are not volatile and no lock is held.
        // Other threads see values stored here only as far as Java's memory model guarantees
        // without synchronization.
        if (TextUtils.isEmpty(stringAF1)) {
            try {
                // Runs on every call while stringAF1 stays empty, so a table that keeps returning
                // empty is decoded on every call.
                stringAF1 = StringTableAF.decodeStringAF1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF1);
                }
            } catch (Exception e291) {
                e291.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF2)) {
            try {
                stringAF2 = StringTableAF.decodeStringAF2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF2);
                }
            } catch (Exception e292) {
                e292.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF3)) {
            try {
                stringAF3 = StringTableAF.decodeStringAF3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF3);
                }
            } catch (Exception e293) {
                e293.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF4)) {
            try {
                stringAF4 = StringTableAF.decodeStringAF4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF4);
                }
            } catch (Exception e294) {
                e294.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF5)) {
            try {
                stringAF5 = StringTableAF.decodeStringAF5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF5);
                }
            } catch (Exception e295) {
                e295.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF6)) {
            try {
                stringAF6 = StringTableAF.decodeStringAF6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF6);
                }
            } catch (Exception e296) {
                e296.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF7)) {
            try {
                stringAF7 = StringTableAF.decodeStringAF7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF7);
                }
            } catch (Exception e297) {
                e297.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF8)) {
            try {
                stringAF8 = StringTableAF.decodeStringAF8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF8);
                }
            } catch (Exception e298) {
                e298.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF9)) {
            try {
                stringAF9 = StringTableAF.decodeStringAF9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF9);
                }
            } catch (Exception e299) {
                e299.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAF10)) {
            try {
                stringAF10 = StringTableAF.decodeStringAF10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAF10);
                }
            } catch (Exception e300) {
                e300.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 301 to 310, for StringTableAG. Worked case: isReady is true on entry and only
        // stringAG2 and stringAG9 are empty. AG2 decodes to text and AG9 throws. The method prints
        // one trace and returns false, and AG2 is now filled.
        if (TextUtils.isEmpty(stringAG1)) {
            try {
                stringAG1 = StringTableAG.decodeStringAG1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG1);
                }
            } catch (Exception e301) {
                e301.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG2)) {
            try {
                stringAG2 = StringTableAG.decodeStringAG2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG2);
                }
            } catch (Exception e302) {
                e302.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG3)) {
            try {
                stringAG3 = StringTableAG.decodeStringAG3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG3);
                }
            } catch (Exception e303) {
                e303.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG4)) {
            try {
                stringAG4 = StringTableAG.decodeStringAG4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG4);
                }
            } catch (Exception e304) {
                e304.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG5)) {
            try {
                stringAG5 = StringTableAG.decodeStringAG5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG5);
                }
            } catch (Exception e305) {
                e305.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG6)) {
            try {
                stringAG6 = StringTableAG.decodeStringAG6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG6);
                }
            } catch (Exception e306) {
                e306.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG7)) {
            try {
                stringAG7 = StringTableAG.decodeStringAG7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG7);
                }
            } catch (Exception e307) {
                e307.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG8)) {
            try {
                stringAG8 = StringTableAG.decodeStringAG8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG8);
                }
            } catch (Exception e308) {
                e308.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG9)) {
            try {
                // In the worked case above, the throw happens inside this call, so stringAG9 is
                // not written and stays empty for the next call.
                stringAG9 = StringTableAG.decodeStringAG9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG9);
                }
            } catch (Exception e309) {
                e309.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAG10)) {
            try {
                stringAG10 = StringTableAG.decodeStringAG10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAG10);
                }
            } catch (Exception e310) {
                e310.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 311 to 320, for StringTableAH. This is the last double-letter group before the A
        // and B blocks, matching where those groups sit among the initializers.
        if (TextUtils.isEmpty(stringAH1)) {
            try {
                stringAH1 = StringTableAH.decodeStringAH1();
                if (isReady) {
                    // Guarded like every block except the method's first.
                    isReady = !TextUtils.isEmpty(stringAH1);
                }
            } catch (Exception e311) {
                e311.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH2)) {
            try {
                stringAH2 = StringTableAH.decodeStringAH2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH2);
                }
            } catch (Exception e312) {
                e312.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH3)) {
            try {
                stringAH3 = StringTableAH.decodeStringAH3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH3);
                }
            } catch (Exception e313) {
                e313.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH4)) {
            try {
                stringAH4 = StringTableAH.decodeStringAH4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH4);
                }
            } catch (Exception e314) {
                e314.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH5)) {
            try {
                stringAH5 = StringTableAH.decodeStringAH5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH5);
                }
            } catch (Exception e315) {
                e315.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH6)) {
            try {
                stringAH6 = StringTableAH.decodeStringAH6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH6);
                }
            } catch (Exception e316) {
                e316.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH7)) {
            try {
                stringAH7 = StringTableAH.decodeStringAH7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH7);
                }
            } catch (Exception e317) {
                e317.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH8)) {
            try {
                stringAH8 = StringTableAH.decodeStringAH8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH8);
                }
            } catch (Exception e318) {
                e318.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH9)) {
            try {
                stringAH9 = StringTableAH.decodeStringAH9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH9);
                }
            } catch (Exception e319) {
                e319.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAH10)) {
            try {
                stringAH10 = StringTableAH.decodeStringAH10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAH10);
                }
            } catch (Exception e320) {
                e320.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 321 to 330 refill the StringTableA fields. As with their initializers, they come
        // after AH, not at the start of the method.
        if (TextUtils.isEmpty(stringA1)) {
            try {
                stringA1 = StringTableA.decodeStringA1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA1);
                }
            } catch (Exception e321) {
                // Traces from the A group are printed after any from C through AH on the same
                // call, which helps match each trace to its field.
                e321.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA2)) {
            try {
                stringA2 = StringTableA.decodeStringA2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA2);
                }
            } catch (Exception e322) {
                e322.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA3)) {
            try {
                stringA3 = StringTableA.decodeStringA3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA3);
                }
            } catch (Exception e323) {
                e323.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA4)) {
            try {
                stringA4 = StringTableA.decodeStringA4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA4);
                }
            } catch (Exception e324) {
                e324.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA5)) {
            try {
                stringA5 = StringTableA.decodeStringA5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA5);
                }
            } catch (Exception e325) {
                e325.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA6)) {
            try {
                stringA6 = StringTableA.decodeStringA6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA6);
                }
            } catch (Exception e326) {
                e326.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA7)) {
            try {
                stringA7 = StringTableA.decodeStringA7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA7);
                }
            } catch (Exception e327) {
                e327.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA8)) {
            try {
                stringA8 = StringTableA.decodeStringA8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA8);
                }
            } catch (Exception e328) {
                e328.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA9)) {
            try {
                stringA9 = StringTableA.decodeStringA9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA9);
                }
            } catch (Exception e329) {
                e329.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringA10)) {
            try {
                stringA10 = StringTableA.decodeStringA10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringA10);
                }
            } catch (Exception e330) {
                e330.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 331 to 340, for StringTableB, placed after A and before the AI blocks.
        if (TextUtils.isEmpty(stringB1)) {
            try {
                stringB1 = StringTableB.decodeStringB1();
                if (isReady) {
                    // Example: if every block so far either succeeded or was skipped, isReady is
                    // true here, and this check alone decides whether it stays true for now.
                    isReady = !TextUtils.isEmpty(stringB1);
                }
            } catch (Exception e331) {
                e331.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB2)) {
            try {
                stringB2 = StringTableB.decodeStringB2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB2);
                }
            } catch (Exception e332) {
                e332.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB3)) {
            try {
                stringB3 = StringTableB.decodeStringB3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB3);
                }
            } catch (Exception e333) {
                e333.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB4)) {
            try {
                stringB4 = StringTableB.decodeStringB4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB4);
                }
            } catch (Exception e334) {
                e334.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB5)) {
            try {
                stringB5 = StringTableB.decodeStringB5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB5);
                }
            } catch (Exception e335) {
                e335.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB6)) {
            try {
                stringB6 = StringTableB.decodeStringB6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB6);
                }
            } catch (Exception e336) {
                e336.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB7)) {
            try {
                stringB7 = StringTableB.decodeStringB7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB7);
                }
            } catch (Exception e337) {
                e337.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB8)) {
            try {
                stringB8 = StringTableB.decodeStringB8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB8);
                }
            } catch (Exception e338) {
                e338.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB9)) {
            try {
                stringB9 = StringTableB.decodeStringB9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB9);
                }
            } catch (Exception e339) {
                e339.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringB10)) {
            try {
                stringB10 = StringTableB.decodeStringB10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringB10);
                }
            } catch (Exception e340) {
                e340.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 341 to 350, for StringTableAI, where the double-letter run picks up again after
        // B.
        if (TextUtils.isEmpty(stringAI1)) {
            try {
                // By this point, 75 of the 415 blocks remain, covering AI through AP.
                stringAI1 = StringTableAI.decodeStringAI1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI1);
                }
            } catch (Exception e341) {
                e341.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI2)) {
            try {
                stringAI2 = StringTableAI.decodeStringAI2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI2);
                }
            } catch (Exception e342) {
                e342.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI3)) {
            try {
                stringAI3 = StringTableAI.decodeStringAI3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI3);
                }
            } catch (Exception e343) {
                e343.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI4)) {
            try {
                stringAI4 = StringTableAI.decodeStringAI4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI4);
                }
            } catch (Exception e344) {
                e344.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI5)) {
            try {
                stringAI5 = StringTableAI.decodeStringAI5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI5);
                }
            } catch (Exception e345) {
                e345.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI6)) {
            try {
                stringAI6 = StringTableAI.decodeStringAI6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI6);
                }
            } catch (Exception e346) {
                e346.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI7)) {
            try {
                stringAI7 = StringTableAI.decodeStringAI7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI7);
                }
            } catch (Exception e347) {
                e347.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI8)) {
            try {
                stringAI8 = StringTableAI.decodeStringAI8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI8);
                }
            } catch (Exception e348) {
                e348.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI9)) {
            try {
                stringAI9 = StringTableAI.decodeStringAI9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI9);
                }
            } catch (Exception e349) {
                e349.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAI10)) {
            try {
                stringAI10 = StringTableAI.decodeStringAI10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAI10);
                }
            } catch (Exception e350) {
                e350.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 351 to 360, for StringTableAJ. An empty result here does not undo earlier
        // refills; fields already stored on this call keep their new text.
        if (TextUtils.isEmpty(stringAJ1)) {
            try {
                stringAJ1 = StringTableAJ.decodeStringAJ1();
                if (isReady) {
                    // Once this sets false, the return value for the call is settled, and the
                    // remaining blocks only repair fields.
                    isReady = !TextUtils.isEmpty(stringAJ1);
                }
            } catch (Exception e351) {
                e351.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ2)) {
            try {
                stringAJ2 = StringTableAJ.decodeStringAJ2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ2);
                }
            } catch (Exception e352) {
                e352.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ3)) {
            try {
                stringAJ3 = StringTableAJ.decodeStringAJ3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ3);
                }
            } catch (Exception e353) {
                e353.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ4)) {
            try {
                stringAJ4 = StringTableAJ.decodeStringAJ4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ4);
                }
            } catch (Exception e354) {
                e354.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ5)) {
            try {
                stringAJ5 = StringTableAJ.decodeStringAJ5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ5);
                }
            } catch (Exception e355) {
                e355.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ6)) {
            try {
                stringAJ6 = StringTableAJ.decodeStringAJ6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ6);
                }
            } catch (Exception e356) {
                e356.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ7)) {
            try {
                stringAJ7 = StringTableAJ.decodeStringAJ7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ7);
                }
            } catch (Exception e357) {
                e357.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ8)) {
            try {
                stringAJ8 = StringTableAJ.decodeStringAJ8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ8);
                }
            } catch (Exception e358) {
                e358.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ9)) {
            try {
                stringAJ9 = StringTableAJ.decodeStringAJ9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ9);
                }
            } catch (Exception e359) {
                e359.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAJ10)) {
            try {
                stringAJ10 = StringTableAJ.decodeStringAJ10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAJ10);
                }
            } catch (Exception e360) {
                e360.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 361 to 370, for StringTableAK. All 415 checks and any decodes run on the calling
        // thread, so a slow decode directly delays the caller.
        if (TextUtils.isEmpty(stringAK1)) {
            try {
                stringAK1 = StringTableAK.decodeStringAK1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK1);
                }
            } catch (Exception e361) {
                e361.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK2)) {
            try {
                stringAK2 = StringTableAK.decodeStringAK2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK2);
                }
            } catch (Exception e362) {
                e362.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK3)) {
            try {
                stringAK3 = StringTableAK.decodeStringAK3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK3);
                }
            } catch (Exception e363) {
                e363.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK4)) {
            try {
                stringAK4 = StringTableAK.decodeStringAK4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK4);
                }
            } catch (Exception e364) {
                e364.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK5)) {
            try {
                stringAK5 = StringTableAK.decodeStringAK5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK5);
                }
            } catch (Exception e365) {
                e365.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK6)) {
            try {
                stringAK6 = StringTableAK.decodeStringAK6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK6);
                }
            } catch (Exception e366) {
                e366.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK7)) {
            try {
                stringAK7 = StringTableAK.decodeStringAK7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK7);
                }
            } catch (Exception e367) {
                e367.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK8)) {
            try {
                stringAK8 = StringTableAK.decodeStringAK8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK8);
                }
            } catch (Exception e368) {
                e368.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK9)) {
            try {
                stringAK9 = StringTableAK.decodeStringAK9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK9);
                }
            } catch (Exception e369) {
                e369.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAK10)) {
            try {
                stringAK10 = StringTableAK.decodeStringAK10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAK10);
                }
            } catch (Exception e370) {
                e370.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 371 to 380, for StringTableAL. A new field here needs a block in the matching
        // position with the next free exception name, so that blocks and fields stay paired one to
        // one.
        if (TextUtils.isEmpty(stringAL1)) {
            try {
                stringAL1 = StringTableAL.decodeStringAL1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL1);
                }
            } catch (Exception e371) {
                e371.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL2)) {
            try {
                stringAL2 = StringTableAL.decodeStringAL2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL2);
                }
            } catch (Exception e372) {
                e372.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL3)) {
            try {
                stringAL3 = StringTableAL.decodeStringAL3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL3);
                }
            } catch (Exception e373) {
                e373.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL4)) {
            try {
                stringAL4 = StringTableAL.decodeStringAL4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL4);
                }
            } catch (Exception e374) {
                e374.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL5)) {
            try {
                stringAL5 = StringTableAL.decodeStringAL5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL5);
                }
            } catch (Exception e375) {
                e375.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL6)) {
            try {
                stringAL6 = StringTableAL.decodeStringAL6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL6);
                }
            } catch (Exception e376) {
                e376.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL7)) {
            try {
                stringAL7 = StringTableAL.decodeStringAL7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL7);
                }
            } catch (Exception e377) {
                e377.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL8)) {
            try {
                stringAL8 = StringTableAL.decodeStringAL8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL8);
                }
            } catch (Exception e378) {
                e378.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL9)) {
            try {
                stringAL9 = StringTableAL.decodeStringAL9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL9);
                }
            } catch (Exception e379) {
                e379.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAL10)) {
            try {
                stringAL10 = StringTableAL.decodeStringAL10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAL10);
                }
            } catch (Exception e380) {
                e380.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 381 to 390, for StringTableAM. If another thread empties a field after its block
        // has run on this call, the change is not noticed until the next call.
        if (TextUtils.isEmpty(stringAM1)) {
            try {
                stringAM1 = StringTableAM.decodeStringAM1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM1);
                }
            } catch (Exception e381) {
                e381.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM2)) {
            try {
                stringAM2 = StringTableAM.decodeStringAM2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM2);
                }
            } catch (Exception e382) {
                e382.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM3)) {
            try {
                stringAM3 = StringTableAM.decodeStringAM3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM3);
                }
            } catch (Exception e383) {
                e383.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM4)) {
            try {
                stringAM4 = StringTableAM.decodeStringAM4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM4);
                }
            } catch (Exception e384) {
                e384.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM5)) {
            try {
                stringAM5 = StringTableAM.decodeStringAM5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM5);
                }
            } catch (Exception e385) {
                e385.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM6)) {
            try {
                stringAM6 = StringTableAM.decodeStringAM6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM6);
                }
            } catch (Exception e386) {
                e386.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM7)) {
            try {
                stringAM7 = StringTableAM.decodeStringAM7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM7);
                }
            } catch (Exception e387) {
                e387.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM8)) {
            try {
                stringAM8 = StringTableAM.decodeStringAM8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM8);
                }
            } catch (Exception e388) {
                e388.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM9)) {
            try {
                stringAM9 = StringTableAM.decodeStringAM9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM9);
                }
            } catch (Exception e389) {
                e389.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAM10)) {
            try {
                stringAM10 = StringTableAM.decodeStringAM10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAM10);
                }
            } catch (Exception e390) {
                e390.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 391 to 400, for StringTableAN. After these, fifteen fields remain: ten for AO and
        // five for AP.
        if (TextUtils.isEmpty(stringAN1)) {
            try {
                stringAN1 = StringTableAN.decodeStringAN1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN1);
                }
            } catch (Exception e391) {
                e391.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN2)) {
            try {
                stringAN2 = StringTableAN.decodeStringAN2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN2);
                }
            } catch (Exception e392) {
                e392.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN3)) {
            try {
                stringAN3 = StringTableAN.decodeStringAN3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN3);
                }
            } catch (Exception e393) {
                e393.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN4)) {
            try {
                stringAN4 = StringTableAN.decodeStringAN4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN4);
                }
            } catch (Exception e394) {
                e394.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN5)) {
            try {
                stringAN5 = StringTableAN.decodeStringAN5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN5);
                }
            } catch (Exception e395) {
                e395.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN6)) {
            try {
                stringAN6 = StringTableAN.decodeStringAN6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN6);
                }
            } catch (Exception e396) {
                e396.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN7)) {
            try {
                stringAN7 = StringTableAN.decodeStringAN7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN7);
                }
            } catch (Exception e397) {
                e397.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN8)) {
            try {
                stringAN8 = StringTableAN.decodeStringAN8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN8);
                }
            } catch (Exception e398) {
                e398.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN9)) {
            try {
                stringAN9 = StringTableAN.decodeStringAN9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN9);
                }
            } catch (Exception e399) {
                e399.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAN10)) {
            try {
                stringAN10 = StringTableAN.decodeStringAN10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAN10);
                }
            } catch (Exception e400) {
                e400.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 401 to 410, for StringTableAO, the last full group of ten.
        if (TextUtils.isEmpty(stringAO1)) {
            try {
                stringAO1 = StringTableAO.decodeStringAO1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO1);
                }
            } catch (Exception e401) {
                e401.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO2)) {
            try {
                stringAO2 = StringTableAO.decodeStringAO2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO2);
                }
            } catch (Exception e402) {
                e402.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO3)) {
            try {
                stringAO3 = StringTableAO.decodeStringAO3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO3);
                }
            } catch (Exception e403) {
                e403.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO4)) {
            try {
                stringAO4 = StringTableAO.decodeStringAO4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO4);
                }
            } catch (Exception e404) {
                e404.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO5)) {
            try {
                stringAO5 = StringTableAO.decodeStringAO5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO5);
                }
            } catch (Exception e405) {
                e405.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO6)) {
            try {
                stringAO6 = StringTableAO.decodeStringAO6();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO6);
                }
            } catch (Exception e406) {
                e406.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO7)) {
            try {
                stringAO7 = StringTableAO.decodeStringAO7();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO7);
                }
            } catch (Exception e407) {
                e407.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO8)) {
            try {
                stringAO8 = StringTableAO.decodeStringAO8();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO8);
                }
            } catch (Exception e408) {
                e408.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO9)) {
            try {
                stringAO9 = StringTableAO.decodeStringAO9();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO9);
                }
            } catch (Exception e409) {
                e409.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAO10)) {
            try {
                stringAO10 = StringTableAO.decodeStringAO10();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAO10);
                }
            } catch (Exception e410) {
                e410.printStackTrace();
                isReady = false;
            }
        }
        // Blocks 411 to 415, for the five StringTableAP fields; no AP6 to AP10 fields or blocks
        // exist.
        if (TextUtils.isEmpty(stringAP1)) {
            try {
                stringAP1 = StringTableAP.decodeStringAP1();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAP1);
                }
            } catch (Exception e411) {
                e411.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAP2)) {
            try {
                stringAP2 = StringTableAP.decodeStringAP2();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAP2);
                }
            } catch (Exception e412) {
                e412.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAP3)) {
            try {
                stringAP3 = StringTableAP.decodeStringAP3();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAP3);
                }
            } catch (Exception e413) {
                e413.printStackTrace();
                isReady = false;
            }
        }
        if (TextUtils.isEmpty(stringAP4)) {
            try {
                stringAP4 = StringTableAP.decodeStringAP4();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAP4);
                }
            } catch (Exception e414) {
                e414.printStackTrace();
                isReady = false;
            }
        }
        // The last block. After it, isReady reflects every block of this call.
        if (TextUtils.isEmpty(stringAP5)) {
            try {
                stringAP5 = StringTableAP.decodeStringAP5();
                if (isReady) {
                    isReady = !TextUtils.isEmpty(stringAP5);
                }
            } catch (Exception e415) {
                e415.printStackTrace();
                // An exception from this final decode makes the result false even if the other 414
                // fields were all fine.
                isReady = false;
            }
        }

        // True only when no block stored an empty result and none caught an exception. Example: a
        // call where stringC1 is empty and decodes to text, with everything else already filled,
        // returns true. The same call with stringC1 decoding to empty returns false, and the next
        // call retries stringC1.
        return isReady;
    }

    /**
     * The named strings that the SDK's classes read. Each value says what it is: keys and names
     * are their own names, report endpoints are URLs on the SDK's server, and the pairs that must
     * match (a config is stored under one and read under the other) are equal.
     */
    public static final String AD_KEY_SUFFIX = ConfigLoader.PLACEMENT_REWARD;
    /**
     * Its value is the text PLACEMENT_INTERSTITIAL, taken from the constant further down. The
     * right side is a qualified name of a constant variable, so this is itself a compile-time
     * constant, and referring to it ahead of its declaration is allowed.
     */
    public static final String CONFIG_KEY_SUFFIX = ConfigLoader.PLACEMENT_INTERSTITIAL;
    /**
     * Built once during class initialization, after all 415 decode calls above, by appending a
     * slash and the path to InitUrlProvider.getServer(). For a server value S, the result is S
     * followed by /ERROR_ENDPOINT. Later changes to what getServer returns do not reach this
     * field. If it returned null, string concatenation would give null/ERROR_ENDPOINT.
     */
    public static final String ERROR_ENDPOINT = InitUrlProvider.getServer() + "/ERROR_ENDPOINT";
    /**
     * A compile-time constant, so readers get this text copied in when they are compiled, and
     * changing it means rebuilding them. An equals comparison matches only this exact upper-case
     * spelling.
     */
    public static final String EVENT_CONFIG_FAIL = "EVENT_CONFIG_FAIL";
    /**
     * The four EVENT_CONFIG_ names share that prefix and differ only in their last word. A test on
     * the prefix alone would treat all four as one.
     */
    public static final String EVENT_CONFIG_REQUEST = "EVENT_CONFIG_REQUEST";
    public static final String EVENT_CONFIG_START = "EVENT_CONFIG_START";
    public static final String EVENT_CONFIG_SUCCESS = "EVENT_CONFIG_SUCCESS";
    /**
     * EVENT_IS_READY is a prefix of EVENT_IS_READY_RESULT, so a startsWith test on the shorter
     * text also matches the longer one. equals keeps the two apart.
     */
    public static final String EVENT_IS_READY = "EVENT_IS_READY";
    public static final String EVENT_IS_READY_RESULT = "EVENT_IS_READY_RESULT";
    /**
     * Differs from EVENT_CONFIG_FAIL only in its middle word. Both are plain text, not numbers.
     */
    public static final String EVENT_LOAD_FAIL = "EVENT_LOAD_FAIL";
    /**
     * EVENT_LOAD_START, EVENT_LOAD_SUCCESS and EVENT_LOAD_FAIL share the EVENT_LOAD_ prefix and
     * differ only after it.
     */
    public static final String EVENT_LOAD_START = "EVENT_LOAD_START";
    public static final String EVENT_LOAD_SUCCESS = "EVENT_LOAD_SUCCESS";
    /**
     * Despite the CODE suffix, the value is text, not a number, so it cannot be compared with ==
     * against an int. Its text is exactly INTERSTITIAL_CLICK_CODE.
     */
    public static final String INTERSTITIAL_CLICK_CODE = "INTERSTITIAL_CLICK_CODE";
    /**
     * Formed like ERROR_ENDPOINT: the server text, a slash, then INTERSTITIAL_CLICK_ENDPOINT. It
     * is fixed once the class has initialized.
     */
    public static final String INTERSTITIAL_CLICK_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_CLICK_ENDPOINT";
    /**
     * Paired by name with the click code above. The two texts differ, so a value stored under one
     * is not found under the other.
     */
    public static final String INTERSTITIAL_CLICK_MESSAGE = "INTERSTITIAL_CLICK_MESSAGE";
    /**
     * INTERSTITIAL_CLOSED_CODE and INTERSTITIAL_CLOSED_MESSAGE differ only in their last word, and
     * each holds its own name as text.
     */
    public static final String INTERSTITIAL_CLOSED_CODE = "INTERSTITIAL_CLOSED_CODE";
    public static final String INTERSTITIAL_CLOSED_MESSAGE = "INTERSTITIAL_CLOSED_MESSAGE";
    /**
     * The endpoint name ends in CLOSE, while the code and message names above end in CLOSED. Its
     * value is the server text followed by /INTERSTITIAL_CLOSE_ENDPOINT.
     */
    public static final String INTERSTITIAL_CLOSE_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_CLOSE_ENDPOINT";
    /**
     * The server text followed by /INTERSTITIAL_COMPLETE_ENDPOINT, computed once during class
     * initialization.
     */
    public static final String INTERSTITIAL_COMPLETE_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_COMPLETE_ENDPOINT";
    /**
     * Text, not a number. It is distinct from INTERSTITIAL_LOAD_FAIL_CODE, which shares only the
     * INTERSTITIAL_ prefix and the _FAIL_CODE ending.
     */
    public static final String INTERSTITIAL_DISPLAY_FAIL_CODE = "INTERSTITIAL_DISPLAY_FAIL_CODE";
    /**
     * The server text followed by /INTERSTITIAL_EXPOSE_ENDPOINT. getServer() is called again for
     * each endpoint field, so each one reflects the value it returned at that moment of
     * initialization.
     */
    public static final String INTERSTITIAL_EXPOSE_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_EXPOSE_ENDPOINT";
    /**
     * INTERSTITIAL_LOAD_FAIL_CODE and INTERSTITIAL_LOAD_FAIL_MESSAGE form a pair whose texts
     * differ only in the last word.
     */
    public static final String INTERSTITIAL_LOAD_FAIL_CODE = "INTERSTITIAL_LOAD_FAIL_CODE";
    public static final String INTERSTITIAL_LOAD_FAIL_MESSAGE = "INTERSTITIAL_LOAD_FAIL_MESSAGE";
    /**
     * The LOAD_SUCCESS pair mirrors the LOAD_FAIL pair above; the texts differ in the middle word
     * only.
     */
    public static final String INTERSTITIAL_LOAD_SUCCESS_CODE = "INTERSTITIAL_LOAD_SUCCESS_CODE";
    public static final String INTERSTITIAL_LOAD_SUCCESS_MESSAGE = "INTERSTITIAL_LOAD_SUCCESS_MESSAGE";
    /**
     * Has no CODE or MESSAGE suffix; its text is simply its own name.
     */
    public static final String INTERSTITIAL_NOT_FOUND = "INTERSTITIAL_NOT_FOUND";
    /**
     * The OPENED pair follows the same pattern as the CLOSED pair: a code name and a message name
     * whose texts end in CODE and MESSAGE.
     */
    public static final String INTERSTITIAL_OPENED_CODE = "INTERSTITIAL_OPENED_CODE";
    public static final String INTERSTITIAL_OPENED_MESSAGE = "INTERSTITIAL_OPENED_MESSAGE";
    /**
     * The server text followed by /INTERSTITIAL_REQUEST_ENDPOINT. Like the other endpoints, it is
     * not a compile-time constant, because it is built from a method call.
     */
    public static final String INTERSTITIAL_REQUEST_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_REQUEST_ENDPOINT";
    /**
     * INTERSTITIAL_SHOW_CODE is a prefix of no other constant here; it differs from
     * INTERSTITIAL_SHOW_ENDPOINT after INTERSTITIAL_SHOW_.
     */
    public static final String INTERSTITIAL_SHOW_CODE = "INTERSTITIAL_SHOW_CODE";
    /**
     * The server text followed by /INTERSTITIAL_SHOW_ENDPOINT, the last interstitial endpoint in
     * this class.
     */
    public static final String INTERSTITIAL_SHOW_ENDPOINT = InitUrlProvider.getServer() + "/INTERSTITIAL_SHOW_ENDPOINT";
    /**
     * KEY_AD_CONFIG and KEY_CONFIG further down are different texts, so a value stored under one
     * is not found under the other.
     */
    public static final String KEY_AD_CONFIG = "KEY_AD_CONFIG";
    /**
     * KEY_AD_ID, KEY_PLACEMENT_ID and KEY_REQUEST_ID all end in _ID but are distinct texts.
     */
    public static final String KEY_AD_ID = "KEY_AD_ID";
    public static final String KEY_AD_SOURCE = "KEY_AD_SOURCE";
    /**
     * The four KEY_AFF_ names share that prefix and differ only in their last word: JSON, KEY,
     * LIST and NAME.
     */
    public static final String KEY_AFF_JSON = "KEY_AFF_JSON";
    public static final String KEY_AFF_KEY = "KEY_AFF_KEY";
    public static final String KEY_AFF_LIST = "KEY_AFF_LIST";
    public static final String KEY_AFF_NAME = "KEY_AFF_NAME";
    /**
     * KEY_BANNER and PLACEMENT_BANNER share the word BANNER but are different texts, as are
     * KEY_INTERSTITIAL and PLACEMENT_INTERSTITIAL.
     */
    public static final String KEY_BANNER = "KEY_BANNER";
    /**
     * Its text is KEY_CAN_REPORT_READY, unrelated in spelling to the EVENT_IS_READY names except
     * for the word READY.
     */
    public static final String KEY_CAN_REPORT_READY = "KEY_CAN_REPORT_READY";
    /**
     * KEY_CHANNEL_ID and PARAM_CHANNEL_ID further down differ in their prefix, so the two texts
     * never match each other.
     */
    public static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    /**
     * KEY_CODE is a prefix of no other name here, although many names end in _CODE.
     */
    public static final String KEY_CODE = "KEY_CODE";
    public static final String KEY_CONFIG = "KEY_CONFIG";
    /**
     * KEY_EXPOSE_REWARDED and KEY_SHOW_REWARDED differ only in their middle word.
     */
    public static final String KEY_EXPOSE_REWARDED = "KEY_EXPOSE_REWARDED";
    public static final String KEY_INTERSTITIAL = "KEY_INTERSTITIAL";
    /**
     * KEY_LOAD_COST and KEY_LOAD_TIMEOUT share the KEY_LOAD_ prefix. Neither is a prefix of
     * KEY_TIMEOUT_COUNT or KEY_TIMEOUT_VALUES.
     */
    public static final String KEY_LOAD_COST = "KEY_LOAD_COST";
    public static final String KEY_LOAD_TIMEOUT = "KEY_LOAD_TIMEOUT";
    /**
     * Holds the text KEY_PAUSED. Like the other KEY_ names here, it is a compile-time constant
     * that is inlined into its readers.
     */
    public static final String KEY_PAUSED = "KEY_PAUSED";
    /**
     * KEY_PLACEMENT is a prefix of KEY_PLACEMENT_ID, so a startsWith test on it matches both,
     * while equals does not.
     */
    public static final String KEY_PLACEMENT = "KEY_PLACEMENT";
    public static final String KEY_PLACEMENT_ID = "KEY_PLACEMENT_ID";
    public static final String KEY_REQUEST_ID = "KEY_REQUEST_ID";
    /**
     * KEY_RETRY_COUNT and KEY_TIMEOUT_COUNT both end in _COUNT but differ in their middle word.
     */
    public static final String KEY_RETRY_COUNT = "KEY_RETRY_COUNT";
    /**
     * KEY_REWARD is a prefix of KEY_REWARDED, so only equals tells them apart.
     */
    public static final String KEY_REWARD = "KEY_REWARD";
    public static final String KEY_REWARDED = "KEY_REWARDED";
    public static final String KEY_SHOW_REWARDED = "KEY_SHOW_REWARDED";
    /**
     * KEY_TIMEOUT_COUNT and KEY_TIMEOUT_VALUES share the KEY_TIMEOUT_ prefix. The second name ends
     * in a plural, but the value is a single string like the rest.
     */
    public static final String KEY_TIMEOUT_COUNT = "KEY_TIMEOUT_COUNT";
    public static final String KEY_TIMEOUT_VALUES = "KEY_TIMEOUT_VALUES";
    /**
     * Holds the text KEY_TOKEN; this class sets and reads no token value itself.
     */
    public static final String KEY_TOKEN = "KEY_TOKEN";
    /**
     * Holds the text KEY_UPDATE_TIME, distinct from PREF_CONFIG_TIME below despite the shared word
     * TIME.
     */
    public static final String KEY_UPDATE_TIME = "KEY_UPDATE_TIME";
    /**
     * Unlike the endpoints, no server is prepended here. The text itself starts with a slash and
     * ends with a question mark, so anything joining it to a base should add neither.
     */
    public static final String ONLINE_CONFIG_PATH = "/ONLINE_CONFIG_PATH?";
    /**
     * Holds the text PARAM_CHANNEL_ID, the only PARAM_ name in this class.
     */
    public static final String PARAM_CHANNEL_ID = "PARAM_CHANNEL_ID";
    /**
     * One of three PLACEMENT_ names. Unlike the other two, nothing in this class copies it into
     * another constant.
     */
    public static final String PLACEMENT_BANNER = "PLACEMENT_BANNER";
    /**
     * Source of CONFIG_KEY_SUFFIX's value. Changing this text changes that constant too, once
     * readers of either are recompiled.
     */
    public static final String PLACEMENT_INTERSTITIAL = "PLACEMENT_INTERSTITIAL";
    /**
     * Source of AD_KEY_SUFFIX's value, so the two hold the same text.
     */
    public static final String PLACEMENT_REWARD = "PLACEMENT_REWARD";
    /**
     * PREF_CONFIG_TIME and PREF_ONLINE_CONFIG share the PREF_ prefix and the word CONFIG, but are
     * different texts.
     */
    public static final String PREF_CONFIG_TIME = "PREF_CONFIG_TIME";
    public static final String PREF_ONLINE_CONFIG = "PREF_ONLINE_CONFIG";
    /**
     * The REWARD_ code and message names come in pairs that differ only in a CODE or MESSAGE
     * ending. Every value is its own name as text.
     */
    public static final String REWARD_CLICK_CODE = "REWARD_CLICK_CODE";
    public static final String REWARD_CLICK_MESSAGE = "REWARD_CLICK_MESSAGE";
    /**
     * REWARD_CLOSE_CODE ends in CLOSE, while the interstitial counterpart above uses CLOSED; the
     * two texts differ in the first word as well.
     */
    public static final String REWARD_CLOSE_CODE = "REWARD_CLOSE_CODE";
    public static final String REWARD_CLOSE_MESSAGE = "REWARD_CLOSE_MESSAGE";
    /**
     * The REWARD_GIVEN pair has no matching KEY_ name; KEY_REWARDED and KEY_REWARD are separate
     * texts.
     */
    public static final String REWARD_GIVEN_CODE = "REWARD_GIVEN_CODE";
    public static final String REWARD_GIVEN_MESSAGE = "REWARD_GIVEN_MESSAGE";
    /**
     * REWARD_LOADED_CODE and REWARD_LOAD_FAIL_CODE share only the text REWARD_LOAD, so a
     * startsWith test on that text matches both.
     */
    public static final String REWARD_LOADED_CODE = "REWARD_LOADED_CODE";
    public static final String REWARD_LOADED_MESSAGE = "REWARD_LOADED_MESSAGE";
    public static final String REWARD_LOAD_FAIL_CODE = "REWARD_LOAD_FAIL_CODE";
    public static final String REWARD_LOAD_FAIL_MESSAGE = "REWARD_LOAD_FAIL_MESSAGE";
    /**
     * REWARD_PLAY_FAIL_CODE and REWARD_SHOW_FAIL_CODE differ only in their middle word.
     */
    public static final String REWARD_PLAY_FAIL_CODE = "REWARD_PLAY_FAIL_CODE";
    public static final String REWARD_PLAY_FAIL_MESSAGE = "REWARD_PLAY_FAIL_MESSAGE";
    /**
     * REWARD_SHOWED_CODE and REWARD_SHOW_CODE differ by the two letters ED. A startsWith test on
     * REWARD_SHOW matches both, and also REWARD_SHOW_FAIL_CODE.
     */
    public static final String REWARD_SHOWED_CODE = "REWARD_SHOWED_CODE";
    public static final String REWARD_SHOWED_MESSAGE = "REWARD_SHOWED_MESSAGE";
    public static final String REWARD_SHOW_CODE = "REWARD_SHOW_CODE";
    /**
     * Shares REWARD_SHOW_ with REWARD_SHOW_CODE and REWARD_SHOW_FAIL_PREFIX; only equals keeps the
     * three apart.
     */
    public static final String REWARD_SHOW_FAIL_CODE = "REWARD_SHOW_FAIL_CODE";
    /**
     * Despite the PREFIX name, this is a full constant text with no trailing separator.
     * Concatenating other text onto it inserts nothing between them.
     */
    public static final String REWARD_SHOW_FAIL_PREFIX = "REWARD_SHOW_FAIL_PREFIX";
    /**
     * The server text followed by /REWARD_VIDEO_CLICK_ENDPOINT, computed once during class
     * initialization.
     */
    public static final String REWARD_VIDEO_CLICK_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_CLICK_ENDPOINT";
    /**
     * The server text followed by /REWARD_VIDEO_CLOSE_ENDPOINT. It uses CLOSE, matching
     * REWARD_CLOSE_CODE rather than the interstitial CLOSED names.
     */
    public static final String REWARD_VIDEO_CLOSE_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_CLOSE_ENDPOINT";
    /**
     * The server text followed by /REWARD_VIDEO_COMPLETE_ENDPOINT.
     */
    public static final String REWARD_VIDEO_COMPLETE_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_COMPLETE_ENDPOINT";
    /**
     * The server text followed by /REWARD_VIDEO_EXPOSE_ENDPOINT. Like every endpoint here, it
     * keeps the server value read during class initialization.
     */
    public static final String REWARD_VIDEO_EXPOSE_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_EXPOSE_ENDPOINT";
    /**
     * The only REWARD_VIDEO_ name here that is not an endpoint. No server text is prepended, so
     * its value is exactly its own name.
     */
    public static final String REWARD_VIDEO_NOT_FOUND = "REWARD_VIDEO_NOT_FOUND";
    /**
     * The server text followed by /REWARD_VIDEO_REQUEST_ENDPOINT.
     */
    public static final String REWARD_VIDEO_REQUEST_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_REQUEST_ENDPOINT";
    /**
     * The server text followed by /REWARD_VIDEO_REWARD_ENDPOINT; the word REWARD appears twice in
     * the path.
     */
    public static final String REWARD_VIDEO_REWARD_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_REWARD_ENDPOINT";
    /**
     * The server text followed by /REWARD_VIDEO_SHOW_ENDPOINT. This is the last field initialized,
     * so it is the last getServer() call made during class initialization.
     */
    public static final String REWARD_VIDEO_SHOW_ENDPOINT = InitUrlProvider.getServer() + "/REWARD_VIDEO_SHOW_ENDPOINT";
}
