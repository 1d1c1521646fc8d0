/*
 * Stand-in for Google UMP's ConsentRequestParameters (ad consent service, not rebuilt here).
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            // The flag is dropped in this stub, unlike UMP, which keeps it and sends it with the
            // consent request.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
