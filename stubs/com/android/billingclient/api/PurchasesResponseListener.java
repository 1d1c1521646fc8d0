/*
 * Stand-in for Google Play Billing's PurchasesResponseListener (billing service, not rebuilt here): b() is onQueryPurchasesResponse.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void b(BillingResult billingResult, List<Purchase> purchases);
}
