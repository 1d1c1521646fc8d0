/*
 * Stand-in for Google Play Billing's BillingResult (billing service, not rebuilt here), with the shortened member names GooglePay calls: b() is getResponseCode, a() getDebugMessage.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }
}
