/*
 * Maps the device id to a group slot string through the id's hash code.
 */
package com.aly.analysis.utils;

import android.content.Context;

/**
 * The A/B group of this install: a stable bucket 0..99 drawn from its id.
 */
public class GroupUtils {

    public static String getGroupSlot(Context context) {
        // Java's % keeps the sign of the dividend, so the remainder lies in -99..99 and abs folds
        // it into 0..99; a hash of -1234 gives -34 and then "34".
        return String.valueOf(Math.abs(DeviceIdUtils.getDeviceId(context).hashCode() % 100));
    }
}
