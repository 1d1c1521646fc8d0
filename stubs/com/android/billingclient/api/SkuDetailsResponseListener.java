/*
 * Stand-in for Google Play Billing's SkuDetailsResponseListener (billing service, not rebuilt here): d() is onSkuDetailsResponse.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void d(BillingResult billingResult, List<SkuDetails> skuDetails);
}
