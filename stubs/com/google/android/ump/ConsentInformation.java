/*
 * Stand-in for Google UMP's ConsentInformation (ad consent service, not rebuilt here): with no
 * consent server, an update needs a network connection and then finds that no consent is
 * required (status 1, NOT_REQUIRED), so ads may be requested; offline it fails with
 * INTERNET_ERROR (2).
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConsentInformation {

    /**
     * Kept in memory only, so each new process starts at status 0 (UNKNOWN) until an update
     * succeeds, unlike UMP, which keeps consent state on the device across launches.
     */
    private boolean updated;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            onFailure.onConsentInfoUpdateFailure(new FormError(2, "No network connection."));
            return;
        }
        updated = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updated;
    }

    public int getConsentStatus() {
        return updated ? 1 : 0;
    }
}
