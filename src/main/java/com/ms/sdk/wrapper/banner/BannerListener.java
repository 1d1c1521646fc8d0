/*
 * Callbacks a placement's owner receives when its banner is shown or clicked.
 */
package com.ms.sdk.wrapper.banner;

public interface BannerListener {

    void onShown();

    void onClicked();

}
