/*
 * Callbacks an adapter fires while its ad is on screen; onImpression gets the impression info
 * string, and onAdOpenFail gets the reason text.
 */
package com.ms.sdk.adapter;

/**
 * Show-time events of one adapter, received by the wrappers.
 */
public interface MsBaseAdListener {
    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdRewarded();

    void onAdOpenFail(String reason);

    void onImpression(String impressData);
}
