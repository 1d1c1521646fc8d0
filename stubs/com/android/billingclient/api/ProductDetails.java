/*
 * Stand-in for Google Play Billing's ProductDetails (billing service, not rebuilt here), a product of the stand-in store's catalogue, in both naming forms: g() is getTitle, c() getOneTimePurchaseOfferDetails; the offer's a() is getFormattedPrice, c() getPriceCurrencyCode. A subscription has no one-time offer.
 */
package com.android.billingclient.api;

public class ProductDetails {
    final String productId;
    final String type;
    private final String title;
    final String price;
    final String currency;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, String type, String title, String price, String currency) {
        this.productId = productId;
        this.type = type;
        this.title = title;
        this.price = price;
        this.currency = currency;
        this.offer = BillingClient.SkuType.INAPP.equals(type) ? new OneTimePurchaseOfferDetails(price, currency) : null;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String g() {
        return getTitle();
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public OneTimePurchaseOfferDetails c() {
        return getOneTimePurchaseOfferDetails();
    }

    public static class OneTimePurchaseOfferDetails {
        final String formattedPrice;
        final String currency;

        OneTimePurchaseOfferDetails(String formattedPrice, String currency) {
            this.formattedPrice = formattedPrice;
            this.currency = currency;
        }

        /**
         * This returns the price string exactly as addProduct was given it. Play Billing returns a
         * price the store has already formatted with its currency symbol.
         */
        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String a() {
            return getFormattedPrice();
        }

        public String getPriceCurrencyCode() {
            return currency;
        }

        public String c() {
            return getPriceCurrencyCode();
        }
    }
}
