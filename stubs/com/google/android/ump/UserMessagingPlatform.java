/*
 * Stand-in for Google UMP's UserMessagingPlatform (ad consent service, not rebuilt here): one
 * consent state per app; no form is ever required, so loading one ends at once without error.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Called at once in this stub, unlike UMP, which first shows a form when consent is
        // required.
        listener.onConsentFormDismissed(null);
    }
}
