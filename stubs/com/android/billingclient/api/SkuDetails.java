/*
 * Stand-in for Google Play Billing's SkuDetails (billing service, not rebuilt here), the older form of a catalogue product, in both naming forms: p() is getTitle, m() getPriceCurrencyCode, k() getPrice, i() getOriginalPrice, h() getOriginalJson.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    final ProductDetails details;

    SkuDetails(ProductDetails details) {
        this.details = details;
    }

    public String getSku() {
        return details.productId;
    }

    public String getTitle() {
        return details.getTitle();
    }

    public String p() {
        return getTitle();
    }

    public String getPrice() {
        return details.price;
    }

    public String k() {
        return getPrice();
    }

    public String i() {
        return getPrice();
    }

    public String getPriceCurrencyCode() {
        return details.currency;
    }

    public String m() {
        return getPriceCurrencyCode();
    }

    public String h() {
        try {
            // This is built afresh on each call from five fields. Play Billing returns the store's
            // own JSON, which carries further fields such as price_amount_micros and description.
            return new JSONObject().put("productId", getSku()).put("type", details.type).put("title", getTitle())
                    .put("price", getPrice()).put("price_currency_code", getPriceCurrencyCode()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
