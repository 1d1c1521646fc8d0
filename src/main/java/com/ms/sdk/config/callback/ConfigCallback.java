/*
 * Result callback: onSuccess gets the loaded value, onFailure the wrapped error.
 */
package com.ms.sdk.config.callback;

public interface ConfigCallback<T> {
    void onSuccess(T result);
    void onFailure(Exception e);
}
