package com.ms.sdk.wrapper.reward;

/**
 * 视频广告加载回调
 */
public interface VideoAdLoadListener {

    /**
     * 视频广告加载成功
     */
    void onLoadSuccess();

    /**
     * 视频广告加载失败
     */
    void onLoadFail();
}
