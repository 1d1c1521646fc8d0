/*
 * Stand-in for Firebase Crashlytics (Google's crash reporting service, not rebuilt here): it keeps
 * the user id that crash reports would carry; nothing is sent.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
