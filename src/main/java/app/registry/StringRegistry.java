package app.registry;

import android.text.TextUtils;

public class StringRegistry {
    public static final String SEPARATOR = "\u0001";
    /**
     * Names the SDK reads as plain settings. Each holds its own name: a stable, distinct token
     * (a valid SQL and file name) that the analytics server stand-in answers with as well.
     */
    public static final String DB_NAME_PREFIX = "DB_NAME_PREFIX";
    public static final String TABLE_EVENTS = "TABLE_EVENTS";
    public static final String KEY_PRIVACY_DISABLED = "KEY_PRIVACY_DISABLED";
    public static final String KEY_SESSION_START = "KEY_SESSION_START";
    public static final String KEY_CI = "KEY_CI";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_CODE_OK = "KEY_CODE_OK";
    public static final String KEY_RECEIVE_REFERRER = "KEY_RECEIVE_REFERRER";
    public static final String KEY_AF_ID = "KEY_AF_ID";
    public static final String ACTION_USER_ID = "ACTION_USER_ID";
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String JSON_SUCCESS = "JSON_SUCCESS";
    public static final String JSON_USER_ID = "JSON_USER_ID";
    public static final String JSON_CODE = "JSON_CODE";
    public static final String JSON_SESSION_TIMEOUT = "JSON_SESSION_TIMEOUT";
    public static final String JSON_AD_NETWORKS = "JSON_AD_NETWORKS";
    public static final String KEY_SESSION_TIMEOUT = "KEY_SESSION_TIMEOUT";
    public static final String KEY_AD_NETWORKS = "KEY_AD_NETWORKS";
    public static final String KEY_AD_ENABLED = "KEY_AD_ENABLED";
    public static final String EVENT_USER_ID = "EVENT_USER_ID";
    public static final String VALUE_USER_ID_SUCCESS = "VALUE_USER_ID_SUCCESS";
    public static final String VALUE_USER_ID_FAIL = "VALUE_USER_ID_FAIL";

    public static String groupRSlot1 = GroupRSlots.getSlot1();
    public static String groupRSlot2 = GroupRSlots.getSlot2();
    public static String groupRSlot3 = GroupRSlots.getSlot3();
    public static String groupRSlot4 = GroupRSlots.getSlot4();
    public static String groupRSlot5 = GroupRSlots.getSlot5();
    public static String groupRSlot6 = GroupRSlots.getSlot6();
    public static String groupRSlot7 = GroupRSlots.getSlot7();
    public static String groupRSlot8 = GroupRSlots.getSlot8();
    public static String groupRSlot9 = GroupRSlots.getSlot9();
    public static String groupRSlot10 = GroupRSlots.getSlot10();
    public static String groupCSlot1 = GroupCSlots.getSlot1();
    public static String groupCSlot2 = GroupCSlots.getSlot2();
    public static String groupCSlot3 = GroupCSlots.getSlot3();
    public static String groupCSlot4 = GroupCSlots.getSlot4();
    public static String groupCSlot5 = GroupCSlots.getSlot5();
    public static String groupCSlot6 = GroupCSlots.getSlot6();
    public static String groupCSlot7 = GroupCSlots.getSlot7();
    public static String groupCSlot8 = GroupCSlots.getSlot8();
    public static String groupCSlot9 = GroupCSlots.getSlot9();
    public static String groupCSlot10 = GroupCSlots.getSlot10();
    public static String groupISlot1 = GroupISlots.getSlot1();
    public static String groupISlot2 = GroupISlots.getSlot2();
    public static String groupISlot3 = GroupISlots.getSlot3();
    public static String groupISlot4 = GroupISlots.getSlot4();
    public static String groupISlot5 = GroupISlots.getSlot5();
    public static String groupISlot6 = GroupISlots.getSlot6();
    public static String groupISlot7 = GroupISlots.getSlot7();
    public static String groupISlot8 = GroupISlots.getSlot8();
    public static String groupISlot9 = GroupISlots.getSlot9();
    public static String groupISlot10 = GroupISlots.getSlot10();
    public static String groupHSlot1 = GroupHSlots.getSlot1();
    public static String groupHSlot2 = GroupHSlots.getSlot2();
    public static String groupHSlot3 = GroupHSlots.getSlot3();
    public static String groupHSlot4 = GroupHSlots.getSlot4();
    public static String groupHSlot5 = GroupHSlots.getSlot5();
    public static String groupHSlot6 = GroupHSlots.getSlot6();
    public static String groupHSlot7 = GroupHSlots.getSlot7();
    public static String groupHSlot8 = GroupHSlots.getSlot8();
    public static String groupHSlot9 = GroupHSlots.getSlot9();
    public static String groupHSlot10 = GroupHSlots.getSlot10();
    public static String groupTSlot1 = GroupTSlots.getSlot1();
    public static String groupTSlot2 = GroupTSlots.getSlot2();
    public static String groupTSlot3 = GroupTSlots.getSlot3();
    public static String groupTSlot4 = GroupTSlots.getSlot4();
    public static String groupTSlot5 = GroupTSlots.getSlot5();
    public static String groupTSlot6 = GroupTSlots.getSlot6();
    public static String groupTSlot7 = GroupTSlots.getSlot7();
    public static String groupTSlot8 = GroupTSlots.getSlot8();
    public static String groupTSlot9 = GroupTSlots.getSlot9();
    public static String groupTSlot10 = GroupTSlots.getSlot10();
    public static String groupVSlot1 = GroupVSlots.getSlot1();
    public static String groupVSlot2 = GroupVSlots.getSlot2();
    public static String groupVSlot3 = GroupVSlots.getSlot3();
    public static String groupVSlot4 = GroupVSlots.getSlot4();
    public static String groupVSlot5 = GroupVSlots.getSlot5();
    public static String groupVSlot6 = GroupVSlots.getSlot6();
    public static String groupVSlot7 = GroupVSlots.getSlot7();
    public static String groupVSlot8 = GroupVSlots.getSlot8();
    public static String groupVSlot9 = GroupVSlots.getSlot9();
    public static String groupVSlot10 = GroupVSlots.getSlot10();
    public static String groupUSlot1 = GroupUSlots.getSlot1();
    public static String groupUSlot2 = GroupUSlots.getSlot2();
    public static String groupUSlot3 = GroupUSlots.getSlot3();
    public static String groupUSlot4 = GroupUSlots.getSlot4();
    public static String groupUSlot5 = GroupUSlots.getSlot5();
    public static String groupUSlot6 = GroupUSlots.getSlot6();
    public static String groupUSlot7 = GroupUSlots.getSlot7();
    public static String groupUSlot8 = GroupUSlots.getSlot8();
    public static String groupUSlot9 = GroupUSlots.getSlot9();
    public static String groupUSlot10 = GroupUSlots.getSlot10();
    public static String groupZSlot1 = GroupZSlots.getSlot1();
    public static String groupZSlot2 = GroupZSlots.getSlot2();
    public static String groupZSlot3 = GroupZSlots.getSlot3();
    public static String groupZSlot4 = GroupZSlots.getSlot4();
    public static String groupZSlot5 = GroupZSlots.getSlot5();
    public static String groupZSlot6 = GroupZSlots.getSlot6();
    public static String groupZSlot7 = GroupZSlots.getSlot7();
    public static String groupZSlot8 = GroupZSlots.getSlot8();
    public static String groupZSlot9 = GroupZSlots.getSlot9();
    public static String groupZSlot10 = GroupZSlots.getSlot10();
    public static String groupB0Slot1 = GroupB0Slots.getSlot1();
    public static String groupB0Slot2 = GroupB0Slots.getSlot2();
    public static String groupB0Slot3 = GroupB0Slots.getSlot3();
    public static String groupB0Slot4 = GroupB0Slots.getSlot4();
    public static String groupB0Slot5 = GroupB0Slots.getSlot5();
    public static String groupB0Slot6 = GroupB0Slots.getSlot6();
    public static String groupB0Slot7 = GroupB0Slots.getSlot7();
    public static String groupB0Slot8 = GroupB0Slots.getSlot8();
    public static String groupB0Slot9 = GroupB0Slots.getSlot9();
    public static String groupB0Slot10 = GroupB0Slots.getSlot10();
    public static String groupA0Slot1 = GroupA0Slots.getSlot1();
    public static String groupA0Slot2 = GroupA0Slots.getSlot2();
    public static String groupA0Slot3 = GroupA0Slots.getSlot3();
    public static String groupA0Slot4 = GroupA0Slots.getSlot4();
    public static String groupA0Slot5 = GroupA0Slots.getSlot5();
    public static String groupA0Slot6 = GroupA0Slots.getSlot6();
    public static String groupA0Slot7 = GroupA0Slots.getSlot7();
    public static String groupA0Slot8 = GroupA0Slots.getSlot8();
    public static String groupA0Slot9 = GroupA0Slots.getSlot9();
    public static String groupA0Slot10 = GroupA0Slots.getSlot10();
    public static String groupNSlot1 = GroupNSlots.getSlot1();
    public static String groupNSlot2 = GroupNSlots.getSlot2();
    public static String groupNSlot3 = GroupNSlots.getSlot3();
    public static String groupNSlot4 = GroupNSlots.getSlot4();
    public static String groupNSlot5 = GroupNSlots.getSlot5();
    public static String groupNSlot6 = GroupNSlots.getSlot6();
    public static String groupNSlot7 = GroupNSlots.getSlot7();
    public static String groupNSlot8 = GroupNSlots.getSlot8();
    public static String groupNSlot9 = GroupNSlots.getSlot9();
    public static String groupNSlot10 = GroupNSlots.getSlot10();
    public static String groupBSlot1 = GroupBSlots.getSlot1();
    public static String groupBSlot2 = GroupBSlots.getSlot2();
    public static String groupBSlot3 = GroupBSlots.getSlot3();
    public static String groupBSlot4 = GroupBSlots.getSlot4();
    public static String groupBSlot5 = GroupBSlots.getSlot5();
    public static String groupBSlot6 = GroupBSlots.getSlot6();
    public static String groupBSlot7 = GroupBSlots.getSlot7();
    public static String groupBSlot8 = GroupBSlots.getSlot8();
    public static String groupBSlot9 = GroupBSlots.getSlot9();
    public static String groupBSlot10 = GroupBSlots.getSlot10();
    public static String groupJSlot1 = GroupJSlots.getSlot1();
    public static String groupJSlot2 = GroupJSlots.getSlot2();
    public static String groupJSlot3 = GroupJSlots.getSlot3();
    public static String groupJSlot4 = GroupJSlots.getSlot4();
    public static String groupJSlot5 = GroupJSlots.getSlot5();
    public static String groupJSlot6 = GroupJSlots.getSlot6();
    public static String groupJSlot7 = GroupJSlots.getSlot7();
    public static String groupJSlot8 = GroupJSlots.getSlot8();
    public static String groupJSlot9 = GroupJSlots.getSlot9();
    public static String groupJSlot10 = GroupJSlots.getSlot10();
    public static String groupFSlot1 = GroupFSlots.getSlot1();
    public static String groupFSlot2 = GroupFSlots.getSlot2();
    public static String groupFSlot3 = GroupFSlots.getSlot3();
    public static String groupFSlot4 = GroupFSlots.getSlot4();
    public static String groupFSlot5 = GroupFSlots.getSlot5();
    public static String groupFSlot6 = GroupFSlots.getSlot6();
    public static String groupFSlot7 = GroupFSlots.getSlot7();
    public static String groupFSlot8 = GroupFSlots.getSlot8();
    public static String groupFSlot9 = GroupFSlots.getSlot9();
    public static String groupFSlot10 = GroupFSlots.getSlot10();
    public static String groupSSlot1 = GroupSSlots.getSlot1();
    public static String groupSSlot2 = GroupSSlots.getSlot2();
    public static String groupSSlot3 = GroupSSlots.getSlot3();
    public static String groupSSlot4 = GroupSSlots.getSlot4();
    public static String groupSSlot5 = GroupSSlots.getSlot5();
    public static String groupSSlot6 = GroupSSlots.getSlot6();
    public static String groupSSlot7 = GroupSSlots.getSlot7();
    public static String groupSSlot8 = GroupSSlots.getSlot8();
    public static String groupSSlot9 = GroupSSlots.getSlot9();
    public static String groupSSlot10 = GroupSSlots.getSlot10();
    public static String groupYSlot1 = GroupYSlots.getSlot1();
    public static String groupYSlot2 = GroupYSlots.getSlot2();
    public static String groupYSlot3 = GroupYSlots.getSlot3();
    public static String groupYSlot4 = GroupYSlots.getSlot4();
    public static String groupYSlot5 = GroupYSlots.getSlot5();
    public static String groupYSlot6 = GroupYSlots.getSlot6();
    public static String groupYSlot7 = GroupYSlots.getSlot7();
    public static String groupYSlot8 = GroupYSlots.getSlot8();
    public static String groupYSlot9 = GroupYSlots.getSlot9();
    public static String groupYSlot10 = GroupYSlots.getSlot10();
    public static String groupWSlot1 = GroupWSlots.getSlot1();
    public static String groupWSlot2 = GroupWSlots.getSlot2();
    public static String groupWSlot3 = GroupWSlots.getSlot3();
    public static String groupWSlot4 = GroupWSlots.getSlot4();
    public static String groupWSlot5 = GroupWSlots.getSlot5();
    public static String groupWSlot6 = GroupWSlots.getSlot6();
    public static String groupWSlot7 = GroupWSlots.getSlot7();
    public static String groupWSlot8 = GroupWSlots.getSlot8();
    public static String groupWSlot9 = GroupWSlots.getSlot9();
    public static String groupWSlot10 = GroupWSlots.getSlot10();
    public static String groupOSlot1 = GroupOSlots.getSlot1();
    public static String groupOSlot2 = GroupOSlots.getSlot2();
    public static String groupOSlot3 = GroupOSlots.getSlot3();
    public static String groupOSlot4 = GroupOSlots.getSlot4();
    public static String groupOSlot5 = GroupOSlots.getSlot5();
    public static String groupOSlot6 = GroupOSlots.getSlot6();
    public static String groupOSlot7 = GroupOSlots.getSlot7();
    public static String groupOSlot8 = GroupOSlots.getSlot8();
    public static String groupOSlot9 = GroupOSlots.getSlot9();
    public static String groupOSlot10 = GroupOSlots.getSlot10();
    public static String groupQSlot1 = GroupQSlots.getSlot1();
    public static String groupQSlot2 = GroupQSlots.getSlot2();
    public static String groupQSlot3 = GroupQSlots.getSlot3();
    public static String groupQSlot4 = GroupQSlots.getSlot4();
    public static String groupQSlot5 = GroupQSlots.getSlot5();
    public static String groupQSlot6 = GroupQSlots.getSlot6();
    public static String groupQSlot7 = GroupQSlots.getSlot7();
    public static String groupQSlot8 = GroupQSlots.getSlot8();
    public static String groupQSlot9 = GroupQSlots.getSlot9();
    public static String groupQSlot10 = GroupQSlots.getSlot10();
    public static String groupPSlot1 = GroupPSlots.getSlot1();
    public static String groupPSlot2 = GroupPSlots.getSlot2();
    public static String groupPSlot3 = GroupPSlots.getSlot3();
    public static String groupPSlot4 = GroupPSlots.getSlot4();
    public static String groupPSlot5 = GroupPSlots.getSlot5();
    public static String groupPSlot6 = GroupPSlots.getSlot6();
    public static String groupPSlot7 = GroupPSlots.getSlot7();
    public static String groupPSlot8 = GroupPSlots.getSlot8();
    public static String groupPSlot9 = GroupPSlots.getSlot9();
    public static String groupPSlot10 = GroupPSlots.getSlot10();
    public static String groupESlot1 = GroupESlots.getSlot1();
    public static String groupESlot2 = GroupESlots.getSlot2();
    public static String groupESlot3 = GroupESlots.getSlot3();
    public static String groupESlot4 = GroupESlots.getSlot4();
    public static String groupESlot5 = GroupESlots.getSlot5();
    public static String groupESlot6 = GroupESlots.getSlot6();
    public static String groupESlot7 = GroupESlots.getSlot7();
    public static String groupESlot8 = GroupESlots.getSlot8();
    public static String groupESlot9 = GroupESlots.getSlot9();
    public static String groupESlot10 = GroupESlots.getSlot10();
    public static String groupDSlot1 = GroupDSlots.getSlot1();
    public static String groupDSlot2 = GroupDSlots.getSlot2();
    public static String groupDSlot3 = GroupDSlots.getSlot3();
    public static String groupDSlot4 = GroupDSlots.getSlot4();
    public static String groupDSlot5 = GroupDSlots.getSlot5();
    public static String groupDSlot6 = GroupDSlots.getSlot6();
    public static String groupDSlot7 = GroupDSlots.getSlot7();
    public static String groupDSlot8 = GroupDSlots.getSlot8();
    public static String groupDSlot9 = GroupDSlots.getSlot9();
    public static String groupDSlot10 = GroupDSlots.getSlot10();
    public static String groupKSlot1 = GroupKSlots.getSlot1();
    public static String groupKSlot2 = GroupKSlots.getSlot2();
    public static String groupKSlot3 = GroupKSlots.getSlot3();
    public static String groupKSlot4 = GroupKSlots.getSlot4();
    public static String groupKSlot5 = GroupKSlots.getSlot5();
    public static String groupKSlot6 = GroupKSlots.getSlot6();
    public static String groupKSlot7 = GroupKSlots.getSlot7();
    public static String groupKSlot8 = GroupKSlots.getSlot8();
    public static String groupKSlot9 = GroupKSlots.getSlot9();
    public static String groupKSlot10 = GroupKSlots.getSlot10();
    public static String groupMSlot1 = GroupMSlots.getSlot1();
    public static String groupMSlot2 = GroupMSlots.getSlot2();
    public static String groupMSlot3 = GroupMSlots.getSlot3();
    public static String groupMSlot4 = GroupMSlots.getSlot4();
    public static String groupMSlot5 = GroupMSlots.getSlot5();
    public static String groupMSlot6 = GroupMSlots.getSlot6();
    public static String groupMSlot7 = GroupMSlots.getSlot7();
    public static String groupMSlot8 = GroupMSlots.getSlot8();
    public static String groupMSlot9 = GroupMSlots.getSlot9();
    public static String groupMSlot10 = GroupMSlots.getSlot10();
    public static String groupLSlot1 = GroupLSlots.getSlot1();
    public static String groupLSlot2 = GroupLSlots.getSlot2();
    public static String groupLSlot3 = GroupLSlots.getSlot3();
    public static String groupLSlot4 = GroupLSlots.getSlot4();
    public static String groupLSlot5 = GroupLSlots.getSlot5();
    public static String groupLSlot6 = GroupLSlots.getSlot6();
    public static String groupLSlot7 = GroupLSlots.getSlot7();
    public static String groupLSlot8 = GroupLSlots.getSlot8();
    public static String groupLSlot9 = GroupLSlots.getSlot9();
    public static String groupLSlot10 = GroupLSlots.getSlot10();
    public static String groupGSlot5 = GroupGSlots.getSlot5();
    public static String groupGSlot6 = GroupGSlots.getSlot6();
    public static String groupGSlot1 = GroupGSlots.getSlot1();
    public static String groupGSlot2 = GroupGSlots.getSlot2();
    public static String groupGSlot8 = GroupGSlots.getSlot8();
    public static String groupGSlot7 = GroupGSlots.getSlot7();
    public static String groupGSlot10 = GroupGSlots.getSlot10();
    public static String groupGSlot9 = GroupGSlots.getSlot9();

    /**
     * Reloads every slot that is still empty. A reload that throws is skipped and
     * leaves the result unchanged.
     *
     * @return false if a reloaded slot came back empty
     */
    public static boolean loadAllSettings() {
        boolean filled;
        if (TextUtils.isEmpty(groupRSlot1)) {
            try {
                filled = !TextUtils.isEmpty(groupRSlot1 = GroupRSlots.getSlot1());
            } catch (Exception ignored) {
                filled = true;
            }
        } else {
            filled = true;
        }

        if (TextUtils.isEmpty(groupRSlot2)) { try { if (TextUtils.isEmpty(groupRSlot2 = GroupRSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot3)) { try { if (TextUtils.isEmpty(groupRSlot3 = GroupRSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot4)) { try { if (TextUtils.isEmpty(groupRSlot4 = GroupRSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot5)) { try { if (TextUtils.isEmpty(groupRSlot5 = GroupRSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot6)) { try { if (TextUtils.isEmpty(groupRSlot6 = GroupRSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot7)) { try { if (TextUtils.isEmpty(groupRSlot7 = GroupRSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot8)) { try { if (TextUtils.isEmpty(groupRSlot8 = GroupRSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot9)) { try { if (TextUtils.isEmpty(groupRSlot9 = GroupRSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupRSlot10)) { try { if (TextUtils.isEmpty(groupRSlot10 = GroupRSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot1)) { try { if (TextUtils.isEmpty(groupCSlot1 = GroupCSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot2)) { try { if (TextUtils.isEmpty(groupCSlot2 = GroupCSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot3)) { try { if (TextUtils.isEmpty(groupCSlot3 = GroupCSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot4)) { try { if (TextUtils.isEmpty(groupCSlot4 = GroupCSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot5)) { try { if (TextUtils.isEmpty(groupCSlot5 = GroupCSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot6)) { try { if (TextUtils.isEmpty(groupCSlot6 = GroupCSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot7)) { try { if (TextUtils.isEmpty(groupCSlot7 = GroupCSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot8)) { try { if (TextUtils.isEmpty(groupCSlot8 = GroupCSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot9)) { try { if (TextUtils.isEmpty(groupCSlot9 = GroupCSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupCSlot10)) { try { if (TextUtils.isEmpty(groupCSlot10 = GroupCSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot1)) { try { if (TextUtils.isEmpty(groupISlot1 = GroupISlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot2)) { try { if (TextUtils.isEmpty(groupISlot2 = GroupISlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot3)) { try { if (TextUtils.isEmpty(groupISlot3 = GroupISlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot4)) { try { if (TextUtils.isEmpty(groupISlot4 = GroupISlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot5)) { try { if (TextUtils.isEmpty(groupISlot5 = GroupISlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot6)) { try { if (TextUtils.isEmpty(groupISlot6 = GroupISlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot7)) { try { if (TextUtils.isEmpty(groupISlot7 = GroupISlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot8)) { try { if (TextUtils.isEmpty(groupISlot8 = GroupISlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot9)) { try { if (TextUtils.isEmpty(groupISlot9 = GroupISlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupISlot10)) { try { if (TextUtils.isEmpty(groupISlot10 = GroupISlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot1)) { try { if (TextUtils.isEmpty(groupHSlot1 = GroupHSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot2)) { try { if (TextUtils.isEmpty(groupHSlot2 = GroupHSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot3)) { try { if (TextUtils.isEmpty(groupHSlot3 = GroupHSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot4)) { try { if (TextUtils.isEmpty(groupHSlot4 = GroupHSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot5)) { try { if (TextUtils.isEmpty(groupHSlot5 = GroupHSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot6)) { try { if (TextUtils.isEmpty(groupHSlot6 = GroupHSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot7)) { try { if (TextUtils.isEmpty(groupHSlot7 = GroupHSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot8)) { try { if (TextUtils.isEmpty(groupHSlot8 = GroupHSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot9)) { try { if (TextUtils.isEmpty(groupHSlot9 = GroupHSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupHSlot10)) { try { if (TextUtils.isEmpty(groupHSlot10 = GroupHSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot1)) { try { if (TextUtils.isEmpty(groupTSlot1 = GroupTSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot2)) { try { if (TextUtils.isEmpty(groupTSlot2 = GroupTSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot3)) { try { if (TextUtils.isEmpty(groupTSlot3 = GroupTSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot4)) { try { if (TextUtils.isEmpty(groupTSlot4 = GroupTSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot5)) { try { if (TextUtils.isEmpty(groupTSlot5 = GroupTSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot6)) { try { if (TextUtils.isEmpty(groupTSlot6 = GroupTSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot7)) { try { if (TextUtils.isEmpty(groupTSlot7 = GroupTSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot8)) { try { if (TextUtils.isEmpty(groupTSlot8 = GroupTSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot9)) { try { if (TextUtils.isEmpty(groupTSlot9 = GroupTSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupTSlot10)) { try { if (TextUtils.isEmpty(groupTSlot10 = GroupTSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot1)) { try { if (TextUtils.isEmpty(groupVSlot1 = GroupVSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot2)) { try { if (TextUtils.isEmpty(groupVSlot2 = GroupVSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot3)) { try { if (TextUtils.isEmpty(groupVSlot3 = GroupVSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot4)) { try { if (TextUtils.isEmpty(groupVSlot4 = GroupVSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot5)) { try { if (TextUtils.isEmpty(groupVSlot5 = GroupVSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot6)) { try { if (TextUtils.isEmpty(groupVSlot6 = GroupVSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot7)) { try { if (TextUtils.isEmpty(groupVSlot7 = GroupVSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot8)) { try { if (TextUtils.isEmpty(groupVSlot8 = GroupVSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot9)) { try { if (TextUtils.isEmpty(groupVSlot9 = GroupVSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupVSlot10)) { try { if (TextUtils.isEmpty(groupVSlot10 = GroupVSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot1)) { try { if (TextUtils.isEmpty(groupUSlot1 = GroupUSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot2)) { try { if (TextUtils.isEmpty(groupUSlot2 = GroupUSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot3)) { try { if (TextUtils.isEmpty(groupUSlot3 = GroupUSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot4)) { try { if (TextUtils.isEmpty(groupUSlot4 = GroupUSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot5)) { try { if (TextUtils.isEmpty(groupUSlot5 = GroupUSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot6)) { try { if (TextUtils.isEmpty(groupUSlot6 = GroupUSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot7)) { try { if (TextUtils.isEmpty(groupUSlot7 = GroupUSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot8)) { try { if (TextUtils.isEmpty(groupUSlot8 = GroupUSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot9)) { try { if (TextUtils.isEmpty(groupUSlot9 = GroupUSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupUSlot10)) { try { if (TextUtils.isEmpty(groupUSlot10 = GroupUSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot1)) { try { if (TextUtils.isEmpty(groupZSlot1 = GroupZSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot2)) { try { if (TextUtils.isEmpty(groupZSlot2 = GroupZSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot3)) { try { if (TextUtils.isEmpty(groupZSlot3 = GroupZSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot4)) { try { if (TextUtils.isEmpty(groupZSlot4 = GroupZSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot5)) { try { if (TextUtils.isEmpty(groupZSlot5 = GroupZSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot6)) { try { if (TextUtils.isEmpty(groupZSlot6 = GroupZSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot7)) { try { if (TextUtils.isEmpty(groupZSlot7 = GroupZSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot8)) { try { if (TextUtils.isEmpty(groupZSlot8 = GroupZSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot9)) { try { if (TextUtils.isEmpty(groupZSlot9 = GroupZSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupZSlot10)) { try { if (TextUtils.isEmpty(groupZSlot10 = GroupZSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot1)) { try { if (TextUtils.isEmpty(groupB0Slot1 = GroupB0Slots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot2)) { try { if (TextUtils.isEmpty(groupB0Slot2 = GroupB0Slots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot3)) { try { if (TextUtils.isEmpty(groupB0Slot3 = GroupB0Slots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot4)) { try { if (TextUtils.isEmpty(groupB0Slot4 = GroupB0Slots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot5)) { try { if (TextUtils.isEmpty(groupB0Slot5 = GroupB0Slots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot6)) { try { if (TextUtils.isEmpty(groupB0Slot6 = GroupB0Slots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot7)) { try { if (TextUtils.isEmpty(groupB0Slot7 = GroupB0Slots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot8)) { try { if (TextUtils.isEmpty(groupB0Slot8 = GroupB0Slots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot9)) { try { if (TextUtils.isEmpty(groupB0Slot9 = GroupB0Slots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupB0Slot10)) { try { if (TextUtils.isEmpty(groupB0Slot10 = GroupB0Slots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot1)) { try { if (TextUtils.isEmpty(groupA0Slot1 = GroupA0Slots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot2)) { try { if (TextUtils.isEmpty(groupA0Slot2 = GroupA0Slots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot3)) { try { if (TextUtils.isEmpty(groupA0Slot3 = GroupA0Slots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot4)) { try { if (TextUtils.isEmpty(groupA0Slot4 = GroupA0Slots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot5)) { try { if (TextUtils.isEmpty(groupA0Slot5 = GroupA0Slots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot6)) { try { if (TextUtils.isEmpty(groupA0Slot6 = GroupA0Slots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot7)) { try { if (TextUtils.isEmpty(groupA0Slot7 = GroupA0Slots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot8)) { try { if (TextUtils.isEmpty(groupA0Slot8 = GroupA0Slots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot9)) { try { if (TextUtils.isEmpty(groupA0Slot9 = GroupA0Slots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupA0Slot10)) { try { if (TextUtils.isEmpty(groupA0Slot10 = GroupA0Slots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot1)) { try { if (TextUtils.isEmpty(groupNSlot1 = GroupNSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot2)) { try { if (TextUtils.isEmpty(groupNSlot2 = GroupNSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot3)) { try { if (TextUtils.isEmpty(groupNSlot3 = GroupNSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot4)) { try { if (TextUtils.isEmpty(groupNSlot4 = GroupNSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot5)) { try { if (TextUtils.isEmpty(groupNSlot5 = GroupNSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot6)) { try { if (TextUtils.isEmpty(groupNSlot6 = GroupNSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot7)) { try { if (TextUtils.isEmpty(groupNSlot7 = GroupNSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot8)) { try { if (TextUtils.isEmpty(groupNSlot8 = GroupNSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot9)) { try { if (TextUtils.isEmpty(groupNSlot9 = GroupNSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupNSlot10)) { try { if (TextUtils.isEmpty(groupNSlot10 = GroupNSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot1)) { try { if (TextUtils.isEmpty(groupBSlot1 = GroupBSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot2)) { try { if (TextUtils.isEmpty(groupBSlot2 = GroupBSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot3)) { try { if (TextUtils.isEmpty(groupBSlot3 = GroupBSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot4)) { try { if (TextUtils.isEmpty(groupBSlot4 = GroupBSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot5)) { try { if (TextUtils.isEmpty(groupBSlot5 = GroupBSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot6)) { try { if (TextUtils.isEmpty(groupBSlot6 = GroupBSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot7)) { try { if (TextUtils.isEmpty(groupBSlot7 = GroupBSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot8)) { try { if (TextUtils.isEmpty(groupBSlot8 = GroupBSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot9)) { try { if (TextUtils.isEmpty(groupBSlot9 = GroupBSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupBSlot10)) { try { if (TextUtils.isEmpty(groupBSlot10 = GroupBSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot1)) { try { if (TextUtils.isEmpty(groupJSlot1 = GroupJSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot2)) { try { if (TextUtils.isEmpty(groupJSlot2 = GroupJSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot3)) { try { if (TextUtils.isEmpty(groupJSlot3 = GroupJSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot4)) { try { if (TextUtils.isEmpty(groupJSlot4 = GroupJSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot5)) { try { if (TextUtils.isEmpty(groupJSlot5 = GroupJSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot6)) { try { if (TextUtils.isEmpty(groupJSlot6 = GroupJSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot7)) { try { if (TextUtils.isEmpty(groupJSlot7 = GroupJSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot8)) { try { if (TextUtils.isEmpty(groupJSlot8 = GroupJSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot9)) { try { if (TextUtils.isEmpty(groupJSlot9 = GroupJSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupJSlot10)) { try { if (TextUtils.isEmpty(groupJSlot10 = GroupJSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot1)) { try { if (TextUtils.isEmpty(groupFSlot1 = GroupFSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot2)) { try { if (TextUtils.isEmpty(groupFSlot2 = GroupFSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot3)) { try { if (TextUtils.isEmpty(groupFSlot3 = GroupFSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot4)) { try { if (TextUtils.isEmpty(groupFSlot4 = GroupFSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot5)) { try { if (TextUtils.isEmpty(groupFSlot5 = GroupFSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot6)) { try { if (TextUtils.isEmpty(groupFSlot6 = GroupFSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot7)) { try { if (TextUtils.isEmpty(groupFSlot7 = GroupFSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot8)) { try { if (TextUtils.isEmpty(groupFSlot8 = GroupFSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot9)) { try { if (TextUtils.isEmpty(groupFSlot9 = GroupFSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupFSlot10)) { try { if (TextUtils.isEmpty(groupFSlot10 = GroupFSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot1)) { try { if (TextUtils.isEmpty(groupSSlot1 = GroupSSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot2)) { try { if (TextUtils.isEmpty(groupSSlot2 = GroupSSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot3)) { try { if (TextUtils.isEmpty(groupSSlot3 = GroupSSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot4)) { try { if (TextUtils.isEmpty(groupSSlot4 = GroupSSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot5)) { try { if (TextUtils.isEmpty(groupSSlot5 = GroupSSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot6)) { try { if (TextUtils.isEmpty(groupSSlot6 = GroupSSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot7)) { try { if (TextUtils.isEmpty(groupSSlot7 = GroupSSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot8)) { try { if (TextUtils.isEmpty(groupSSlot8 = GroupSSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot9)) { try { if (TextUtils.isEmpty(groupSSlot9 = GroupSSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupSSlot10)) { try { if (TextUtils.isEmpty(groupSSlot10 = GroupSSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot1)) { try { if (TextUtils.isEmpty(groupYSlot1 = GroupYSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot2)) { try { if (TextUtils.isEmpty(groupYSlot2 = GroupYSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot3)) { try { if (TextUtils.isEmpty(groupYSlot3 = GroupYSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot4)) { try { if (TextUtils.isEmpty(groupYSlot4 = GroupYSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot5)) { try { if (TextUtils.isEmpty(groupYSlot5 = GroupYSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot6)) { try { if (TextUtils.isEmpty(groupYSlot6 = GroupYSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot7)) { try { if (TextUtils.isEmpty(groupYSlot7 = GroupYSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot8)) { try { if (TextUtils.isEmpty(groupYSlot8 = GroupYSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot9)) { try { if (TextUtils.isEmpty(groupYSlot9 = GroupYSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupYSlot10)) { try { if (TextUtils.isEmpty(groupYSlot10 = GroupYSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot1)) { try { if (TextUtils.isEmpty(groupWSlot1 = GroupWSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot2)) { try { if (TextUtils.isEmpty(groupWSlot2 = GroupWSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot3)) { try { if (TextUtils.isEmpty(groupWSlot3 = GroupWSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot4)) { try { if (TextUtils.isEmpty(groupWSlot4 = GroupWSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot5)) { try { if (TextUtils.isEmpty(groupWSlot5 = GroupWSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot6)) { try { if (TextUtils.isEmpty(groupWSlot6 = GroupWSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot7)) { try { if (TextUtils.isEmpty(groupWSlot7 = GroupWSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot8)) { try { if (TextUtils.isEmpty(groupWSlot8 = GroupWSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot9)) { try { if (TextUtils.isEmpty(groupWSlot9 = GroupWSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupWSlot10)) { try { if (TextUtils.isEmpty(groupWSlot10 = GroupWSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot1)) { try { if (TextUtils.isEmpty(groupOSlot1 = GroupOSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot2)) { try { if (TextUtils.isEmpty(groupOSlot2 = GroupOSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot3)) { try { if (TextUtils.isEmpty(groupOSlot3 = GroupOSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot4)) { try { if (TextUtils.isEmpty(groupOSlot4 = GroupOSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot5)) { try { if (TextUtils.isEmpty(groupOSlot5 = GroupOSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot6)) { try { if (TextUtils.isEmpty(groupOSlot6 = GroupOSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot7)) { try { if (TextUtils.isEmpty(groupOSlot7 = GroupOSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot8)) { try { if (TextUtils.isEmpty(groupOSlot8 = GroupOSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot9)) { try { if (TextUtils.isEmpty(groupOSlot9 = GroupOSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupOSlot10)) { try { if (TextUtils.isEmpty(groupOSlot10 = GroupOSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot1)) { try { if (TextUtils.isEmpty(groupQSlot1 = GroupQSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot2)) { try { if (TextUtils.isEmpty(groupQSlot2 = GroupQSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot3)) { try { if (TextUtils.isEmpty(groupQSlot3 = GroupQSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot4)) { try { if (TextUtils.isEmpty(groupQSlot4 = GroupQSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot5)) { try { if (TextUtils.isEmpty(groupQSlot5 = GroupQSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot6)) { try { if (TextUtils.isEmpty(groupQSlot6 = GroupQSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot7)) { try { if (TextUtils.isEmpty(groupQSlot7 = GroupQSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot8)) { try { if (TextUtils.isEmpty(groupQSlot8 = GroupQSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot9)) { try { if (TextUtils.isEmpty(groupQSlot9 = GroupQSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupQSlot10)) { try { if (TextUtils.isEmpty(groupQSlot10 = GroupQSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot1)) { try { if (TextUtils.isEmpty(groupPSlot1 = GroupPSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot2)) { try { if (TextUtils.isEmpty(groupPSlot2 = GroupPSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot3)) { try { if (TextUtils.isEmpty(groupPSlot3 = GroupPSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot4)) { try { if (TextUtils.isEmpty(groupPSlot4 = GroupPSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot5)) { try { if (TextUtils.isEmpty(groupPSlot5 = GroupPSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot6)) { try { if (TextUtils.isEmpty(groupPSlot6 = GroupPSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot7)) { try { if (TextUtils.isEmpty(groupPSlot7 = GroupPSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot8)) { try { if (TextUtils.isEmpty(groupPSlot8 = GroupPSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot9)) { try { if (TextUtils.isEmpty(groupPSlot9 = GroupPSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupPSlot10)) { try { if (TextUtils.isEmpty(groupPSlot10 = GroupPSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot1)) { try { if (TextUtils.isEmpty(groupESlot1 = GroupESlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot2)) { try { if (TextUtils.isEmpty(groupESlot2 = GroupESlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot3)) { try { if (TextUtils.isEmpty(groupESlot3 = GroupESlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot4)) { try { if (TextUtils.isEmpty(groupESlot4 = GroupESlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot5)) { try { if (TextUtils.isEmpty(groupESlot5 = GroupESlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot6)) { try { if (TextUtils.isEmpty(groupESlot6 = GroupESlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot7)) { try { if (TextUtils.isEmpty(groupESlot7 = GroupESlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot8)) { try { if (TextUtils.isEmpty(groupESlot8 = GroupESlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot9)) { try { if (TextUtils.isEmpty(groupESlot9 = GroupESlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupESlot10)) { try { if (TextUtils.isEmpty(groupESlot10 = GroupESlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot1)) { try { if (TextUtils.isEmpty(groupDSlot1 = GroupDSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot2)) { try { if (TextUtils.isEmpty(groupDSlot2 = GroupDSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot3)) { try { if (TextUtils.isEmpty(groupDSlot3 = GroupDSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot4)) { try { if (TextUtils.isEmpty(groupDSlot4 = GroupDSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot5)) { try { if (TextUtils.isEmpty(groupDSlot5 = GroupDSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot6)) { try { if (TextUtils.isEmpty(groupDSlot6 = GroupDSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot7)) { try { if (TextUtils.isEmpty(groupDSlot7 = GroupDSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot8)) { try { if (TextUtils.isEmpty(groupDSlot8 = GroupDSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot9)) { try { if (TextUtils.isEmpty(groupDSlot9 = GroupDSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupDSlot10)) { try { if (TextUtils.isEmpty(groupDSlot10 = GroupDSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot1)) { try { if (TextUtils.isEmpty(groupKSlot1 = GroupKSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot2)) { try { if (TextUtils.isEmpty(groupKSlot2 = GroupKSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot3)) { try { if (TextUtils.isEmpty(groupKSlot3 = GroupKSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot4)) { try { if (TextUtils.isEmpty(groupKSlot4 = GroupKSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot5)) { try { if (TextUtils.isEmpty(groupKSlot5 = GroupKSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot6)) { try { if (TextUtils.isEmpty(groupKSlot6 = GroupKSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot7)) { try { if (TextUtils.isEmpty(groupKSlot7 = GroupKSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot8)) { try { if (TextUtils.isEmpty(groupKSlot8 = GroupKSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot9)) { try { if (TextUtils.isEmpty(groupKSlot9 = GroupKSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupKSlot10)) { try { if (TextUtils.isEmpty(groupKSlot10 = GroupKSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot1)) { try { if (TextUtils.isEmpty(groupMSlot1 = GroupMSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot2)) { try { if (TextUtils.isEmpty(groupMSlot2 = GroupMSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot3)) { try { if (TextUtils.isEmpty(groupMSlot3 = GroupMSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot4)) { try { if (TextUtils.isEmpty(groupMSlot4 = GroupMSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot5)) { try { if (TextUtils.isEmpty(groupMSlot5 = GroupMSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot6)) { try { if (TextUtils.isEmpty(groupMSlot6 = GroupMSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot7)) { try { if (TextUtils.isEmpty(groupMSlot7 = GroupMSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot8)) { try { if (TextUtils.isEmpty(groupMSlot8 = GroupMSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot9)) { try { if (TextUtils.isEmpty(groupMSlot9 = GroupMSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupMSlot10)) { try { if (TextUtils.isEmpty(groupMSlot10 = GroupMSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot1)) { try { if (TextUtils.isEmpty(groupLSlot1 = GroupLSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot2)) { try { if (TextUtils.isEmpty(groupLSlot2 = GroupLSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot3)) { try { if (TextUtils.isEmpty(groupLSlot3 = GroupLSlots.getSlot3())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot4)) { try { if (TextUtils.isEmpty(groupLSlot4 = GroupLSlots.getSlot4())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot5)) { try { if (TextUtils.isEmpty(groupLSlot5 = GroupLSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot6)) { try { if (TextUtils.isEmpty(groupLSlot6 = GroupLSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot7)) { try { if (TextUtils.isEmpty(groupLSlot7 = GroupLSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot8)) { try { if (TextUtils.isEmpty(groupLSlot8 = GroupLSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot9)) { try { if (TextUtils.isEmpty(groupLSlot9 = GroupLSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupLSlot10)) { try { if (TextUtils.isEmpty(groupLSlot10 = GroupLSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot5)) { try { if (TextUtils.isEmpty(groupGSlot5 = GroupGSlots.getSlot5())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot6)) { try { if (TextUtils.isEmpty(groupGSlot6 = GroupGSlots.getSlot6())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot1)) { try { if (TextUtils.isEmpty(groupGSlot1 = GroupGSlots.getSlot1())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot2)) { try { if (TextUtils.isEmpty(groupGSlot2 = GroupGSlots.getSlot2())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot8)) { try { if (TextUtils.isEmpty(groupGSlot8 = GroupGSlots.getSlot8())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot7)) { try { if (TextUtils.isEmpty(groupGSlot7 = GroupGSlots.getSlot7())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot10)) { try { if (TextUtils.isEmpty(groupGSlot10 = GroupGSlots.getSlot10())) filled = false; } catch (Exception ignored) { } }
        if (TextUtils.isEmpty(groupGSlot9)) { try { if (TextUtils.isEmpty(groupGSlot9 = GroupGSlots.getSlot9())) filled = false; } catch (Exception ignored) { } }

        return filled;
    }
}
