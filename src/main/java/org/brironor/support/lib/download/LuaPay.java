/*
 * Routes billing calls from the game to one SdkDelegate taken from PayAdapter.getInstance(), and
 * sends the delegate's events back to Lua through payCallback and LuaInvoke.invokeLua. Only
 * initBilling, initProductList and setProductIds create the delegate, and every other method does
 * nothing until one of them has run. Each entry point calls exactly one delegate method, noted per
 * method.
 */
package org.brironor.support.lib.download;

import android.content.Context;
import android.content.Intent;

import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.SdkDelegate;
import org.brironor.sdk.SdkListener;
import org.brironor.sdk.pay.PayAdapter;
import org.brironor.support.lib.GameSupportLib;

/**
 * 支付相关功能
 */
public class LuaPay {

    private static final String LOG_PREFIX = "LuaPay ";
    private static SdkDelegate payDelegate;
    /**
     * Listener handed to the delegate: sendEvent passes a Lua function name and payload unchanged
     * to invokeLua, and getChannelName answers with the player id from GameSupportLib.
     */
    private static SdkListener payCallback = new SdkListener() {
        @Override
        public void sendEvent(String func, String msg) {
            LuaInvoke.invokeLua(func, msg);
        }

        @Override
        public String getChannelName() {
            return GameSupportLib.getPlayerId();
        }
    };

    /**
     * Creates the delegate once and then reuses it. The listener is set again on each call, so
     * every building entry point leaves payCallback attached; if getInstance returns null, the
     * whole facade stays inactive.
     */
    private static void buildPayDelegate() {
        Logger.logInfo(LOG_PREFIX + "buildPayDelegate build_platform:google");
        if (payDelegate == null) {
            payDelegate = PayAdapter.getInstance();
        }
        if (payDelegate != null) {
            payDelegate.setListener(payCallback);
        }
    }

    public static void acknowledgePurchase(String skuId) {
        if (payDelegate != null) {
            // Acknowledging a purchase calls the delegate's exit with the SKU id.
            payDelegate.exit(skuId);
        }
    }

    /**
     * 购买商品
     *
     * @param skuId
     * @param orderId
     * @param source
     */
    public static void buyProduct(String skuId, String orderId, String source) {
        Logger.logInfo(LOG_PREFIX + "BuyProduct payDelegate:" + payDelegate);
        if (payDelegate != null) {
            // Product purchases go to submitRoleData with SKU, order id and source unchanged.
            payDelegate.submitRoleData(skuId, orderId, source);
        }
    }

    /**
     * 购买订阅
     *
     * @param skuId
     * @param orderId
     * @param source
     */
    public static void buySubs(String skuId, String orderId, String source) {
        Logger.logInfo(LOG_PREFIX + "buySubs skuId:" + skuId);
        if (payDelegate != null) {
            // Subscription purchases go to the delegate's pay method with the same three values.
            payDelegate.pay(skuId, orderId, source);
        }
    }

    /**
     * 查询交易
     * @param skuId
     */
    public static void queryPurchase(String skuId) {
        if (payDelegate != null) {
            // Purchase queries go to trackEvent with the SKU id.
            payDelegate.trackEvent(skuId);
        }
    }

    /**
     * 消耗商品
     * @param purchaseToken
     */
    public static void consumeAsync(final String purchaseToken) {
        Logger.logInfo(LOG_PREFIX + "consumeAsync payDelegate:" + payDelegate);
        if (payDelegate != null) {
            // The purchase token goes to openUrl.
            payDelegate.openUrl(purchaseToken);
        }
    }

    /**
     * 初始化支付模块
     *
     * @param ctx
     */
    public static void initBilling(Context ctx) {
        buildPayDelegate();
        Logger.logInfo(LOG_PREFIX + "initBilling payDelegate:" + payDelegate);
        if (payDelegate != null) {
            // The delegate is built before the context is attached, so initBilling works as the
            // first billing call.
            payDelegate.attachContext(ctx);
        }
    }

    public static void initProductList(String skuIds) {
        buildPayDelegate();
        Logger.logInfo(LOG_PREFIX + "initProduceList payDelegate:" + payDelegate);
        if (payDelegate != null) {
            // The SKU list string goes to setRoleInfo as given, after the delegate is built.
            payDelegate.setRoleInfo(skuIds);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logInfo(LOG_PREFIX + "onActivityResult payDelegate:" + payDelegate);
        if (payDelegate != null) {
            payDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onDestroy() {
        Logger.logInfo(LOG_PREFIX + "onDestroy:" + payDelegate);
        if (payDelegate != null) {
            // Lifecycle calls are forwarded only once a delegate exists; calling them earlier has
            // no effect.
            payDelegate.onDestroy();
        }
    }

    public static void onPause() {
        Logger.logInfo(LOG_PREFIX + "onPause:" + payDelegate);
        if (payDelegate != null) {
            payDelegate.onPause();
        }
    }

    public static void onResume() {
        Logger.logInfo(LOG_PREFIX + "requireAlarmPermission:" + payDelegate);
        if (payDelegate != null) {
            payDelegate.onResume();
        }
    }

    /**
     * The buy-extra JSON is passed to the delegate's init method as given.
     */
    public static void sendPayMessage(String msg) {
        if (payDelegate != null) {
            payDelegate.init(msg);
        }
    }

    /**
     * 设置用户id
     * @param playerId
     */
    public static void setPlayerId(String playerId) {
        // The player id is passed to the delegate's share method, which has no effect before the
        // delegate exists.
        if (payDelegate != null) {
            payDelegate.share(playerId);
        }
    }

    public static void setProductIds(String inApps, String subs) {
        buildPayDelegate();
        Logger.logInfo(LOG_PREFIX + "setProductIds payDelegate:" + payDelegate);
        if(payDelegate != null){
            // In-app and subscription product ids go to callExtend together, after the delegate is
            // built.
            payDelegate.callExtend(inApps, subs);
        }
    }
}
