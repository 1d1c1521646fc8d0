package org.brironor.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Contract an SDK implementation fulfils. init must accept a null args string.
 */
public interface SdkDelegate {

    /**
     * 初始化sdk
     *
     * @param args json串，可能为null
     */
    void init(String args);

    /**
     * Context is passed separately from init, so an implementation cannot assume it has one before
     * this call.
     */
    void attachContext(Context ctx);

    /**
     * 发起支付
     *
     * @param url 支付url
     * @param data 支付参数
     * @param sign 签名
     */
    void pay(final String url, final String data, final String sign);

    /**
     * 设置玩家信息
     *
     * @param data 玩家信息
     */
    void setRoleInfo(final String data);

    /**
     * 显示退出
     *
     * @param url
     */
    void exit(final String url);

    /**
     * 分享信息
     *
     * @param data
     */
    void share(final String data);

    /**
     * 打开网页
     *
     * @param url
     */
    void openUrl(String url);

    /**
     * 网页回调接口埋点
     *
     * @param eventName
     */
    void trackEvent(final String eventName);


    /**
     * 配置
     * @param listener
     */
    void setListener(SdkListener listener);

    /**
     * 登录游戏角色数据上报
     * @param extraInfo
     * @param userId
     * @param userName
     */
    void submitRoleData(String extraInfo,String userId,String userName);

    /**
     * 渠道SDK-扩展接口调用
     * @param className
     * @param data
     */
    void callExtend(String className,String data);

    /**
     * Forwarded activity callbacks. An implementation holding per-activity state should react to
     * these rather than keep it past onDestroy.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onPause();
    void onResume();
    void onDestroy();
}
