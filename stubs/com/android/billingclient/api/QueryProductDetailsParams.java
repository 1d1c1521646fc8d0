/*
 * Stand-in for Google Play Billing's QueryProductDetailsParams (billing service, not rebuilt here): a() is newBuilder; the builder's b() is setProductList, a() build; for Product, a() is newBuilder and the builder's b() setProductId, c() setProductType, a() build.
 */
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private List<Product> products;

        public Builder b(List<Product> products) {
            this.products = products;
            return this;
        }

        /**
         * There are no checks here. Play Billing's build() throws IllegalArgumentException for a
         * missing or empty product list.
         */
        public QueryProductDetailsParams a() {
            return new QueryProductDetailsParams(products);
        }
    }

    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder a() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder b(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder c(String productType) {
                this.productType = productType;
                return this;
            }

            /**
             * A missing id or type builds here. Play Billing throws IllegalArgumentException for
             * either.
             */
            public Product a() {
                return new Product(productId, productType);
            }
        }
    }
}
