/*
 * Reads and writes a user's privacy-consent decision, kept in KeyValueStore as an enum ordinal
 * under one key plus a separate boolean check flag. Every read method returns false when the
 * context is null; the context is otherwise only null-checked, never used. setPrivacyAccepted
 * writes the status that the read methods interpret.
 */
package org.brironor.base.lib.utils;

import android.content.Context;

public class AccessPrivacyInfoManager {
    private final static String GDPR_STATUS_KEY = "__GDPR_STATUS";
    private static final String GDPR_CHECK_KEY = "__GDPR_CHECK";

    /**
     * Result by stored status: Defined gives false, Accepted gives true, Unkown gives the inverse
     * of the check flag (flag absent is read as false, so true), and any other stored number falls
     * through to false.
     */
    public static boolean isPrivacyAccepted(Context context) {
        if (context != null) {
            int status = KeyValueStore.getInt(GDPR_STATUS_KEY);
            if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined.ordinal()) {
                return false;
            } else if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted
                    .ordinal()) {
                return true;
            } else if (status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusUnkown.ordinal()) {
                // With status Unkown, a check flag of true makes this false, which is exactly the
                // case isCheckPending reports as pending.
                boolean shouldShow = !KeyValueStore.getBooleanWithDefault(GDPR_CHECK_KEY, false);
                return shouldShow;
            }
        }
        return false;
    }

    public static boolean isPrivacyDefined(Context context) {
        if (context != null) {
            int status = KeyValueStore.getInt(GDPR_STATUS_KEY);
            return status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined.ordinal();
        }
        return false;
    }

    /**
     * Pending only when both hold: the check flag is true and the stored status is still Unkown;
     * an accepted or Defined status is never pending.
     */
    public static boolean isCheckPending(Context context) {
        boolean isPending = false;
        if (context != null) {
            boolean shouldCheck = KeyValueStore.getBooleanWithDefault(GDPR_CHECK_KEY, false);
            int status = KeyValueStore.getInt(GDPR_STATUS_KEY);

            if (shouldCheck &&
                    status == UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusUnkown.ordinal()) {
                isPending = true;
            }
        }
        return isPending;
    }

    /**
     * There is no way here to write Unkown back; once called, the status is either Accepted or
     * Defined.
     */
    public static void setPrivacyAccepted(boolean isAccepted) {
        if (isAccepted) {
            KeyValueStore.putInt(GDPR_STATUS_KEY, UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted
                    .ordinal());
        } else {
            KeyValueStore.putInt(GDPR_STATUS_KEY, UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined
                    .ordinal());
        }
    }

    /**
     * Statuses are persisted by ordinal (Unkown 0, Accepted 1, Defined 2), so reordering or
     * inserting constants changes the meaning of values already stored.
     */
    public enum UPAccessPrivacyInfoStatusEnum {
        UPAccessPrivacyInfoStatusUnkown,    //未知隐私政策是否授权
        UPAccessPrivacyInfoStatusAccepted,  //同意隐私政策
        UPAccessPrivacyInfoStatusDefined;   //不同意隐私政策

        /**
         * Maps a stored ordinal back to a constant; any out-of-range index, e.g. 5 or -1, throws
         * inside the array access and is turned into Unkown.
         */
        public static UPAccessPrivacyInfoStatusEnum
        valueOf(int ordinal) {
            try {
                return UPAccessPrivacyInfoStatusEnum.values()[ordinal];
            } catch (Throwable t) {
                return UPAccessPrivacyInfoStatusUnkown;
            }
        }
    }
}
