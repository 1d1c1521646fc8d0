package com.ms.sdk.wrapper.interstitial;

/**
 * 此类中没有生成新的线程，没有持有二方AD对象引用，可以直接用于手动调用其定义的接口。
 *
 */
public interface InterstitialLoadCallback {
    /**
     * 广告加载成功
     */
    void onLoadSuccess(String placement);

    /**
     * 广告加载失败
     */
    void onLoadFailed(String cpPlacement);
}
