package com.applovin.sdk;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
public class AppLovinSdkConfiguration {
    /** The country of the device's locale. */
    public String getCountryCode() {
        return java.util.Locale.getDefault().getCountry();
    }
}
