/*
 * Returns a new banner adapter for the exact mediation name when its SDK is detected, or null for
 * any other name or a missing SDK.
 */
package com.ms.sdk.factory.banner;

import com.ms.sdk.adapter.banner.AdmobBannerAdapter;
import com.ms.sdk.adapter.banner.BannerAdapter;
import com.ms.sdk.adapter.banner.MaxBannerAdapter;

import com.ms.sdk.util.AdapterDetector;

public class BannerAdapterFactory {
    public static BannerAdapter createBannerAdapter(String mediationName){
        // A null name throws NullPointerException because equals is called on it.
        if (mediationName.equals("admob") && AdapterDetector.isAdmobMediationPresent()){
            return new AdmobBannerAdapter();
        }else if (mediationName.equals("max") && AdapterDetector.isMaxPresent()){
            return new MaxBannerAdapter();
        }
        return null;
    }
}
