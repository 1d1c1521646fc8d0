/*
 * Stand-in for Firebase Cloud Messaging (Google's push service, not rebuilt here): the push token
 * is an id made once per install; it needs the default FirebaseApp, as in Firebase.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Ignored in this stub, unlike Firebase, which stores the flag, and enabling it starts token
     * generation.
     */
    public void setAutoInitEnabled(boolean enabled) {
    }

    public Task<String> getToken() {
        return Tasks.forResult(FirebaseApp.getInstance().installationId("fcm_token"));
    }
}
