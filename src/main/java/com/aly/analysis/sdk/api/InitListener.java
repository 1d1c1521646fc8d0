/*
 * Implemented by the app; in the second call, userIdOrError holds the id on success and the error
 * text otherwise.
 */
package com.aly.analysis.sdk.api;

/**
 * Hears the end of AnalysisController.start: the referrer and user id once the id is known, then
 * success with the user id or failure with the error.
 */
public interface InitListener {
    void doBackgroundOnInting(String receiveReferrer, String userId);

    void doSomethingAfterInit(boolean success, String userIdOrError);
}
