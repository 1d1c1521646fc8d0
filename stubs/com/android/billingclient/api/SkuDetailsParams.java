/*
 * Stand-in for Google Play Billing's SkuDetailsParams (billing service, not rebuilt here): c() is newBuilder; the builder's b() is setSkusList, c() setType, a() build.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private List<String> skus;
        private String type;

        public Builder b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public Builder c(String type) {
            this.type = type;
            return this;
        }

        /**
         * Null skus or type build here. Play Billing's build() throws IllegalArgumentException
         * when either is missing.
         */
        public SkuDetailsParams a() {
            return new SkuDetailsParams(skus, type);
        }
    }
}
