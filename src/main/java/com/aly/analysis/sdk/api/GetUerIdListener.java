/*
 * Callers of the user-id lookup implement this to receive either the id or an error text.
 */
package com.aly.analysis.sdk.api;

/**
 * Answer to AnalysisController.getUserId: the user id, or the error that kept it from being fetched.
 */
public interface GetUerIdListener {
    void onSuccess(String userId);

    void onFail(String error);
}
