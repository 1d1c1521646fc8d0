/*
 * Runs Google's User Messaging Platform consent flow for an activity and reports the outcome to an
 * optional callback. Either public entry point stores the activity through a weak reference, then
 * asks for a consent info update. On success it loads and shows the consent form if one is
 * required. The activity reference and the callback are static and shared by all calls. A callback
 * given once stays set, so a later requestConsent also reports to it.
 */
package org.brironor.sdk.consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;

public class ConsentManager {

    private static final String TAG = "UMP_Test";
    /**
     * Set only by requestConsentWithCallback. Passing null there keeps the earlier callback
     * instead of clearing it.
     */
    private static ConsentCallback callback;

    /**
     * Held weakly so this static field does not keep the activity alive. If the activity is
     * collected before updateConsentInfo reads it, the request silently does nothing.
     */
    private static WeakReference<Activity> activityRef;

    public static void requestConsent(Activity activity) {
        if (!(activity instanceof Activity)) {
            return;
        }
        if (activity == null) {
            return;
        }
        setActivityRef(activity);
        updateConsentInfo();
    }

    public static void requestConsentWithCallback(Activity activity, ConsentCallback callbk) {
        if (!(activity instanceof Activity)) {
            return;
        }
        if (activity == null) {
            return;
        }
        setActivityRef(activity);
        if (callbk != null) callback = callbk;
        updateConsentInfo();
    }

    /**
     * Success is reported only when canRequestAds() is true, so the first onSuccess argument is
     * always true. A finished flow that still cannot request ads calls neither callback method.
     */
    private static void updateConsentInfo() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Requests are sent with the user marked as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                // 设置是否是未成年
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // The activity captured here is the one read at request time; the form is shown on
                // it even if the weak reference is cleared later.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadAndShowError -> {
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        if (callback != null)
                            callback.onFail(loadAndShowError.getErrorCode(), loadAndShowError.getMessage());
                        return;
                    }

                    if (consentInformation.canRequestAds()) {
                        if (callback != null) callback.onSuccess(true, consentInformation.getConsentStatus());
                    }
                });
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                if (callback != null) callback.onFail(formError.getErrorCode(), formError.getMessage());
            }
        });
    }

    /**
     * Any earlier reference is cleared before being replaced, so only the most recent activity is
     * used.
     */
    private static void setActivityRef(Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);
    }

    /**
     * onFail receives the UMP FormError code and message. onSuccess receives canRequestAds and the
     * ConsentInformation consent status.
     */
    public interface ConsentCallback {
        void onFail(int errorCode, String errorMsg);

        void onSuccess(boolean canRequestAds, int status);
    }
}
