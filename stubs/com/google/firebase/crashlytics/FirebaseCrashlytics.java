/*
 * Stand-in for Firebase Crashlytics (Google's crash reporting service, not rebuilt here): nothing
 * is kept or sent.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String id) {
    }
}
