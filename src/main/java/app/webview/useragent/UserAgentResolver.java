/*
 * Keeps ninety-nine public static text slots filled from ten suppliers, StringTable1 through
 * StringTable8, UaSourceJ and UaSourceK, and reports whether any slot is still blank. When the
 * class is initialized, its static block fills every slot once, in a fixed order, by calling each
 * supplier's getEntryN method. fillAll later walks the same slots in the same order and calls the
 * matching getter again only for slots that TextUtils.isEmpty reports as null or zero-length. The
 * slots are public, non-final shared state, so any caller can read or overwrite them between
 * calls. Several string constants for charset, keys and reflection names sit alongside and take no
 * part in filling the slots.
 */
package app.webview.useragent;

import android.text.TextUtils;

public class UserAgentResolver
{
    /**
     * Named strings that the ad SDK reads: the charset of its URL encoding, and two event keys.
     */
    public static final String CHARSET = "UTF-8";
    /**
     * Holds the same literal as CHARSET. The three charset names are separate constants, so
     * editing one leaves the other two at their old value, and callers that mix the names would
     * then disagree.
     */
    public static final String URL_ENCODING = "UTF-8";
    public static final String CHARSET_NAME = "UTF-8";
    /**
     * Each of these two keys uses its own identifier as its text. Renaming the constant does not
     * change the string it stands for, and that string is what any map or bundle filled with the
     * key actually stores.
     */
    public static final String KEY_FAIL_INFO = "KEY_FAIL_INFO";
    public static final String KEY_REASON = "KEY_REASON";

    /**
     * This and the next constant hold a fully qualified class name as plain text, in the form
     * Class.forName accepts. Nothing in this file loads either class or looks up the method named
     * below, so nothing here checks the text.
     */
    public static final String WEB_SETTINGS_CLASS_NAME = "android.webkit.WebSettingsClassic";
    public static final String WEB_VIEW_CLASS_NAME = "android.webkit.WebViewClassic";
    /**
     * Holds a bare method name with no parameter types. Class.getMethod needs it together with a
     * parameter list to find a method, and this file supplies none.
     */
    public static final String USER_AGENT_METHOD_NAME = "getUserAgentString";

    /**
     * Ninety-nine slots, each named by two letters after userAgent. The first letter, B through I,
     * picks StringTable1 through StringTable8; J picks UaSourceJ and K picks UaSourceK. The second
     * letter, a through j, picks getEntry1 through getEntry10. For example, userAgentEg is loaded
     * by StringTable4.getEntry7. These empty initializers run before the static block because they
     * come first in the text, so every slot briefly holds empty text.
     */
    public static String userAgentBa = "";
    public static String userAgentBb = "";
    public static String userAgentBc = "";
    public static String userAgentBd = "";
    public static String userAgentBe = "";
    public static String userAgentBf = "";
    public static String userAgentBg = "";
    public static String userAgentBh = "";
    public static String userAgentBi = "";
    public static String userAgentBj = "";
    /**
     * First slot of the StringTable2 group. Its ten slots run Ca to Cj and keep that source order
     * in both the static block and fillAll.
     */
    public static String userAgentCa = "";
    public static String userAgentCb = "";
    public static String userAgentCc = "";
    public static String userAgentCd = "";
    public static String userAgentCe = "";
    public static String userAgentCf = "";
    public static String userAgentCg = "";
    public static String userAgentCh = "";
    public static String userAgentCi = "";
    public static String userAgentCj = "";
    public static String userAgentDa = "";
    public static String userAgentDb = "";
    public static String userAgentDc = "";
    public static String userAgentDd = "";
    public static String userAgentDe = "";
    public static String userAgentDf = "";
    public static String userAgentDg = "";
    public static String userAgentDh = "";
    public static String userAgentDi = "";
    public static String userAgentDj = "";
    public static String userAgentEa = "";
    public static String userAgentEb = "";
    public static String userAgentEc = "";
    public static String userAgentEd = "";
    public static String userAgentEe = "";
    public static String userAgentEf = "";
    public static String userAgentEg = "";
    public static String userAgentEh = "";
    public static String userAgentEi = "";
    public static String userAgentEj = "";
    public static String userAgentFa = "";
    public static String userAgentFb = "";
    public static String userAgentFc = "";
    public static String userAgentFd = "";
    public static String userAgentFe = "";
    public static String userAgentFf = "";
    public static String userAgentFg = "";
    public static String userAgentFh = "";
    public static String userAgentFi = "";
    public static String userAgentFj = "";
    public static String userAgentGa = "";
    public static String userAgentGb = "";
    public static String userAgentGc = "";
    public static String userAgentGd = "";
    public static String userAgentGe = "";
    public static String userAgentGf = "";
    public static String userAgentGg = "";
    public static String userAgentGh = "";
    public static String userAgentGi = "";
    public static String userAgentGj = "";
    public static String userAgentHa = "";
    public static String userAgentHb = "";
    public static String userAgentHc = "";
    public static String userAgentHd = "";
    public static String userAgentHe = "";
    public static String userAgentHf = "";
    public static String userAgentHg = "";
    public static String userAgentHh = "";
    public static String userAgentHi = "";
    public static String userAgentHj = "";
    public static String userAgentIa = "";
    public static String userAgentIb = "";
    public static String userAgentIc = "";
    public static String userAgentId = "";
    public static String userAgentIe = "";
    public static String userAgentIf = "";
    public static String userAgentIg = "";
    public static String userAgentIh = "";
    public static String userAgentIi = "";
    public static String userAgentIj = "";
    /**
     * The J group comes from UaSourceJ rather than from a numbered StringTable. It is still loaded
     * and refilled by the same pattern as the groups above.
     */
    public static String userAgentJa = "";
    public static String userAgentJb = "";
    public static String userAgentJc = "";
    public static String userAgentJd = "";
    public static String userAgentJe = "";
    public static String userAgentJf = "";
    public static String userAgentJg = "";
    public static String userAgentJh = "";
    public static String userAgentJi = "";
    public static String userAgentJj = "";
    /**
     * The K group stops at Ki, nine slots in all, so this class calls no tenth getter on
     * UaSourceK. Adding a Kj slot needs a new field here, a new assignment in the static block and
     * a new block at the end of fillAll.
     */
    public static String userAgentKa = "";
    public static String userAgentKb = "";
    public static String userAgentKc = "";
    public static String userAgentKd = "";
    public static String userAgentKe = "";
    public static String userAgentKf = "";
    public static String userAgentKg = "";
    public static String userAgentKh = "";
    public static String userAgentKi = "";

    /**
     * Runs once, when the class is first initialized: on the first call to fillAll or the first
     * read or write of a slot. Reading only a constant such as CHARSET does not trigger it,
     * because constant variables are resolved without initializing the class. The assignments run
     * strictly top to bottom with no try block. If any getter throws, the exception escapes as
     * ExceptionInInitializerError and the class is marked unusable, so every later use in that
     * class loader throws NoClassDefFoundError.
     */
    static
    {
        // A getter that returns null or empty text does not stop initialization. The slot just
        // stays blank, and fillAll is the method that notices and retries it.
        userAgentBa = StringTable1.getEntry1();
        userAgentBb = StringTable1.getEntry2();
        userAgentBc = StringTable1.getEntry3();
        userAgentBd = StringTable1.getEntry4();
        userAgentBe = StringTable1.getEntry5();
        userAgentBf = StringTable1.getEntry6();
        userAgentBg = StringTable1.getEntry7();
        userAgentBh = StringTable1.getEntry8();
        userAgentBi = StringTable1.getEntry9();
        userAgentBj = StringTable1.getEntry10();
        // Group boundaries only matter for order. Every StringTable2 entry is fetched after all
        // ten StringTable1 getters have returned, and fillAll repeats exactly this order.
        userAgentCa = StringTable2.getEntry1();
        userAgentCb = StringTable2.getEntry2();
        userAgentCc = StringTable2.getEntry3();
        userAgentCd = StringTable2.getEntry4();
        userAgentCe = StringTable2.getEntry5();
        userAgentCf = StringTable2.getEntry6();
        userAgentCg = StringTable2.getEntry7();
        userAgentCh = StringTable2.getEntry8();
        userAgentCi = StringTable2.getEntry9();
        userAgentCj = StringTable2.getEntry10();
        // Slots Da to Dj are positions 21 to 30 of 99 and come from StringTable3. D is the third
        // group letter after B and C, which is why it maps to the third table.
        userAgentDa = StringTable3.getEntry1();
        userAgentDb = StringTable3.getEntry2();
        userAgentDc = StringTable3.getEntry3();
        userAgentDd = StringTable3.getEntry4();
        userAgentDe = StringTable3.getEntry5();
        userAgentDf = StringTable3.getEntry6();
        userAgentDg = StringTable3.getEntry7();
        userAgentDh = StringTable3.getEntry8();
        userAgentDi = StringTable3.getEntry9();
        userAgentDj = StringTable3.getEntry10();
        // Slots Ea through Ej take StringTable4 entries 1 to 10. A slot's entry number is the
        // place of its second letter in the alphabet; for example, Ee is entry 5.
        userAgentEa = StringTable4.getEntry1();
        userAgentEb = StringTable4.getEntry2();
        userAgentEc = StringTable4.getEntry3();
        userAgentEd = StringTable4.getEntry4();
        userAgentEe = StringTable4.getEntry5();
        userAgentEf = StringTable4.getEntry6();
        userAgentEg = StringTable4.getEntry7();
        userAgentEh = StringTable4.getEntry8();
        userAgentEi = StringTable4.getEntry9();
        userAgentEj = StringTable4.getEntry10();
        // Positions 41 to 50 come from StringTable5. F is the fifth group letter counting from B.
        userAgentFa = StringTable5.getEntry1();
        userAgentFb = StringTable5.getEntry2();
        userAgentFc = StringTable5.getEntry3();
        userAgentFd = StringTable5.getEntry4();
        userAgentFe = StringTable5.getEntry5();
        userAgentFf = StringTable5.getEntry6();
        userAgentFg = StringTable5.getEntry7();
        userAgentFh = StringTable5.getEntry8();
        userAgentFi = StringTable5.getEntry9();
        userAgentFj = StringTable5.getEntry10();
        // Positions 51 to 60 come from StringTable6, in the same entry order as every other
        // ten-slot group.
        userAgentGa = StringTable6.getEntry1();
        userAgentGb = StringTable6.getEntry2();
        userAgentGc = StringTable6.getEntry3();
        userAgentGd = StringTable6.getEntry4();
        userAgentGe = StringTable6.getEntry5();
        userAgentGf = StringTable6.getEntry6();
        userAgentGg = StringTable6.getEntry7();
        userAgentGh = StringTable6.getEntry8();
        userAgentGi = StringTable6.getEntry9();
        userAgentGj = StringTable6.getEntry10();
        // Positions 61 to 70 come from StringTable7. H is the seventh group letter counting from
        // B.
        userAgentHa = StringTable7.getEntry1();
        userAgentHb = StringTable7.getEntry2();
        userAgentHc = StringTable7.getEntry3();
        userAgentHd = StringTable7.getEntry4();
        userAgentHe = StringTable7.getEntry5();
        userAgentHf = StringTable7.getEntry6();
        userAgentHg = StringTable7.getEntry7();
        userAgentHh = StringTable7.getEntry8();
        userAgentHi = StringTable7.getEntry9();
        userAgentHj = StringTable7.getEntry10();
        // StringTable8 is the last numbered table, and its slots Ia to Ij end at position 80.
        userAgentIa = StringTable8.getEntry1();
        userAgentIb = StringTable8.getEntry2();
        userAgentIc = StringTable8.getEntry3();
        userAgentId = StringTable8.getEntry4();
        userAgentIe = StringTable8.getEntry5();
        userAgentIf = StringTable8.getEntry6();
        userAgentIg = StringTable8.getEntry7();
        userAgentIh = StringTable8.getEntry8();
        userAgentIi = StringTable8.getEntry9();
        userAgentIj = StringTable8.getEntry10();
        // Positions 81 to 90 switch to UaSourceJ. From here on, the first letter of a slot names
        // its supplier directly instead of through a table number.
        userAgentJa = UaSourceJ.getEntry1();
        userAgentJb = UaSourceJ.getEntry2();
        userAgentJc = UaSourceJ.getEntry3();
        userAgentJd = UaSourceJ.getEntry4();
        userAgentJe = UaSourceJ.getEntry5();
        userAgentJf = UaSourceJ.getEntry6();
        userAgentJg = UaSourceJ.getEntry7();
        userAgentJh = UaSourceJ.getEntry8();
        userAgentJi = UaSourceJ.getEntry9();
        userAgentJj = UaSourceJ.getEntry10();
        // Positions 91 to 99 come from UaSourceK, which contributes nine entries rather than ten.
        userAgentKa = UaSourceK.getEntry1();
        userAgentKb = UaSourceK.getEntry2();
        userAgentKc = UaSourceK.getEntry3();
        userAgentKd = UaSourceK.getEntry4();
        userAgentKe = UaSourceK.getEntry5();
        userAgentKf = UaSourceK.getEntry6();
        userAgentKg = UaSourceK.getEntry7();
        userAgentKh = UaSourceK.getEntry8();
        // This is the last assignment: Ki is slot 99. A slot added after it must also get its own
        // block at the end of fillAll, or it will never be refilled.
        userAgentKi = UaSourceK.getEntry9();
    }

    /**
     * Reloads every entry that is still empty.
     *
     * @return true if no reload failed and every reloaded entry is non-empty
     */
    public static boolean fillAll()
    {
        // isOk starts true and can only move to false. Each later block either leaves it alone,
        // sets it false on an exception, or, while it is still true, sets it to whether the
        // reloaded slot came back non-empty. Slots that were not empty on entry do not affect it,
        // so a call where nothing needed loading returns true.
        boolean isOk = true;

        // TextUtils.isEmpty is true for both null and zero-length text. A slot that another caller
        // set to null is therefore reloaded just like one that was never filled.
        if (TextUtils.isEmpty(userAgentBa))
        {
            try
            {
                // If getEntry1 throws, the assignment never happens and userAgentBa keeps its
                // empty value, so the next fillAll call will try it again.
                userAgentBa = StringTable1.getEntry1();
                // This first block has no if (isOk) guard. isOk is still true at this point, so
                // the plain assignment gives the same result as the guarded form used in every
                // later block.
                isOk = !TextUtils.isEmpty(userAgentBa);
            }
            catch (Exception ex)
            {
                // Only Exception and its subclasses are caught. An Error thrown by a getter is not
                // caught and ends fillAll with the remaining slots unvisited. The stack trace goes
                // to standard error, and the method carries on with the Bb block.
                ex.printStackTrace();
                // A thrown exception counts as a failure even though the slot's old value is still
                // in place, because nothing new was loaded.
                isOk = false;
            }
        }

        // From here on, each block reloads an empty slot whatever isOk says. One failure never
        // stops later slots from being filled; only the result flag stays fixed once it is false.
        if (TextUtils.isEmpty(userAgentBb))
        {
            try
            {
                userAgentBb = StringTable1.getEntry2();
                // The guard keeps an earlier failure from being overwritten. If Ba reloaded to
                // empty text, isOk is already false, and without the guard a non-empty Bb here
                // would set it back to true.
                if (isOk)
                {
                    // Reached only while every earlier reload in this call has succeeded. An empty
                    // Bb result makes this the first failure and fixes the return value at false.
                    isOk = !TextUtils.isEmpty(userAgentBb);
                }
            }
            catch (Exception ex)
            {
                // Printing is the only record of which getter threw. The caught exception is
                // neither kept nor rethrown.
                ex.printStackTrace();
                // Unlike the guarded check above, the catch sets the flag false even when it is
                // still true, because the slot was not loaded at all.
                isOk = false;
            }
        }

        // Each block checks the slot again at its own turn. A slot that an earlier getter in this
        // same call happened to fill would therefore be seen as non-empty here and skipped.
        if (TextUtils.isEmpty(userAgentBc))
        {
            try
            {
                // Non-empty slots are never fetched again, so a slot holding old but non-empty
                // text keeps it. To force a reload, set the slot to null or empty text before
                // calling fillAll.
                userAgentBc = StringTable1.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // The emptiness test runs on every call. Once all slots are non-empty, a call costs 99
        // isEmpty checks and no getter calls.
        if (TextUtils.isEmpty(userAgentBd))
        {
            try
            {
                // The getter's result is stored before it is checked. Even an empty result
                // replaces the slot's previous value, for example turning a null slot into
                // zero-length text.
                userAgentBd = StringTable1.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Be is position 5. As with every slot, a failure here shows up only as a false return and
        // a printed trace, with no indication of which slot was blank.
        if (TextUtils.isEmpty(userAgentBe))
        {
            try
            {
                // Each empty slot gets exactly one getter call per fillAll call. There is no
                // second attempt within the same pass, even if the first attempt returns empty
                // text.
                userAgentBe = StringTable1.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Bf is position 6 and is filled from StringTable1 entry 6, matching its assignment in the
        // static block.
        if (TextUtils.isEmpty(userAgentBf))
        {
            try
            {
                userAgentBf = StringTable1.getEntry6();
                // This is the same guard as in every block after the first. Once isOk is false, a
                // successful reload here still stores its text in the slot, but the return value
                // stays false.
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Mapping check for this block: g is the seventh letter, so Bg pairs with getEntry7 of
        // StringTable1, the table picked by B.
        if (TextUtils.isEmpty(userAgentBg))
        {
            try
            {
                userAgentBg = StringTable1.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Bh is position 8. If a block pairs a slot with the wrong entry number, fillAll would
        // refill that slot with a different value than initialization gave it.
        if (TextUtils.isEmpty(userAgentBh))
        {
            try
            {
                userAgentBh = StringTable1.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Bi, position 9, follows the same three outcomes as every block: skipped when non-empty,
        // refilled with a flag update, or left blank after a caught exception.
        if (TextUtils.isEmpty(userAgentBi))
        {
            try
            {
                userAgentBi = StringTable1.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Bj closes the StringTable1 group at entry 10. The next block switches to StringTable2
        // and restarts the entry numbers at 1.
        if (TextUtils.isEmpty(userAgentBj))
        {
            try
            {
                userAgentBj = StringTable1.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentBj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ca is position 11. Every group repeats the isEmpty check, the guarded flag update and
        // the catch, so a change to that pattern must be made in all 99 blocks to keep the result
        // consistent.
        if (TextUtils.isEmpty(userAgentCa))
        {
            try
            {
                // This is the first call into StringTable2 during fillAll. It happens only if Ca
                // is empty, so a call where every C slot is filled never touches StringTable2.
                userAgentCa = StringTable2.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCa);
                }
            }
            catch (Exception ex)
            {
                // The slot keeps whatever empty value it had, null or zero-length, because the
                // assignment above was skipped when the getter threw.
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Cb, position 12. An exception in an earlier block does not skip this one, since every
        // try covers only its own slot.
        if (TextUtils.isEmpty(userAgentCb))
        {
            try
            {
                userAgentCb = StringTable2.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Cc, position 13, is refilled from StringTable2 entry 3 whenever it is blank on entry.
        if (TextUtils.isEmpty(userAgentCc))
        {
            try
            {
                userAgentCc = StringTable2.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Cd, position 14. A slot that is non-empty but wrong cannot be repaired by fillAll,
        // because only emptiness triggers a reload.
        if (TextUtils.isEmpty(userAgentCd))
        {
            try
            {
                userAgentCd = StringTable2.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ce, position 15. The isEmpty test never throws for a null slot, so reaching the try
        // block depends only on the slot's own value.
        if (TextUtils.isEmpty(userAgentCe))
        {
            try
            {
                userAgentCe = StringTable2.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Trace with only Bc and Cf empty on entry. Bc reloads to non-empty text and isOk stays
        // true. At this block the getter returns empty text, so isOk becomes false. The method
        // still visits the remaining 83 blocks and returns false.
        if (TextUtils.isEmpty(userAgentCf))
        {
            try
            {
                userAgentCf = StringTable2.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Cg, position 17, takes entry 7 of StringTable2.
        if (TextUtils.isEmpty(userAgentCg))
        {
            try
            {
                userAgentCg = StringTable2.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ch, position 18. Blocks are independent apart from the shared isOk flag and their fixed
        // order.
        if (TextUtils.isEmpty(userAgentCh))
        {
            try
            {
                userAgentCh = StringTable2.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ci, position 19, is the second-to-last slot supplied by StringTable2.
        if (TextUtils.isEmpty(userAgentCi))
        {
            try
            {
                userAgentCi = StringTable2.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Cj closes the StringTable2 group at position 20. The D group that follows moves to
        // StringTable3.
        if (TextUtils.isEmpty(userAgentCj))
        {
            try
            {
                userAgentCj = StringTable2.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentCj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Da starts the StringTable3 group at position 21, with the same block shape as before.
        if (TextUtils.isEmpty(userAgentDa))
        {
            try
            {
                userAgentDa = StringTable3.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDb))
        {
            try
            {
                // If getEntry2 returns null, the slot becomes null. isEmpty then reports it empty
                // and, if isOk was still true, isOk turns false, exactly as for zero-length text.
                userAgentDb = StringTable3.getEntry2();
                if (isOk)
                {
                    // Evaluated only while every earlier reload in this call has succeeded. After
                    // any earlier failure the guard skips this line, even though Db itself is
                    // still stored.
                    isOk = !TextUtils.isEmpty(userAgentDb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDc))
        {
            try
            {
                userAgentDc = StringTable3.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDd))
        {
            try
            {
                userAgentDd = StringTable3.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Trace where getEntry5 throws while isOk is true. Nothing is assigned, the catch prints
        // the trace and sets isOk to false, De stays blank, and the Df block runs next.
        if (TextUtils.isEmpty(userAgentDe))
        {
            try
            {
                // On success this replaces De's empty value. The slot now matches what
                // StringTable3 entry 5 returned at this moment, which need not equal what the
                // static block stored earlier.
                userAgentDe = StringTable3.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDe);
                }
            }
            catch (Exception ex)
            {
                // Setting the flag here ends any chance of a true return for this call, whatever
                // the remaining blocks do.
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDf))
        {
            try
            {
                userAgentDf = StringTable3.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDg))
        {
            try
            {
                userAgentDg = StringTable3.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDh))
        {
            try
            {
                userAgentDh = StringTable3.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentDi))
        {
            try
            {
                userAgentDi = StringTable3.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Dj is position 30, the last StringTable3 slot.
        if (TextUtils.isEmpty(userAgentDj))
        {
            try
            {
                userAgentDj = StringTable3.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentDj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ea starts StringTable4 at position 31. The E group is the fourth of eight numbered-table
        // groups.
        if (TextUtils.isEmpty(userAgentEa))
        {
            try
            {
                userAgentEa = StringTable4.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEb))
        {
            try
            {
                // Only reached when Eb is empty. A successful reload also makes later fillAll
                // calls skip this slot, until someone empties it again.
                userAgentEb = StringTable4.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEc))
        {
            try
            {
                userAgentEc = StringTable4.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEd))
        {
            try
            {
                userAgentEd = StringTable4.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ee is position 35 and pairs with entry 5, since e is the fifth letter.
        if (TextUtils.isEmpty(userAgentEe))
        {
            try
            {
                userAgentEe = StringTable4.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEf))
        {
            try
            {
                userAgentEf = StringTable4.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEg))
        {
            try
            {
                userAgentEg = StringTable4.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEh))
        {
            try
            {
                userAgentEh = StringTable4.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentEi))
        {
            try
            {
                userAgentEi = StringTable4.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ej is position 40 and closes the StringTable4 group.
        if (TextUtils.isEmpty(userAgentEj))
        {
            try
            {
                userAgentEj = StringTable4.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentEj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Fa starts StringTable5 at position 41.
        if (TextUtils.isEmpty(userAgentFa))
        {
            try
            {
                userAgentFa = StringTable5.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Fb, position 42. Getters run in block order, so any getter that depends on another
        // having run first gets the same order it had during initialization.
        if (TextUtils.isEmpty(userAgentFb))
        {
            try
            {
                userAgentFb = StringTable5.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFc))
        {
            try
            {
                userAgentFc = StringTable5.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFd))
        {
            try
            {
                userAgentFd = StringTable5.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFe))
        {
            try
            {
                userAgentFe = StringTable5.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFf))
        {
            try
            {
                userAgentFf = StringTable5.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFg))
        {
            try
            {
                userAgentFg = StringTable5.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFh))
        {
            try
            {
                userAgentFh = StringTable5.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentFi))
        {
            try
            {
                userAgentFi = StringTable5.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Fj is position 50, the halfway point: exactly 49 slots remain after it.
        if (TextUtils.isEmpty(userAgentFj))
        {
            try
            {
                userAgentFj = StringTable5.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentFj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ga starts StringTable6 at position 51.
        if (TextUtils.isEmpty(userAgentGa))
        {
            try
            {
                userAgentGa = StringTable6.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGb))
        {
            try
            {
                userAgentGb = StringTable6.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGc))
        {
            try
            {
                userAgentGc = StringTable6.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGd))
        {
            try
            {
                userAgentGd = StringTable6.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGe))
        {
            // Ge is position 55. Filled slots anywhere in the list never slow this block down,
            // because each block checks only its own slot.
            try
            {
                userAgentGe = StringTable6.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGf))
        {
            try
            {
                userAgentGf = StringTable6.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGg))
        {
            try
            {
                userAgentGg = StringTable6.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGh))
        {
            try
            {
                userAgentGh = StringTable6.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentGi))
        {
            try
            {
                userAgentGi = StringTable6.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Gj is position 60 and closes the StringTable6 group.
        if (TextUtils.isEmpty(userAgentGj))
        {
            try
            {
                userAgentGj = StringTable6.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentGj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ha starts StringTable7 at position 61.
        if (TextUtils.isEmpty(userAgentHa))
        {
            try
            {
                userAgentHa = StringTable7.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHb))
        {
            try
            {
                userAgentHb = StringTable7.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHc))
        {
            try
            {
                userAgentHc = StringTable7.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHd))
        {
            try
            {
                // Hd is assigned from StringTable7 entry 4. d is the fourth letter, so the slot
                // and the entry number agree.
                userAgentHd = StringTable7.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHe))
        {
            try
            {
                userAgentHe = StringTable7.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHf))
        {
            try
            {
                userAgentHf = StringTable7.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHg))
        {
            try
            {
                userAgentHg = StringTable7.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHh))
        {
            try
            {
                userAgentHh = StringTable7.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentHi))
        {
            try
            {
                userAgentHi = StringTable7.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Hj is position 70 and closes the StringTable7 group.
        if (TextUtils.isEmpty(userAgentHj))
        {
            try
            {
                userAgentHj = StringTable7.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentHj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ia starts StringTable8, the last numbered table, at position 71.
        if (TextUtils.isEmpty(userAgentIa))
        {
            try
            {
                userAgentIa = StringTable8.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIb))
        {
            try
            {
                userAgentIb = StringTable8.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIc))
        {
            try
            {
                userAgentIc = StringTable8.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Id is position 74. Its name is an ordinary identifier like the others, and it maps to
        // StringTable8 entry 4.
        if (TextUtils.isEmpty(userAgentId))
        {
            try
            {
                userAgentId = StringTable8.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentId);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIe))
        {
            try
            {
                userAgentIe = StringTable8.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIf))
        {
            try
            {
                userAgentIf = StringTable8.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIg))
        {
            try
            {
                userAgentIg = StringTable8.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIh))
        {
            try
            {
                userAgentIh = StringTable8.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentIi))
        {
            try
            {
                userAgentIi = StringTable8.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ij is position 80 and the final StringTable8 slot. After this block, fillAll moves on to
        // the suppliers named by letter.
        if (TextUtils.isEmpty(userAgentIj))
        {
            try
            {
                userAgentIj = StringTable8.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentIj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ja starts the UaSourceJ group at position 81. Its blocks behave exactly like those for
        // the numbered tables.
        if (TextUtils.isEmpty(userAgentJa))
        {
            try
            {
                userAgentJa = UaSourceJ.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJb))
        {
            try
            {
                // Reached only when Jb is blank. The rest of the J group is attempted whatever
                // happens here.
                userAgentJb = UaSourceJ.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJc))
        {
            try
            {
                userAgentJc = UaSourceJ.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJd))
        {
            try
            {
                userAgentJd = UaSourceJ.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJe))
        {
            try
            {
                userAgentJe = UaSourceJ.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJf))
        {
            try
            {
                userAgentJf = UaSourceJ.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJg))
        {
            try
            {
                userAgentJg = UaSourceJ.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJh))
        {
            try
            {
                userAgentJh = UaSourceJ.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentJi))
        {
            try
            {
                userAgentJi = UaSourceJ.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJi);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Jj is position 90 and the tenth and last UaSourceJ entry used.
        if (TextUtils.isEmpty(userAgentJj))
        {
            try
            {
                userAgentJj = UaSourceJ.getEntry10();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentJj);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ka starts the UaSourceK group at position 91. This group has nine blocks instead of ten.
        if (TextUtils.isEmpty(userAgentKa))
        {
            try
            {
                userAgentKa = UaSourceK.getEntry1();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKa);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKb))
        {
            try
            {
                userAgentKb = UaSourceK.getEntry2();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKb);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKc))
        {
            try
            {
                // UaSourceK entry 3. A failure here still leaves Kd through Ki to be tried in this
                // same call.
                userAgentKc = UaSourceK.getEntry3();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKc);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKd))
        {
            try
            {
                userAgentKd = UaSourceK.getEntry4();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKd);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKe))
        {
            try
            {
                userAgentKe = UaSourceK.getEntry5();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKe);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKf))
        {
            try
            {
                userAgentKf = UaSourceK.getEntry6();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKf);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKg))
        {
            try
            {
                userAgentKg = UaSourceK.getEntry7();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKg);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        if (TextUtils.isEmpty(userAgentKh))
        {
            try
            {
                userAgentKh = UaSourceK.getEntry8();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKh);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                isOk = false;
            }
        }

        // Ki is position 99 and the last block. Anything after it runs only after every slot has
        // been visited once.
        if (TextUtils.isEmpty(userAgentKi))
        {
            try
            {
                // The last getter call fillAll can make. If it throws anything other than an
                // Error, the catch below still lets the method return normally.
                userAgentKi = UaSourceK.getEntry9();
                if (isOk)
                {
                    isOk = !TextUtils.isEmpty(userAgentKi);
                }
            }
            catch (Exception ex)
            {
                // An exception in the very last block still counts as a failure and makes the
                // return value false.
                ex.printStackTrace();
                isOk = false;
            }
        }

        // true means every slot that was empty on entry was refilled with non-empty text and no
        // getter threw. A false result keeps the slots that did reload, so a retry repeats only
        // those still blank.
        return isOk;
    }
}
