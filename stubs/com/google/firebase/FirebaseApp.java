/*
 * Stand-in for Firebase's FirebaseApp (Google's app services, not rebuilt here): the default app,
 * holding the application context that the other Firebase stand-ins use.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        // The app is always built in this stub, unlike Firebase, which returns null here when no
        // options can be read from the app's resources.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }

    /** As in Firebase, using a service before initializeApp throws. */
    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    /** An id made once per install and kept in the app's preferences, as Firebase keeps its ids. */
    public String installationId(String name) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("com.google.firebase", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }
}
