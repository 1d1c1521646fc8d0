/*
 * Stand-in for Google Play Billing's AccountIdentifiers (billing service, not rebuilt here), in both naming forms: a() is getObfuscatedAccountId, b() getObfuscatedProfileId.
 */
package com.android.billingclient.api;

public class AccountIdentifiers {
    private final String accountId;
    private final String profileId;

    AccountIdentifiers(String accountId, String profileId) {
        this.accountId = accountId;
        this.profileId = profileId;
    }

    public String getObfuscatedAccountId() {
        return accountId;
    }

    public String a() {
        return accountId;
    }

    public String getObfuscatedProfileId() {
        return profileId;
    }

    public String b() {
        return profileId;
    }
}
