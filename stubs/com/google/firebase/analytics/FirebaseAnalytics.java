/*
 * Stand-in for Firebase Analytics (Google's analytics service, not rebuilt here): nothing is kept
 * or sent; the app instance id is made once per install.
 */
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Map;

public class FirebaseAnalytics {

    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            FirebaseApp.initializeApp(context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
    }

    public void setUserId(String id) {
    }

    public Task<String> getAppInstanceId() {
        // An id is always returned in this stub, even after analytics storage consent is denied,
        // unlike Firebase, which then yields null.
        return Tasks.forResult(FirebaseApp.getInstance().installationId("app_instance_id"));
    }
}
