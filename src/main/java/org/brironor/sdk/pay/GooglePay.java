/*
 * Wraps the Play Billing BillingClient in a singleton that connects the shared client, buys in-app
 * and subscription products, consumes and acknowledges purchases, queries product details and open
 * purchases, and sends every outcome to one static PurchaseListener while tracking analytics
 * events. A purchase runs purchaseInApp/purchaseSubs → purchase (records the order id and makes
 * sure a connection exists) → doPurchase (chooses the product-details or sku-details path) → a
 * details query → launching the billing flow, and the result comes back in
 * purchasesUpdatedListener. The client, its builder, the sku arrays, playerId and the listener are
 * static, while curPurchaseSkuId, curPurchaseOrderId, buyExtraData and waitCheckPurseResult tie
 * each launch to its later callback. build(activity) must run before any billing call, and a
 * listener must be set first, because the callbacks call payListener without a null check.
 */
package org.brironor.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.json.JSONObject;

/**
 * Only one instance exists, through getInstance. Most of the state is static, so every caller
 * shares the same client, sku lists, player id and listener.
 */
public class GooglePay {
    private static final String TAG = "GooglePay :";

    /**
     * getSkuType returns one of these two values, and they are passed to the library as product or
     * sku types.
     */
    public static final String SUBS_TYPE = BillingClient.SkuType.SUBS;
    public static final String INAPP_TYPE = BillingClient.SkuType.INAPP;
    // 共享的 BillingClient
    private static BillingClient.Builder billingClientBuilder;
    /**
     * Created once in build() and set back to null only by endConnection(). Every billing call
     * dereferences it, so build() has to come first.
     */
    private static BillingClient billingClient;

    /**
     * Tells the listener which operation failed or errored. Purchase paths pass PURCHASE,
     * queryInventory and confirmSubs pass QUERY, and consume passes CONSUMED.
     */
    public enum GoogleBillingListenerTag {
        /**
         * 查询
         */
        QUERY("query"),
        /**
         * 购买
         */
        PURCHASE("purchase"),
        /**
         * 初始化
         */
        SETUP("setup"),
        //消耗
        CONSUMED("consumed");
        public String tag = "";

        GoogleBillingListenerTag(String tag) {
            this.tag = tag;
        }

    }

    // 商品id列表
    private static String[] inAppSkus = new String[0];
    /**
     * Both arrays start empty rather than null, so Arrays.asList in getSkuType and the length
     * checks in queryInventory never see null.
     */
    private static String[] subsSkus = new String[0];

    /**
     * Held weakly so the activity can be collected. When it has been cleared, the purchase paths
     * fetch a new one from payListener.getActivity() before launching.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Sent on launch as the part after '@' in channel + "@" + playerId, and compared with element
     * 1 of the split string on incoming purchases to tell whether they belong to this player.
     */
    private static String playerId;


    // 回调接口
    private static PurchaseListener payListener;

    /**
     * An instance method that writes a static field, so whichever listener was set last receives
     * the callbacks for the whole process.
     */
    public void setPurchaseListener(PurchaseListener listener) {
        payListener = listener;
    }

    /**
     * Created eagerly when the class loads. build() and every other method work on this one
     * object.
     */
    private static final GooglePay instance = new GooglePay();

    public static GooglePay getInstance() {
        return instance;
    }

    /**
     * Stops a second connection attempt while one is running. It is set before the connect call
     * and cleared only in the setup-finished handler, and consume and purchase read it to choose
     * between connecting and waiting.
     */
    private AtomicBoolean connecting = new AtomicBoolean(false);
    /**
     * Set when a purchase starts and cleared after each result is handled. Failure reports use it
     * as their sku, and the already-owned branch uses it to decide whether an owned item is the
     * one being bought.
     */
    private String curPurchaseSkuId;
    /**
     * Set in doPurchase. queryPurchases compares it with a purchase's a().a() value to find the
     * order that an empty already-owned callback left pending.
     */
    private String curPurchaseOrderId;
    /**
     * Keyed by sku id and filled by setBuyExtraData and purchase. The purchase paths and the
     * report helpers change the stored JSONObject in place, so fields written by one step appear
     * in later reports for that sku. No shown code removes an entry.
     */
    private HashMap<String, JSONObject> buyExtraData = new HashMap<>(4);
    // 购买列表为空时，等待回单查询结果
    private boolean waitCheckPurseResult = false;


    /**
     * Private so getInstance is the only way to get an object.
     */
    private GooglePay() {
    }


    public  static  void setPlayerId(String id){
        playerId = id;
    }

    /**
     * A null argument keeps the existing list for that type. Non-null arrays are copied, so later
     * changes to the caller's array do not reach the stored list.
     */
    public  static  void  setSkus(String[]  inapps, String[] subs){
        if (inapps != null) {
           inAppSkus = null;
            inAppSkus = Arrays.copyOf(inapps,inapps.length);
        }

        if (subs != null) {
            subsSkus = null;
            subsSkus = Arrays.copyOf(subs,subs.length);
        }
        Logger.logInfo(TAG + "setSkus" + Arrays.toString(inAppSkus) );
        Logger.logInfo(TAG + "setSkus" + Arrays.toString(subsSkus) );
    }


    /**
     * Parses the JSON and stores it under its sku_id, replacing any earlier entry for that sku.
     * For example {"sku_id":"gem_100","page_id":"shop"} is stored under "gem_100". A missing or
     * empty sku_id (optString gives "") drops the data, and invalid JSON is ignored without any
     * callback.
     */
    public void setBuyExtraData(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String skuId = jsonObject.optString("sku_id");
            if (!TextUtils.isEmpty(skuId)) {
                buyExtraData.put(skuId, jsonObject);
            }
            Logger.logInfo("setBuyExtraData:" + jsonstr);
        } catch (Exception ignored) {
        }
    }

    /**
     * Lets purchase and consume continue once the connection attempt reports its outcome.
     */
    private interface ConnectCallback {
        void onConnectResult(boolean connected);
    }

    /**
     * Does nothing while an attempt is already running, and the callback is not invoked in that
     * case, so callers check connecting themselves first. On setup the listener is notified first,
     * then the callback, then onDone, and exceptions from any of them are swallowed.
     */
    private void connectBilling(final ConnectCallback callback, final Runnable onDone) {
        if (!connecting.get()) {
            connecting.set(true);
            billingClient.p(new BillingClientStateListener() {
                @Override
                public void a() {
                    // The disconnect path tells the listener and passes false to the callback.
                    // onDone does not run here.
                    try {
                        payListener.onBillingServiceDisconnected();
                        if (callback != null) {
                            callback.onConnectResult(false);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void c(@NonNull BillingResult billingResult) {
                    try {
                        // A b() value of OK means setup success. Any other value is passed to
                        // onSetupFail as it is.
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                            payListener.onSetupSuccess();
                        } else {
                            payListener.onSetupFail(billingResult.b());
                        }
                        if (callback != null) {
                            callback.onConnectResult(true);
                        }
                        if (onDone != null) {
                            onDone.run();
                        }
                    } catch (Exception ignored) {
                    }
                    // Placed after the try block so the guard is cleared even when a listener or
                    // callback throws.
                    connecting.set(false);
                }
            });
        }
    }

    /**
     * Any id not in subsSkus counts as in-app, including unknown ids and null. For example, with
     * subsSkus {"vip_month"}, "gem_100" gives INAPP_TYPE.
     */
    public String getSkuType(String skuid) {
        if (Arrays.asList(subsSkus).contains(skuid)) {
            return GooglePay.SUBS_TYPE;
        } else {
            return GooglePay.INAPP_TYPE;
        }
    }

    private String getActivityName(Activity activity) {
        return activity.getLocalClassName();
    }

    /**
     * True only when build() has created the client and its f() returns true. The purchase,
     * consume and query paths all branch on this.
     */
    private boolean isBillingReady() {
        return billingClient != null && billingClient.f();
    }

    // region 报表

    private void putIfNotEmpty(Map<String, String> map, String key, String value) {
        // Only nulls are skipped. optString returns "" for a missing key, so an absent field is
        // still stored as an empty string.
        if (key != null && value != null) {
            map.put(key, value);
        }
    }

    /**
     * Copies the three attribution fields stored for skuId into the caller's map. Nothing is added
     * when no extra data is stored.
     */
    public void fillExtraData(Map<String, String> map, String skuId) {
        JSONObject data = buyExtraData.get(skuId);
        if (data != null) {
            putIfNotEmpty(map, "entrance_id", data.optString("entrance_id"));
            putIfNotEmpty(map, "page_id", data.optString("page_id"));
            putIfNotEmpty(map, "action_id", data.optString("action_id"));
        }
    }

    /**
     * Builds a failure event. sku_id is always put, even when it is null. Every other field,
     * including status, type and msg, is added only when extra data exists for the sku, so an
     * unknown sku reports just its id. An explicit msg wins. Otherwise known codes are named, for
     * example USER_CANCELED gives msg "USER_CANCELED", and unlisted codes such as the local -100
     * get no msg.
     */
    private void reportResult(String event, String skuId, int resultCode, String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sku_id", skuId);
        JSONObject data = buyExtraData.get(skuId);
        if (data != null) {
            putIfNotEmpty(map, "order_id", data.optString("order_id"));
            putIfNotEmpty(map, "gp_order_id", data.optString("gp_order_id"));
            putIfNotEmpty(map, "goods_name", data.optString("goods_name"));
            putIfNotEmpty(map, "goods_code", data.optString("goods_code"));
            putIfNotEmpty(map, "goods_price", data.optString("goods_price"));
            putIfNotEmpty(map, "goods_origin_price", data.optString("goods_origin_price"));
            putIfNotEmpty(map, "gp_original_json", data.optString("gp_original_json"));
            putIfNotEmpty(map, "entrance_id", data.optString("entrance_id"));
            putIfNotEmpty(map, "page_id", data.optString("page_id"));
            putIfNotEmpty(map, "action_id", data.optString("action_id"));
            putIfNotEmpty(map, "status", "fail");
            putIfNotEmpty(map, "type", String.valueOf(resultCode));
            if (!TextUtils.isEmpty(msg)) {
                putIfNotEmpty(map, "msg", msg);
            } else {
                switch (resultCode) {
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                        putIfNotEmpty(map, "msg", "DEVELOPER_ERROR");
                        break;
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                        putIfNotEmpty(map, "msg", "FEATURE_NOT_SUPPORTED");
                        break;
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                        putIfNotEmpty(map, "msg", "USER_CANCELED");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        putIfNotEmpty(map, "msg", "SERVICE_DISCONNECTED");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                        putIfNotEmpty(map, "msg", "SERVICE_TIMEOUT");
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                        putIfNotEmpty(map, "msg", "SERVICE_UNAVAILABLE");
                        break;
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                        putIfNotEmpty(map, "msg", "BILLING_UNAVAILABLE");
                        break;
                    case BillingClient.BillingResponseCode.ERROR:
                        putIfNotEmpty(map, "msg", "ERROR");
                        break;
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                        putIfNotEmpty(map, "msg", "ITEM_UNAVAILABLE");
                        break;
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        putIfNotEmpty(map, "msg", "ITEM_ALREADY_OWNED");
                        break;
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                        putIfNotEmpty(map, "msg", "ITEM_NOT_OWNED");
                        break;
                    default:
                        break;
                }
            }
        }
        ThinkingAnalytics.trackWithMap(null, event, map);
    }

    /**
     * The success counterpart of reportResult, with the same stored fields and status "success".
     * It has no type or msg.
     */
    private void reportSuccess(String event, String skuId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sku_id", skuId);
        JSONObject data = buyExtraData.get(skuId);
        if (data != null) {
            putIfNotEmpty(map, "order_id", data.optString("order_id"));
            putIfNotEmpty(map, "gp_order_id", data.optString("gp_order_id"));
            putIfNotEmpty(map, "goods_name", data.optString("goods_name"));
            putIfNotEmpty(map, "goods_code", data.optString("goods_code"));
            putIfNotEmpty(map, "goods_price", data.optString("goods_price"));
            putIfNotEmpty(map, "goods_origin_price", data.optString("goods_origin_price"));
            putIfNotEmpty(map, "gp_original_json", data.optString("gp_original_json"));
            putIfNotEmpty(map, "entrance_id", data.optString("entrance_id"));
            putIfNotEmpty(map, "page_id", data.optString("page_id"));
            putIfNotEmpty(map, "action_id", data.optString("action_id"));
            putIfNotEmpty(map, "status", "success");
        }
        ThinkingAnalytics.trackWithMap(null, event, map);
    }

    // event : shopping_evoke
    private void reportEvoke(String skuId) {
        reportSuccess("shopping_evoke", skuId);
    }

    /**
     * Uses the same event name as successful evokes and is told apart by status "fail". The local
     * codes -100 to -104 and -300 come from the purchase paths.
     */
    private void reportEvokeFailure(String skuId, int resultCode, String msg) {
        reportResult("shopping_evoke", skuId, resultCode, msg);
    }

    /**
     * Writes the order id into the stored JSON before reporting, so this event carries it and so
     * do later reports for the same sku. The value is only written when extra data exists.
     */
    private void reportPurchaseSuccess(String skuId, String gpOrderId) {
        JSONObject data = buyExtraData.get(skuId);
        if (data != null && gpOrderId != null) {
            try {
                data.put("gp_order_id", gpOrderId);
            } catch (Exception ignore) {
            }
        }
        reportSuccess("shopping_result", skuId);
    }

    /**
     * Every caller in this class passes null for gpOrderId, so on those calls the stored data is
     * left unchanged and only the failure is reported.
     */
    private void reportPurchaseFailure(String skuId, int resultCode, String msg, String gpOrderId) {
        if (gpOrderId != null) {
            try {
                JSONObject data = buyExtraData.get(skuId);
                if (data != null) {
                    data.put("gp_order_id", gpOrderId);
                }
            } catch (Exception ignore) {
            }
        }
        reportResult("shopping_result", skuId, resultCode, msg);
    }

    // endregion 报表

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Handles three cases on the result's b() value: ITEM_ALREADY_OWNED, OK, and anything
        // else. Every handled outcome clears curPurchaseSkuId and curPurchaseOrderId so the next
        // purchase starts clean. Purchases not in the PURCHASED state are skipped without clearing
        // them.
        @Override
        public void e(final BillingResult billingResult, final List<Purchase> list) {
            Logger.logInfo("onPurchasesUpdated BillingResponseCode :" + billingResult.b());
            // Owned items that pass the player check are always consumed. They count as a success
            // only when they match the current sku or are the only purchase in the list. Otherwise
            // they go to the server as delivery orders.
            if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (list != null && !list.isEmpty()) {
                    Logger.logInfo("onPurchasesUpdated 处理 ITEM_ALREADY_OWNED:" + list.size() + ", sPlayerId:" + playerId);
                    for (Purchase purchase : list) {
                        // Falls back from l() to f() when the first list is empty. Only the first
                        // id is used after that.
                        List<String> skuIdList = purchase.l();
                        if (skuIdList == null || skuIdList.isEmpty()) {
                            skuIdList = purchase.f();
                        }
                        if (skuIdList != null && !skuIdList.isEmpty()
                                && purchase.g() == Purchase.PurchaseState.PURCHASED) {
                            String skuId = skuIdList.get(0);
                            HashMap<String, String> report = new HashMap<>();
                            report.put("sku_id", skuId);
                            report.put("msg", "onPurchasesUpdated ITEM_ALREADY_OWNED size:" + list.size() + ", sPlayerId:" + playerId);
                            ThinkingAnalytics.trackWithMap(null, "shopping_item_owned", report);
                            Logger.logInfo("onPurchasesUpdated owned, state:" + purchase.g() + "，sku：" + skuId + "，curPurchaseSkuId " + curPurchaseSkuId);
                            if (playerId != null) {
                                // The string is split on '@' and element 1 is compared with
                                // playerId. The launch side builds it as channel + "@" + playerId,
                                // so channel "c1" and player "p9" give "c1@p9", which splits to
                                // ["c1", "p9"]. A value with no '@' splits to a single element and
                                // is accepted for any player, as is a purchase with no ids.
                                String[] playerInfo = purchase.a() == null ? new String[0] : purchase.a().b().split("@");
                                if (playerInfo != null && (playerInfo.length <= 1 || playerInfo[1].equals(playerId))) {
                                    // For example, if the current sku is "gem_100" and the list
                                    // holds a single purchase of "gem_500", it still takes the
                                    // success path because the list size is 1.
                                    if ((curPurchaseSkuId != null && curPurchaseSkuId.equals(skuId))
                                            || list.size() == 1) {
                                        //补发货并消耗
                                        doConsumeAsync(purchase.i());
                                        reportPurchaseSuccess(skuId, purchase.c());
                                        // Reported with the INAPP type even when the owned item is
                                        // a subscription, unlike the OK branch, which asks
                                        // getSkuType.
                                        payListener.onPurchaseSuccess(BillingClient.SkuType.INAPP, purchase);
                                    } else {
                                        // The sku differs from the one being bought. The purchase
                                        // is still consumed, but no success event is tracked and
                                        // delivery is left to onHaveDeliveryOrder.
                                        doConsumeAsync(purchase.i());
                                        //因为这里的商品ID与传入额不一致，交由服务器处理
                                        payListener.onHaveDeliveryOrder(BillingClient.SkuType.INAPP, purchase);
                                    }
                                } else {
                                    // 订单不属于当前玩家
                                    Logger.logInfo("onPurchasesUpdated 处理 ITEM_ALREADY_OWNED, sPlayerId 为空, curPurchaseOrderId:" + curPurchaseOrderId);
                                    // The failure is reported against the sku being bought, not
                                    // the owned sku, and no consume happens.
                                    reportPurchaseFailure(curPurchaseSkuId, billingResult.b(), "ITEM_ALREADY_OWNED, but obfuscatedProfileId missed", null);
                                    payListener.onFail(GoogleBillingListenerTag.PURCHASE, billingResult.b());
                                }
                            } else {
                                // 未设置玩家id
                                Logger.logInfo("onPurchasesUpdated 处理 ITEM_ALREADY_OWNED, obfuscatedProfileId 未获取到, curPurchaseOrderId:" + curPurchaseOrderId);
                                reportPurchaseFailure(curPurchaseSkuId, billingResult.b(), "ITEM_ALREADY_OWNED, but sPlayerId is null", null);
                                payListener.onFail(GoogleBillingListenerTag.PURCHASE, billingResult.b());
                            }

                            // Cleared for each purchase, so later iterations see a null current
                            // sku and rely on list.size() == 1. With two owned purchases where the
                            // first matches, the first succeeds and the second goes to
                            // onHaveDeliveryOrder.
                            curPurchaseSkuId = null;
                            curPurchaseOrderId = null;
                        } else if (purchase.g() == Purchase.PurchaseState.PURCHASED) {
                            doConsumeAsync(purchase.i());
                            payListener.onHaveDeliveryOrder(BillingClient.SkuType.INAPP, purchase);
                            curPurchaseSkuId = null;
                            curPurchaseOrderId = null;
                        }
                    }
                } else {
                    // 购买列表为空，等待回单查询结果
                    Logger.logInfo("onPurchasesUpdated 处理 ITEM_ALREADY_OWNED: list is null or empty, curPurchaseOrderId:" + curPurchaseOrderId);
                    // The flag lets queryPurchases claim this order. If it finds a purchase whose
                    // id equals curPurchaseOrderId within 2.5 s, it clears the flag and delivers,
                    // and this delayed failure is skipped. Nothing here starts that query.
                    waitCheckPurseResult = true;
                    BaseThreadHelper.runInWorkThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logInfo("onPurchasesUpdated 处理 ITEM_ALREADY_OWNED, 延迟2.5S后， waitCheckPurseResult:" + waitCheckPurseResult);
                            if (waitCheckPurseResult) {
                                waitCheckPurseResult = false;
                                reportPurchaseFailure(curPurchaseSkuId, billingResult.b(), "ITEM_ALREADY_OWNED, but Purchase list is empty", null);
                                payListener.onFail(GoogleBillingListenerTag.PURCHASE, billingResult.b());
                                curPurchaseSkuId = null;
                                curPurchaseOrderId = null;
                            }
                        }
                    }, 2500L);
                }
            } else if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                // 支付成功
                if (list != null && !list.isEmpty()) {
                    // Each purchased item with ids is reported and sent to the listener, but it is
                    // not consumed here. Consuming is left to the caller through consume().
                    // Pending items leave the current fields set.
                    for (Purchase purchase : list) {
                        List<String> skuIdList = purchase.l();
                        if (skuIdList == null || skuIdList.isEmpty()) {
                            skuIdList = purchase.f();
                        }
                        if (skuIdList != null && !skuIdList.isEmpty()
                                && purchase.g() == Purchase.PurchaseState.PURCHASED) {
                            String skuId = skuIdList.get(0);
                            // Chooses the type from the configured subscription list, so an id
                            // missing from setSkus is reported as in-app.
                            String skuType = getSkuType(skuId);
                            Logger.logInfo("onPurchasesUpdated  :" + purchase.g() + ", skuType:" + skuType);
                            reportPurchaseSuccess(skuId, purchase.c());
                            payListener.onPurchaseSuccess(skuType, purchase);
                            curPurchaseSkuId = null;
                            curPurchaseOrderId = null;
                        }
                    }
                } else {
                    // An OK code with no purchases is treated as a purchase failure.
                    reportPurchaseFailure(curPurchaseSkuId, billingResult.b(), "BillingResponseCode.OK, List<Purchase> is empty", null);
                    payListener.onFail(GoogleBillingListenerTag.PURCHASE, billingResult.b());
                    curPurchaseSkuId = null;
                    curPurchaseOrderId = null;
                }
            } else {
                // Any other code, for example a user cancel, is reported through reportResult's
                // code-to-name table because msg is null.
                reportPurchaseFailure(curPurchaseSkuId, billingResult.b(), null, null);
                payListener.onFail(GoogleBillingListenerTag.PURCHASE, billingResult.b());
                curPurchaseSkuId = null;
                curPurchaseOrderId = null;
            }
        }
    };

    /**
     * Posts the consume call to the main thread inside a DelayedRunnable. The outcome arrives in
     * consumeListener. billingClient is read when the runnable runs, not when this is called.
     */
    private void doConsumeAsync(final String purchaseToken) {
        Logger.logInfo("doConsumeAsync token: " + purchaseToken);
        BaseThreadHelper.runOnMainThread(new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                ConsumeParams consumeParams =
                        ConsumeParams.b()
                                .b(purchaseToken)
                                .a();
                // 消费商品
                billingClient.b(consumeParams, consumeListener);
                Logger.logInfo("did call mBillingClient.consumeAsync() ");
            }
        }));
    }

    /**
     * Has three paths. A ready client consumes at once. An idle client connects first and then
     * consumes, or reports CONSUMED on disconnect. While a connection is running it retries once
     * after 2000 ms and reports CONSUMED if the client is still not ready.
     */
    public void consume(final String purchaseToken) {
        if (isBillingReady()) {
            doConsumeAsync(purchaseToken);
        } else if (!connecting.get()) {
            connectBilling(new ConnectCallback() {
                @Override
                public void onConnectResult(boolean connected) {
                    if (connected) {
                        doConsumeAsync(purchaseToken);
                    }else {
                        payListener.onError(GoogleBillingListenerTag.CONSUMED);
                    }
                }
            }, null);
        } else {
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(2000L).setRunnable(new Runnable() {
                @Override
                public void run() {
                    if (isBillingReady()) {
                        doConsumeAsync(purchaseToken);
                    } else {
                        // error
                        payListener.onError(GoogleBillingListenerTag.CONSUMED);
                    }
                }
            }));
        }
    }

    /**
     * Only an OK result reaches the listener. Other codes are logged and the token stays
     * unconsumed.
     */
    private ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void h(BillingResult billingResult, String purchaseToken) {
            Logger.logInfo("onConsumeResponse code:" + billingResult.b() + ", purchaseToken:" + purchaseToken);
            if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                //消耗成功
                payListener.onConsumeSuccess(purchaseToken);
            }
        }
    };


    /**
     * Records the sku and order id, then makes sure the client is ready. The local codes are -101
     * when connecting fails, -100 when the client is still not ready after a 1500 ms wait during a
     * running connection, and -300 when the delayed task throws.
     */
    private void purchase(final String orderSkuId, final String skuType, final String orderId, final String channel) {
        curPurchaseSkuId = orderSkuId;
        try {
            JSONObject jsonObject = buyExtraData.get(orderSkuId);
            if (jsonObject == null) {
                // Creating the entry here lets the later goods_* writes in the details callbacks
                // land somewhere, because those writes only update an existing entry.
                jsonObject = new JSONObject();
                buyExtraData.put(orderSkuId, jsonObject);
            }
            jsonObject.put("order_id", orderId);
        } catch (Exception ignore) {
        }

        if (isBillingReady()) {
            Logger.logInfo("billingclient 已经建立连接，do purchase ");
            doPurchase(orderSkuId, skuType, orderId, channel);
        } else if (!connecting.get()) {
            Logger.logInfo("billingclient 开始建立连接，稍后 do purchase ");
            connectBilling(new ConnectCallback() {
                @Override
                public void onConnectResult(boolean connected) {
                    Logger.logInfo("billingclient 连接结果 是否成功： " + connected);
                    if (connected) {
                        doPurchase(orderSkuId, skuType, orderId, channel);
                    } else {
                        reportEvokeFailure(orderSkuId, -101, "PURCHASE_BILLING_CONNECTED_FAILED");
                        payListener.onFail(GoogleBillingListenerTag.PURCHASE, -101);
                    }
                }
            }, null);
        } else {
            Logger.logInfo("billingclient 连接正在建立，2秒后再检查");
            // 正在建立连接中，稍后再检查是否可以用了，否则直接返回
            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(1500L)
                    .setRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logInfo("billingclient 2秒等待后， 连接是否建立： " + isBillingReady());
                            if (isBillingReady()) {
                                doPurchase(orderSkuId, skuType, orderId, channel);
                            } else {
                                // error
                                reportEvokeFailure(orderSkuId, -100, "PURCHASE_BILLING_CONNECTING_TIMEOUT");
                                payListener.onFail(GoogleBillingListenerTag.PURCHASE, -100);
                            }
                        }
                    })
                    .setErrorCallback(new DelayedRunnable.ErrorCallback() {
                        @Override
                        public void onError(Throwable e) {
                            reportEvokeFailure(orderSkuId, -300, "PURCHASE exception:" + e);
                            payListener.onFail(GoogleBillingListenerTag.PURCHASE, -300);
                        }
                    }));
        }
    }

    /**
     * Sets both current fields before querying, so a failure callback that arrives later is
     * reported against this sku.
     */
    private void doPurchase(final String orderSkuId, final String skuType, final String orderId, final String channel) {
        billingClientBuilder.d(purchasesUpdatedListener);
        Logger.logInfo("doPurchase skuId:" + orderSkuId + ", orderId:" + orderId);
        curPurchaseSkuId = orderSkuId;
        curPurchaseOrderId = orderId;

        // 判断是否支持 新版还是旧版逻辑
        BillingResult supportInfo = billingClient.e(BillingClient.FeatureType.PRODUCT_DETAILS);
        // The feature check on PRODUCT_DETAILS chooses between the product-details API (OK) and
        // the older sku-details API (any other value).
        if (supportInfo.b() == BillingClient.BillingResponseCode.OK) {
            doPurchaseInNewVer(orderSkuId, skuType, orderId, channel);
        } else {
            doPurchaseInOldVer(orderSkuId, skuType, orderId, channel);
        }
    }

    /**
     * Queries details for this single product. The callback checks in order: FEATURE_NOT_SUPPORTED
     * falls back to the old path, an empty list gives -102, a non-OK code gives -104, and a
     * missing activity gives -103. Otherwise it launches the flow, and any exception is reported
     * as -104 with its message.
     */
    private void doPurchaseInNewVer(final String orderSkuId, final String skuType, final String orderId, final String channel) {
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.a()
                        .b(orderSkuId)
                        .c(skuType)
                        .a());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.a()
                        .b(productList)
                        .a();

        billingClient.i(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void a(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> detailsList) {
                // check billingResult
                // process returned productDetailsList
                try {
                    Logger.logInfo("doPurchaseInNewVer queryProductDetailsAsync code: " + billingResult.b() + ",getDebugMessage:" + billingResult.a());
                    // This fallback is checked before the empty-list test, so an unsupported
                    // feature never reports -102.
                    if (billingResult.b() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                        // 不支持该功能时改用旧版购买逻辑
                        doPurchaseInOldVer(orderSkuId, skuType, orderId, channel);
                    } else if (detailsList == null || detailsList.isEmpty()) {
                        Logger.logInfo("doPurchaseInNewVer queryProductDetailsAsync detailsList is null or empty!!!! ");
                        reportEvokeFailure(orderSkuId, -102, "PURCHASE_EMPTY_LIST");
                        payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    } else if (billingResult.b() != BillingClient.BillingResponseCode.OK) {
                        Logger.logInfo("doPurchaseInNewVer queryProductDetailsAsync code is not ok!!!! ");
                        reportEvokeFailure(orderSkuId, -104, "queryProductDetailsAsync wrong code " + billingResult.b());
                        payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    } else {
                        // activity对象可能已被回收，尝试重新获取
                        if (activityRef == null || activityRef.get() == null) {
                            // 尝试从监听器中获取activity
                            Activity activity = payListener.getActivity();
                            Logger.logInfo("doPurchaseInNewVer mActivityRef 对象丢失，重新获取：" + activity);
                            if (activity != null) {
                                activityRef = new WeakReference<>(activity);
                            }
                        }
                        // Checked again after the fallback, because getActivity may also return
                        // null. Without an activity the flow cannot be launched.
                        if (activityRef == null || activityRef.get() == null) {
                            Logger.logInfo("doPurchaseInNewVer queryProductDetailsAsync Activity is null!!!! ");
                            reportEvokeFailure(orderSkuId, -103, "NULL_ACTIVITY");
                            payListener.onError(GoogleBillingListenerTag.PURCHASE);
                        } else {
                            // The listener receives the whole list, but only its first entry is
                            // bought.
                            payListener.onQuerySuccess(skuType, detailsList);
                            ProductDetails productDetails = detailsList.get(0);
                            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                            productDetailsParamsList.add(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .c(productDetails)
                                            .a()
                            );

                            // The '@' joins channel and player id. A channel that itself contains
                            // '@' moves the player id, so "a@b" with "p9" gives "a@b@p9" and
                            // element 1 is "b", which fails the player check.
                            BillingFlowParams billingFlowParams = BillingFlowParams.a()
                                    .e(productDetailsParamsList)
                                    .c(orderId)
                                    .d(channel + "@" + playerId)
                                    .a();

                            // 更新对象 信息
                            JSONObject buynfo = buyExtraData.get(orderSkuId);
                            // The new path fills in only name, code and price. goods_origin_price
                            // and gp_original_json stay unset, unlike the old path.
                            if (buynfo != null) {
                                try {
                                    buynfo.put("goods_name", productDetails.g());
                                    buynfo.put("goods_code", productDetails.c().c());
                                    buynfo.put("goods_price", productDetails.c().a());
                                } catch (Exception ignore) {
                                }
                            }

                            // Launch the billing flow
                            BillingResult launchResult = billingClient.g(activityRef.get(), billingFlowParams);
                            Logger.logInfo("doPurchaseInNewVer launchBillingFlow getResponseCode:" + launchResult.b() + ", getDebugMessage:" + launchResult.a());
                            // 结果由 onPurchasesUpdated 处理，这里只记录拉起成功
                            reportEvoke(orderSkuId);
                        }
                    }
                } catch (Exception ex) {
                    // Also catches exceptions thrown by listener callbacks inside this block. The
                    // message is what tells them apart from the wrong-code -104 case.
                    reportEvokeFailure(orderSkuId, -104, "PURCHASE queryProductDetailsAsync exp: " + ex.getMessage());
                    payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors doPurchaseInNewVer but has no fallback: the empty-list check still comes before the
     * code check, so a failed query with no details reports -102.
     */
    private void doPurchaseInOldVer(final String orderSkuId, final String skuType, final String orderId, final String channel) {
        List<String> skuList = new ArrayList<>();
        skuList.add(orderSkuId);
        SkuDetailsParams params = SkuDetailsParams.c().b(skuList).c(skuType).a();
        billingClient.n(params, new SkuDetailsResponseListener() {
            @Override
            public void d(BillingResult billingResult, List<SkuDetails> list) {
                try {
                    Logger.logInfo("doPurchaseInOldVer" + " onSkuDetailsResponse code: " + billingResult.b());
                    if (list == null || list.isEmpty()) {
                        Logger.logInfo("doPurchaseInOldVer" + " onSkuDetailsResponse detailsList is null or empty!!!! ");
                        reportEvokeFailure(orderSkuId, -102, "PURCHASE_EMPTY_LIST");
                        payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    } else if (billingResult.b() != BillingClient.BillingResponseCode.OK) {
                        Logger.logInfo("doPurchaseInOldVer" + " onSkuDetailsResponse code is not ok!!!! ");
                        reportEvokeFailure(orderSkuId, -104, "querySkuDetailsAsync wrong code " + billingResult.b());
                        payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    } else {
                        if (activityRef == null || activityRef.get() == null) {
                            // 尝试从监听器中获取activity
                            Activity activity = payListener.getActivity();
                            Logger.logInfo("doPurchaseInOldVer mActivityRef 对象丢失，重新获取：" + activity);
                            if (activity != null) {
                                activityRef = new WeakReference<>(activity);
                            }
                        }
                        if (activityRef == null || activityRef.get() == null) {
                            Logger.logInfo("doPurchaseInOldVer onSkuDetailsResponse Activity is null!!!! ");
                            reportEvokeFailure(orderSkuId, -103, "NULL_ACTIVITY");
                            payListener.onError(GoogleBillingListenerTag.PURCHASE);
                        } else {
                            // Uses the sku-details callback on the listener, so listeners must
                            // handle both the product and the sku forms.
                            payListener.onQuerySkuDetailSuccess(skuType, list);
                            SkuDetails skuDetails = list.get(0);
                            Logger.logInfo("doPurchaseInOldVer " + " 是否找到 SkuDetails对象： " + skuDetails);
                            // Sends the same channel + "@" + playerId string as the new path, so
                            // purchases from either path pass the same player checks.
                            BillingFlowParams flowParams = BillingFlowParams.a()
                                    .f(skuDetails)
                                    .c(orderId)
                                    .d(channel + "@" + playerId)
                                    .a();

                            // 更新对象信息
                            JSONObject buynfo = buyExtraData.get(orderSkuId);
                            if (buynfo != null) {
                                try {
                                    // 动态更新数据
                                    buynfo.put("goods_name", skuDetails.p());
                                    buynfo.put("goods_code", skuDetails.m());
                                    buynfo.put("goods_price", skuDetails.k());
                                    buynfo.put("goods_origin_price", skuDetails.i());
                                    buynfo.put("gp_original_json", skuDetails.h());
                                } catch (Exception ignore) {
                                }
                            }

                            // Launch the billing flow
                            BillingResult launchResult = billingClient.g(activityRef.get(), flowParams);
                            Logger.logInfo("doPurchaseInOldVer" + " launchBillingFlow " + " getResponseCode:" + launchResult.b() + ", DebugMessage " + launchResult.a());
                            // 结果由 onPurchasesUpdated 处理，这里只记录拉起成功
                            reportEvoke(orderSkuId);
                        }
                    }
                } catch (Exception ex) {
                    reportEvokeFailure(orderSkuId, -104, "querySkuDetailsAsync exp:" + ex);
                    payListener.onError(GoogleBillingListenerTag.PURCHASE);
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Used only by confirmSubs. The result is only logged, and nothing reaches the listener.
     */
    private AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void f(@NonNull BillingResult billingResult) {
            Logger.logInfo("onAcknowledgePurchaseResponse  :" + billingResult.b());
        }
    };

    /**
     * A public entry point. It needs build() to have run and a listener to be set. The final
     * outcome arrives through the listener, not as a return value.
     */
    public void purchaseInApp(String orderSkuId, String orderId, String channel) {
        purchase(orderSkuId, BillingClient.SkuType.INAPP, orderId, channel);
    }

    public void purchaseSubs(String orderSkuId, String orderId, String channel) {
        purchase(orderSkuId, BillingClient.SkuType.SUBS, orderId, channel);
    }


    //region 异步方法查询商品信息

    /**
     * 获取可消耗商品的商品信息
     */
    protected void queryInventoryInApp() {
        queryInventory(BillingClient.SkuType.INAPP);
    }

    /**
     * 获取订阅商品的商品信息
     *
     * @param tag
     */
    private void queryInventorySubsByTag(String tag) {
        queryInventory(BillingClient.SkuType.SUBS);
    }


    /**
     * Public wrapper for a subscription details query over the ids given to setSkus.
     */
    public void queryInventorySubs() {
        queryInventory(BillingClient.SkuType.SUBS);
    }

    /**
     * @param skuType SUBS = "subs";   INAPP = "inapp";
     */
    private void queryInventory(final String skuType) {
        // When the client is not ready this reports QUERY without reconnecting. The query covers
        // every configured id of the requested type. When none are configured it returns without
        // any callback, and otherwise it chooses the new or old API the same way doPurchase does.
        Logger.logInfo("GooglePay queryInventory .....");
        //判断BillingClient是否断开
        if (!isBillingReady()) {
            payListener.onError(GoogleBillingListenerTag.QUERY);
            return;
        }
        //获取商品详情的SDK所需入参 --定义
        List<String> skuList = new ArrayList<>();
        //判断是内购还是订阅
        if (skuType.equals(BillingClient.SkuType.INAPP) && inAppSkus.length > 0) {
            // 添加商品id
            Collections.addAll(skuList, inAppSkus);
        }

        // Only one of the two checks can match, because skuType equals exactly one of the two
        // constants.
        if (skuType.equals(BillingClient.SkuType.SUBS) && subsSkus.length > 0) {
            Collections.addAll(skuList, subsSkus);
        }
        if (skuList.isEmpty()) {
            return;
        }
        // On OK the listener gets the whole list. Any other code goes to onFail with the QUERY
        // tag.
        if (billingClient.e(BillingClient.FeatureType.PRODUCT_DETAILS).b() == BillingClient.BillingResponseCode.OK) {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String skuId : skuList) {
                productList.add(QueryProductDetailsParams.Product.a().b(skuId).c(skuType).a());
            }
            billingClient.i(QueryProductDetailsParams.a().b(productList).a(), new ProductDetailsResponseListener() {
                @Override
                public void a(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                        payListener.onQuerySuccess(skuType, list);
                    } else {
                        payListener.onFail(GoogleBillingListenerTag.QUERY, billingResult.b());
                    }
                }
            });
        } else {
            billingClient.n(SkuDetailsParams.c().b(skuList).c(skuType).a(), new SkuDetailsResponseListener() {
                @Override
                public void d(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                        payListener.onQuerySkuDetailSuccess(skuType, list);
                    } else {
                        payListener.onFail(GoogleBillingListenerTag.QUERY, billingResult.b());
                    }
                }
            });
        }
    }

    /**
     * Confirms (acknowledges) this player's unacknowledged subscription to skuId once it is
     * delivered; Google refunds a subscription that stays unacknowledged.
     */
    public void confirmSubs(final String skuId) {
        // Reports with the QUERY tag, not a separate tag, when the client is not ready.
        if (!isBillingReady()) {
            payListener.onError(GoogleBillingListenerTag.QUERY);
            return;
        }
        billingClient.l(QueryPurchasesParams.a().b(BillingClient.SkuType.SUBS).a(), new PurchasesResponseListener() {
            @Override
            public void b(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // Acknowledges only purchased items whose m() is false, whose f() ids contain
                // skuId, and whose split string passes the same player test used in
                // purchasesUpdatedListener.
                for (Purchase purchase : list) {
                    String[] playerInfo = purchase.a() == null ? new String[0] : purchase.a().b().split("@");
                    if (purchase.g() == Purchase.PurchaseState.PURCHASED && !purchase.m() && purchase.f().contains(skuId)
                            && (playerInfo.length <= 1 || playerInfo[1].equals(playerId))) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.i()).build(), acknowledgeListener);
                    }
                }
            }
        });
    }

    //endregion

    //region 异步方法去获取 订单集合

    /**
     * 可异步 查询 可消耗商品
     */
    private void queryInAppPurchases() {
        queryPurchases(BillingClient.SkuType.INAPP);
    }

    /**
     * 可异步查询 订阅性商品
     */
    private void querySubsPurchases() {
        queryPurchases(BillingClient.SkuType.SUBS);
    }


    /**
     * 获取 正在充值的订单 方法
     */
    private void queryPurchases(final String skuType) {
        // Runs only when the client is ready. Otherwise it just logs, with no callback and no
        // reconnect.
        boolean bReady = isBillingReady();
        Logger.logInfo("GooglePay queryPurchasesUpdate ....., sPlayerId:" + playerId + ",billingClient ready:" + bReady);
        //判断BillingClient是否断开
        if (bReady) {
            // 按商品类型查询订单
            billingClient.l(QueryPurchasesParams.a().b(skuType).a(), new PurchasesResponseListener() {
                @Override
                public void b(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                    // An empty list does nothing. With OK, purchased items whose m() is false are
                    // checked. With ITEM_ALREADY_OWNED, every purchase is consumed.
                    if (list != null && !list.isEmpty()) {
                        //判断是否获取成功
                        int responseCode = billingResult.b();
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            for (Purchase purchase : list) {
                                // 只处理已购买且未确认的订单
                                final String purchaseOrderId = purchase.a() == null ? null : purchase.a().a();
                                Logger.logInfo("订单更新 queryPurchasesUpdate  :" + purchase.g() + "， identifi:" + purchaseOrderId);
                                if (purchase.g() == Purchase.PurchaseState.PURCHASED
                                        && !purchase.m()
                                ) {
                                    // 获取商品id
                                    List<String> skuIdList = purchase.l();
                                    if (skuIdList == null || skuIdList.isEmpty()) {
                                        skuIdList = purchase.f();
                                    }
                                    // Falls back to "" when no ids exist. The value is only logged
                                    // here.
                                    final String purchaseSkuId = (skuIdList != null && skuIdList.size() > 0)
                                            ? skuIdList.get(0) : "";
                                    Logger.logInfo("订单更新  -------   queryPurchasesUpdate  -------");
                                    Logger.logInfo("      purchase.getSkus:" + purchase.l());
                                    Logger.logInfo("  purchase.getProducts:" + purchase.f());
                                    Logger.logInfo("  waitCheckPurseResult:" + waitCheckPurseResult);
                                    Logger.logInfo("       purchaseOrderId:" + purchaseOrderId);
                                    Logger.logInfo("    curPurchaseOrderId:" + curPurchaseOrderId);
                                    Logger.logInfo("         purchaseSkuId:" + purchaseSkuId);
                                    Logger.logInfo("      curPurchaseSkuId:" + curPurchaseSkuId);
                                    // Settles the order that purchasesUpdatedListener left
                                    // pending. For example, if order "o1" got an owned callback
                                    // with an empty list, and within 2.5 s this finds a purchase
                                    // whose a().a() is "o1", the purchase is consumed and reported
                                    // as a success against curPurchaseSkuId, and clearing the flag
                                    // stops the delayed failure.
                                    if (waitCheckPurseResult
                                            && curPurchaseOrderId != null && purchaseOrderId != null
                                            && curPurchaseOrderId.equals(purchaseOrderId)
                                    ) {
                                        //消耗并传递至客户端
                                        Logger.logInfo("queryPurchasesUpdate, 当前交易在回单中已经存在, 走否走正常发货流程 waitCheckPurseResult: " + waitCheckPurseResult);
                                        if (waitCheckPurseResult) {
                                            waitCheckPurseResult = false;
                                            doConsumeAsync(purchase.i());
                                            reportPurchaseSuccess(curPurchaseSkuId, purchase.c());
                                            payListener.onPurchaseSuccess(BillingClient.SkuType.INAPP, purchase);
                                        } else {
                                            payListener.onHaveDeliveryOrder(skuType, purchase);
                                        }
                                        curPurchaseSkuId = null;
                                        curPurchaseOrderId = null;
                                    } else {
                                        // 只处理属于当前玩家的订单
                                        String[] playerInfo = purchase.a() == null ? new String[0] : purchase.a().b().split("@");
                                        // Other open purchases are forwarded only when they have
                                        // no player part or belong to this player. They are not
                                        // consumed here.
                                        if (playerInfo != null && (playerInfo.length <= 1 || playerInfo[1].equals(playerId))) {
                                            payListener.onHaveDeliveryOrder(skuType, purchase);
                                        }
                                    }
                                }
                            }
                        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            // 直接消耗
                            for (Purchase purchase : list) {
                                // Consumed whatever their state or owner, and nothing reaches the
                                // listener.
                                doConsumeAsync(purchase.i());
                            }
                        }
                    }
                }
            });
        }
    }

    //endregion

    //region 监听  粘合  &  释放

    public GooglePay build(final Activity activity) {
        // Replaces the weak activity reference and creates the client on the first call only, so
        // later calls reuse the client built with the first activity. If the client is ready it
        // queries in-app details. Otherwise it starts a connection with no callbacks, and no
        // inventory query follows. Returns the singleton so calls can be chained.
        Logger.logInfo("GooglePay build .....");
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = new WeakReference<>(activity);
        if (billingClient == null) {
            billingClientBuilder = BillingClient.h(activity).c();
            billingClient = billingClientBuilder.d(purchasesUpdatedListener).a();
        } else {
            billingClientBuilder.d(purchasesUpdatedListener);
        }
        // 未连接时建立连接
        if (isBillingReady()) {
            // Same object as this. The query needs configured in-app ids, or it returns without a
            // callback.
            GooglePay.getInstance().queryInventoryInApp();
        } else {
            connectBilling(null, null);
        }

        return GooglePay.getInstance();
    }

    /**
     * Only in-app purchases are queried, so open subscriptions are not checked here.
     */
    public void queryAllPurchases() {
        queryInAppPurchases();
    }

    // 释放 billingClientBuilder、连接与 activity 引用
    public void release() {
        // Clears the update listener on the builder and drops the builder. The client itself is
        // ended through endConnection.
        if (billingClientBuilder != null) {
            billingClientBuilder.d(null);
            billingClientBuilder = null;
        }
        endConnection();
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public static void endConnection() {
        // Ends and drops the client only when f() returns true. A client that is not ready stays,
        // and build() reuses it instead of creating a new one.
        if (billingClient != null && billingClient.f()) {
            billingClient.c();
            billingClient = null;
        }
    }
    //endregion
}
