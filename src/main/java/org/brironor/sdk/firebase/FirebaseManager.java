/*
 * Wraps Firebase setup, which runs at most once and lazily: the app, Analytics with collection
 * enabled, and Crashlytics. It also fetches the push token for a PushTokenListener, sets consent
 * for analytics and ads, and sets a user id shared by Analytics and Crashlytics. initMessaging and
 * setUserId run the setup themselves, so callers need no separate init step.
 */
package org.brironor.sdk.firebase;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.EnumMap;
import java.util.Map;

public class FirebaseManager {
    private static boolean initialized = false;
    private static FirebaseAnalytics analytics;
    protected static PushTokenListener tokenListener;

    public static void prepare(Context context){
    }
    /**
     * Applies one status to all four consent types. For example, false denies analytics storage,
     * ad storage, ad user data and ad personalization alike.
     */
    private static Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> buildConsentMap(boolean hasConsent) {
        FirebaseAnalytics.ConsentStatus consentStatus;
        if (hasConsent) {
            consentStatus = FirebaseAnalytics.ConsentStatus.GRANTED;
        } else {
            consentStatus = FirebaseAnalytics.ConsentStatus.DENIED;
        }
        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consent = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
        consent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consentStatus);
        consent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consentStatus);
        consent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, consentStatus);
        consent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consentStatus);
        return consent;
    }
    private static void initFirebase(Context context) {
        // Runs at most once, and only when all three conditions hold. If setConsent ran first,
        // analytics is already set, so this whole block, including initializeApp, is skipped.
        if (analytics == null && context != null && !initialized) {
            initialized = true;
            FirebaseApp.initializeApp(context);
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance();
        }
    }
    public static void trackEvent(String text, String uid){
    }
    public static void initMessaging(Context context, PushTokenListener listener) {
        initFirebase(context);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Stored statically, so the latest caller's listener receives the token, even for an
        // earlier fetch. A failed task or a null token produces no callback.
        tokenListener = listener;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                if (token != null && tokenListener != null) {
                    try {
                        tokenListener.onToken(token);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public static void setConsent(Context context, boolean canRequestAds) {
        if (context == null) {
            return;
        }
        // Gets the Analytics instance directly, without initFirebase, and overwrites the shared
        // field.
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setConsent(buildConsentMap(canRequestAds));
    }

    public static void setUserId(String userId, Context context) {
        initFirebase(context);
        // Null or empty ids are ignored. Otherwise Analytics and Crashlytics get the same id.
        if (analytics == null || TextUtils.isEmpty(userId)) {
            return;
        }
        analytics.setUserId(userId);
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }
}
