/*
 * Reads notification state afresh on each call and opens the screen where it is changed.
 */
package org.brironor.base.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may show notifications, and the system screen where the player turns them on.
 */
public class NotificationHelper {

    /**
     * Reports the per-app switch as NotificationManagerCompat sees it, a different check from
     * isPushEnabled's permission grant.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Push messages need the POST_NOTIFICATIONS grant from Android 13 on. */
    public static boolean isPushEnabled(Context context) {
        // The version test comes first, so checkSelfPermission runs only where that permission
        // exists.
        return Build.VERSION.SDK_INT < 33
                || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // From API 26 the app's own notification page opens, keyed by package name; older versions
        // get the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
