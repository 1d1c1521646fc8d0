/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener (billing service, not rebuilt here): a() is onProductDetailsResponse.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void a(BillingResult billingResult, List<ProductDetails> productDetails);
}
