/*
 * Stand-in for Google Play Billing's ConsumeResponseListener (billing service, not rebuilt here): h() is onConsumeResponse.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void h(BillingResult billingResult, String purchaseToken);
}
