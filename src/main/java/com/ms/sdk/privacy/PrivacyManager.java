/*
 * Stores each privacy choice as the enum constant's name, under the privacy name's key, in its own
 * preferences file, and reads it back the same way.
 */
package com.ms.sdk.privacy;

import android.content.Context;

/**
 * The user's privacy choices, one stored status per privacy name.
 */
public class PrivacyManager {
    private static final String PREFS = "ms_sdk_privacy";

    public enum AccessPrivacyNameEnum {
        GDPR, COPPA, CCPA
    }

    public enum AccessPrivacyInfoStatusEnum {
        AccessPrivacyInfoStatusUnkown, AccessPrivacyInfoStatusAccepted, AccessPrivacyInfoStatusDenied
    }

    public static AccessPrivacyInfoStatusEnum getAccessPrivacyInfoStatus(Context context, AccessPrivacyNameEnum name) {
        // The null default marks an unset key, so an unset GDPR reads as
        // AccessPrivacyInfoStatusUnkown.
        String status = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name.name(), null);
        // valueOf needs the stored text to match a constant's name exactly; any other text throws
        // IllegalArgumentException.
        return status == null ? AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusUnkown : AccessPrivacyInfoStatusEnum.valueOf(status);
    }

    public static void setAccessPrivacyInfoStatus(Context context, AccessPrivacyNameEnum name, AccessPrivacyInfoStatusEnum status) {
        // A null status throws NullPointerException at name() before anything is written, and
        // apply writes in the background.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(name.name(), status.name()).apply();
    }
}
