package com.ms.sdk.wrapper.interstitial;

/**
 * 此类中没有生成新的线程，没有持有二方AD对象引用，可以直接用于手动调用其定义的接口。
 *
 */
public interface InterstitialAdListener {
    // interAds开始显示的时候调用
    public void onOpened();

    /**
     * interAds播放失败的时候回调该方法
     *
     * @param errorinfo interErrorInfo
     */
    public void onFailed(String errorinfo);

    // interAds关闭的时候调用
    void onClosed();

    // interAds用户点击的时候调用
    public void onClicked();
}
