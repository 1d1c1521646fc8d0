/*
 * Callbacks for one ad load's outcome: loaded, failed with a message, or a bid.
 */
package com.ms.sdk.load;

public interface AdLoadListener<T> {
        void onLoaded(T affInfo);

        void onError(T affInfo, String errorMsg);

        void onBidded(T affInfo, double ecpm, String currency, String bidPlacement);
    }
