/*
 * Callbacks for billing setup, product and sku detail queries, purchases, consumption and
 * failures. PayAdapter registers its BillingListener implementation through
 * GooglePay.setPurchaseListener. getActivity may return null when no Cocos2dx activity is current.
 */
package org.brironor.sdk.pay;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseListener {

    public void onBillingServiceDisconnected();

    public void onError(GooglePay.GoogleBillingListenerTag tag);

    public void onHaveDeliveryOrder(String type, Purchase purchase);

    public void onSetupFail(int responseCode);

    void onPurchaseSuccess(final String type, final Purchase purchase);

    void onQuerySuccess(String skuType, List<ProductDetails> skuDetails);

    void onSetupSuccess();

    void onFail(GooglePay.GoogleBillingListenerTag tag, int responseCode);

    void onConsumeSuccess(String token);

    Activity getActivity();

    void onQuerySkuDetailSuccess(String type, List<SkuDetails> skuDetails);
}
