/*
 * Stand-in for Google Play Billing's BillingFlowParams (billing service, not rebuilt here): a() is newBuilder; the builder's e() is setProductDetailsParamsList, f() setSkuDetails, c() setObfuscatedAccountId, d() setObfuscatedProfileId, a() build; for ProductDetailsParams, a() is newBuilder and the builder's c() setProductDetails, a() build.
 */
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    final String productId;
    final String productType;
    final String accountId;
    final String profileId;

    private BillingFlowParams(String productId, String productType, String accountId, String profileId) {
        this.productId = productId;
        this.productType = productType;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productId;
        private String productType;
        private String accountId;
        private String profileId;

        public Builder e(List<ProductDetailsParams> list) {
            // Only the first entry is read, and an empty list throws IndexOutOfBoundsException.
            // Play Billing's builder keeps the whole list, and its build() rejects missing product
            // details with IllegalArgumentException.
            productId = list.get(0).details.getProductId();
            productType = list.get(0).details.type;
            return this;
        }

        public Builder f(SkuDetails skuDetails) {
            productId = skuDetails.getSku();
            productType = skuDetails.details.type;
            return this;
        }

        public Builder c(String obfuscatedAccountId) {
            accountId = obfuscatedAccountId;
            return this;
        }

        public Builder d(String obfuscatedProfileId) {
            profileId = obfuscatedProfileId;
            return this;
        }

        public BillingFlowParams a() {
            return new BillingFlowParams(productId, productType, accountId, profileId);
        }
    }

    public static class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails details;

            public Builder c(ProductDetails details) {
                this.details = details;
                return this;
            }

            public ProductDetailsParams a() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
