/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing service, not rebuilt here): f() is onAcknowledgePurchaseResponse.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void f(BillingResult billingResult);
}
