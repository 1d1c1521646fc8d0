/*
 * Callbacks for activity lifecycle events, extended with restart, pause, resume and back-press
 * notifications. Each method receives the non-null Activity concerned.
 */
package com.ms.sdk.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityLifecycleListener {
    void onActivityCreated(@NonNull Activity activity);

    void onActivityStarted(@NonNull Activity activity);

    void onActivityStopped(@NonNull Activity activity);

    void onActivityDestroyed(@NonNull Activity activity);

    void onActivitySaveInstanceState(@NonNull Activity activity);

    void onActivityRestarted(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onBackPressed(@NonNull Activity activity);
}
