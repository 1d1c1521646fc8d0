/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (billing service, not rebuilt here): e() is onPurchasesUpdated.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void e(BillingResult billingResult, List<Purchase> purchases);
}
