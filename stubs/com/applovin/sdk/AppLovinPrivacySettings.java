package com.applovin.sdk;

/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service this app does not
 * ship here: written from the calls that the ad SDK (com.ms.sdk) makes.
 */
public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean ageRestrictedUser;
    private static boolean doNotSell;

    public static void setHasUserConsent(boolean consent, android.content.Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(android.content.Context context) {
        return hasUserConsent;
    }

    public static void setIsAgeRestrictedUser(boolean restricted, android.content.Context context) {
        ageRestrictedUser = restricted;
    }

    public static boolean isAgeRestrictedUser(android.content.Context context) {
        return ageRestrictedUser;
    }

    public static void setDoNotSell(boolean value, android.content.Context context) {
        doNotSell = value;
    }

    public static boolean isDoNotSell(android.content.Context context) {
        return doNotSell;
    }
}
