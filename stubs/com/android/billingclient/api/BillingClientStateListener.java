/*
 * Stand-in for Google Play Billing's BillingClientStateListener (billing service, not rebuilt here): a() is onBillingServiceDisconnected, c() onBillingSetupFinished.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void a();

    void c(BillingResult billingResult);
}
