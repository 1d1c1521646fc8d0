/*
 * Stand-in for Google UMP's ConsentForm (ad consent service, not rebuilt here).
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
