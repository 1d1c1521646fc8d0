/*
 * Stand-in for Google Play Billing's ConsumeParams (billing service, not rebuilt here): b() is newBuilder; the builder's b() is setPurchaseToken, a() build.
 */
package com.android.billingclient.api;

public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder b() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /**
         * A null token builds here. Play Billing's build() throws IllegalArgumentException when no
         * purchase token was set.
         */
        public ConsumeParams a() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
