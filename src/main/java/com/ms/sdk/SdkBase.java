/*
 * Static forwarder of host Activity lifecycle events to the registered ActivityLifecycleListener
 * objects, sharing its state with MsSDK. Each method does nothing until MsSDK.init has set
 * initialized and created the listener list. After that it calls the matching listener method on
 * each entry in list order.
 */
package com.ms.sdk;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ms.sdk.lifecycle.ActivityLifecycleListener;

import java.util.List;

public class SdkBase {
    /**
     * Set true by MsSDK.init on its first call; never reset here.
     */
    protected static boolean initialized;
    /**
     * Null until MsSDK startup creates it, so both checks are needed in each forwarding method.
     */
    protected static List<ActivityLifecycleListener> listeners;

    public static void onBackPressed(@NonNull Activity activity) {
        // initialized becomes true in init before startSdkTasks creates the list, so the null
        // check that follows still matters during that gap.
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        // Iterates by index in registration order; a listener that throws stops delivery to the
        // listeners after it.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onBackPressed(activity);
        }
    }

    /**
     * Same guards and order as onBackPressed, dispatching to onActivityCreated.
     */
    public static void onCreate(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivityCreated(activity);
        }
    }

    public static void onDestroy(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivityDestroyed(activity);
        }
    }

    public static void onPause(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPause(activity);
        }
    }

    public static void onRestart(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivityRestarted(activity);
        }
    }

    public static void onResume(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onResume(activity);
        }
    }

    public static void onStart(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivityStarted(activity);
        }
    }

    public static void onStop(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivityStopped(activity);
        }
    }


}
