/*
 * Callbacks that the reward video wrapper sends to the app over one showing, from open through
 * reward to close.
 */
package com.ms.sdk.wrapper.reward;

public interface VideoAdShowListener {

    void onRewarded();

    @Deprecated
    void onShowError(String msg);

    void onOpenFail(String msg);
    
    void onAdClosed();

    /**
     * @deprecated 不再使用
     */
    @Deprecated
    void onAdClicked();

    void onAdOpened();
}
