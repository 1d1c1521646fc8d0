/*
 * Stand-in for Google Play Billing's QueryPurchasesParams (billing service, not rebuilt here): a() is newBuilder; the builder's b() is setProductType, a() build.
 */
package com.android.billingclient.api;

public class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder b(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * A null type builds here. Play Billing's build() throws IllegalArgumentException when no
         * product type was set.
         */
        public QueryPurchasesParams a() {
            return new QueryPurchasesParams(productType);
        }
    }
}
