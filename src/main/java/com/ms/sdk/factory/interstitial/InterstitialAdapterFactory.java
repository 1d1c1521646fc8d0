/*
 * Interstitial factory for AdAdapterFactory: "admob" and "max" each give a fresh adapter per call
 * when their SDK is detected; any other name, or a missing SDK, gives null.
 */
package com.ms.sdk.factory.interstitial;

import com.ms.sdk.adapter.MsBaseAdapter;
import com.ms.sdk.adapter.interstitial.AdmobInterstitialAdapter;
import com.ms.sdk.adapter.interstitial.MaxInterstitalAdapter;
import com.ms.sdk.factory.AdAdapterFactory;
import com.ms.sdk.util.AdapterDetector;

public class InterstitialAdapterFactory extends AdAdapterFactory{
    @Override
    public MsBaseAdapter getAdapter(String mediation) {
        // The name must be non-null, and matching is exact and case-sensitive, so "AdMob" gives
        // null.
        if (mediation.equals("admob")){
            return AdapterDetector.isAdmobMediationPresent() ? new AdmobInterstitialAdapter() : null;
        }else if (mediation.equals("max")){
            return AdapterDetector.isMaxPresent() ? new MaxInterstitalAdapter() : null;
        }
        return null;
    }
}
