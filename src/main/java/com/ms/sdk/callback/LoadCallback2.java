package com.ms.sdk.callback;

/**
 * Result of a load. onFailure carries a readable reason.
 */
public interface LoadCallback2 {
    void onSuccess();
    void onFailure(String description);
}
