/*
 * Stand-in for Firebase Analytics (Google's analytics service, not rebuilt here): it keeps the
 * collection switch, the consent and the user id that events would carry; nothing is sent.
 */
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.EnumMap;
import java.util.Map;

public class FirebaseAnalytics {

    public enum ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;
    private final Map<ConsentType, ConsentStatus> consent = new EnumMap<>(ConsentType.class);
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            FirebaseApp.initializeApp(context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(FirebaseApp.getInstance().installationId("app_instance_id"));
    }
}
