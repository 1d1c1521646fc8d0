/*
 * Two outcomes of init: success carries no data.
 */
package com.ms.sdk.callback;

/**
 * Result of MsSDK.init. onFailure carries a readable reason.
 */
public interface InitCallback {
    void onSuccess();
    void onFailure(String description);
}
