/*
 * Turns GooglePay billing callbacks into JSON events for the Lua side, sent through PayAdapter's
 * luaListener. It also records product details into PayAdapter's caches. onQuerySuccess and
 * onQuerySkuDetailSuccess fill productDetailsCache and skuDetailsCache. onPurchaseSuccess later
 * reads those caches by sku id to add price, currency and title to the purchase payload and the
 * "shopping" analytics event. Purchase success and failure go through delayed tasks on the work
 * thread pool. Setup and error events are sent at once. Most handlers catch their own exceptions,
 * so a bad purchase string drops that one event.
 */
package org.brironor.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;
import org.brironor.base.lib.utils.NetUtils;
import org.brironor.sdk.SdkListener;
import org.brironor.sdk.analytics.AlyAnalyticsHelper;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.json.JSONObject;

class BillingListener implements PurchaseListener {
  /**
   * Shared adapter state: luaListener, both detail caches, pendingPayloads, playerId and
   * lastQueryTime are read or written here. Every Lua send checks luaListener for null first.
   */
  final PayAdapter payAdapter;

  BillingListener(final PayAdapter payAdapter) {
    this.payAdapter = payAdapter;
  }

  @Override
  public void onBillingServiceDisconnected() {
    Logger.logInfo("onBillingServiceDisconnected监听回调 :");
  }

  /**
   * Sends {"tag": tag} to Lua as PAY_ERROR.
   */
  @Override
  public void onError(GooglePay.GoogleBillingListenerTag tag) {
    Logger.logInfo("onError监听回调:" + tag);
    try {
      JSONObject json = new JSONObject();
      json.put("tag", tag);
      if (payAdapter.luaListener != null) {
        payAdapter.luaListener.sendEvent(SdkListener.PAY_ERROR, json.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The network check is only logged; it does not change what is sent. If the trimmed purchase
   * string is not valid JSON, the JSONObject constructor throws and no HAVE_DELIVERY_ORDER event
   * goes out.
   */
  @Override
  public void onHaveDeliveryOrder(String type, Purchase purchase) {
    boolean isNetworkAvailable = NetUtils.isNetworkAvailable(Cocos2dxActivity.getContext());
    Logger.logInfo("有坏单子监听回调:" + purchase + "," + isNetworkAvailable);
    try {
      JSONObject json = new JSONObject();
      json.put("type", type);
      // 去掉 toString() 前 16 个字符的前缀，剩下的是 JSON
      String skuStr = purchase.toString().substring(16);
      json.put("sku", new JSONObject(skuStr));
      if (payAdapter.luaListener != null) {
        payAdapter.luaListener.sendEvent(SdkListener.HAVE_DELIVERY_ORDER, json.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSetupFail(int responseCode) {
    Logger.logInfo("onSetupFail监听回调:" + responseCode);
    try {
      JSONObject json = new JSONObject();
      json.put("responseCode", responseCode);
      if (payAdapter.luaListener != null) {
        payAdapter.luaListener.sendEvent(SdkListener.SETUP_FAIL, json.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Builds the PURCHASE_SUCCESS payload, records analytics and schedules delivery to Lua. After
   * the try block it reports the purchase to AlyAnalyticsHelper and to PayAdapter.reportPurchase.
   */
  @Override
  public void onPurchaseSuccess(final String type, final Purchase purchase) {
    Logger.logInfo("onPurchaseSuccess 监听回调:" + purchase + ",type:" + type);

    String payload = "";
    try {
      String skuId=null;

      // The sku id comes from getSkus(). If that is empty it comes from getProducts(), and failing
      // both from the "productId" field of the parsed purchase JSON.
      List<String> skus = purchase.getSkus();
      if(skus!=null&&!skus.isEmpty()){
        skuId=skus.get(0);
      }
      if(skuId==null) {
        skus = purchase.getProducts();
        if(skus!=null&&!skus.isEmpty()){
          skuId=skus.get(0);
        }
      }
      Logger.logInfo("onPurchaseSuccess skuid:" + skuId);
      JSONObject json = new JSONObject();
      json.put("type", type);
      String skuString = purchase.toString().substring(16);
      Logger.logInfo("onPurchaseSuccess skuString:" + skuString);
      JSONObject skuObj = new JSONObject(skuString);
      json.put("sku", skuObj);

      if(TextUtils.isEmpty(skuId)) {
        skuId=skuObj.optString("productId");
      }

      ProductDetails productDetails = null;
      SkuDetails skuDetails = null;
      // Lookups are keyed by sku id. A product never returned by a details query has no entry, and
      // its price fields stay empty.
      if(skuId!=null){
        json.put("sku_id", skuId);
        productDetails=payAdapter.productDetailsCache.get(skuId);
        skuDetails = payAdapter.skuDetailsCache.get(skuId);
      }

      json.put("gp_order_id", purchase.getOrderId());
      json.put("gp_original_json", purchase.getOriginalJson());

      String skuPrice = "";
      String skuCode = "";
      String skuTitle = "";
      // SkuDetails wins over ProductDetails. With neither cached, or for a subscription (no
      // one-time offer), price, code and name stay empty strings.
      if (skuDetails != null) {
        skuPrice = skuDetails.getPrice();
        skuCode = skuDetails.getPriceCurrencyCode();
        skuTitle = skuDetails.getTitle();
      } else if (productDetails != null && productDetails.getOneTimePurchaseOfferDetails() != null) {
        skuPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        skuCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        skuTitle = productDetails.getTitle();
      }

      json.put("goods_price", skuPrice);
      json.put("goods_code", skuCode);
      json.put("goods_name", skuTitle);

      // The payload holds type, sku, sku_id (when known), gp_order_id, gp_original_json and the
      // three goods_* fields.
      payload = json.toString();

      String tiptext = null;
      // The "shopping" event is tracked only when account identifiers are present. For example,
      // profile id "shop@123" gives source "shop" and uid "123".
      AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
      if (accountIdentifiers != null) {
        String serverOrderId = accountIdentifiers.getObfuscatedAccountId();
        // The profile id is "source@uid"; with nothing after '@' the uid is "".
        String[] profile = accountIdentifiers.getObfuscatedProfileId().split("@");
        String source = profile[0];
        String socialId = profile.length > 1 ? profile[1] : "";
        Logger.logInfo("onPurchaseSuccess server orderId:" + serverOrderId + ", from source:" + source + ",uid" + socialId);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // Without a sku id the map gets no sku_id and fillExtraData is not called.
        if(skuId!=null) {
          paramMap.put("sku_id", skuId);
          GooglePay.getInstance().fillExtraData(paramMap, skuId);
        }
        paramMap.put("order_id", serverOrderId);
        paramMap.put("entrance", source);
        paramMap.put("uid", socialId);
        paramMap.put("gp_order_id", purchase.getOrderId());
        paramMap.put("gp_original_json", purchase.getOriginalJson());
        Logger.logInfo("onPurchaseSuccess gp_order_id:" + purchase.getOrderId());
        tiptext = type + " 单子 找到 orderid， source:" + source;
        // Price fields are added whenever either details object is cached. For a subscription
        // found only in productDetailsCache they are empty strings.
        if (skuDetails != null || productDetails != null) {
          Logger.logInfo("onPurchaseSuccess find sku detail info, price:" + skuPrice);
          paramMap.put("goods_price", skuPrice);
          paramMap.put("goods_code", skuCode);
          paramMap.put("goods_name", skuTitle);
          tiptext += ", code:" + skuCode;
          tiptext += ", price:" + skuPrice;
        }
        tiptext += ", 有shopping打点";
        ThinkingAnalytics.trackWithMap(null, "shopping", paramMap);
      } else {
        tiptext = type + " 单子 未找到 AccountIdentifiers对象, 无shopping打点 ";
      }
      if (payAdapter.luaListener != null) {
        // The delay is 100 ms. The payload stays pending until Lua replies, and is sent once more
        // if it has not within 1 s.
        if (skuId != null) {
          // One pending payload per sku id: a second purchase of the same sku before Lua answers
          // replaces the first. PayAdapter.exit removes the entry when Lua replies.
          payAdapter.pendingPayloads.put(skuId, payload);
        }
        BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(100).setRunnable(new DeliverPurchaseTask(this, payload, skuId)));
      }

      Logger.logInfo("onPurchaseSuccess, " + tiptext);
      // The tip text is shown as a toast only while logging is enabled. It is posted to the UI
      // thread because the toast is created on the activity.
      if (Logger.isEnabled() && !TextUtils.isEmpty(tiptext)) {
        Context ctx = Cocos2dxActivity.getContext();
        if (ctx instanceof Cocos2dxActivity) {
          ((Cocos2dxActivity) ctx).runOnUiThread(new ToastTask(this, tiptext));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs even when the try block above threw, using the purchase's original JSON and signature.
    if (purchase != null) {
      AlyAnalyticsHelper.logReport(payAdapter.playerId, purchase.getOriginalJson(), purchase.getSignature());
    }

    // This lookup uses only getSkus(). When that list is empty the key is "", no cached details
    // are found, and reportPurchase logs nothing.
    String skuId = "";
    ArrayList<String> skus = purchase.getSkus();
    if (skus != null && !skus.isEmpty()) {
      skuId = skus.get(0);
    }

    // Recording the time makes PayAdapter.onResume skip its purchase query for the next 10
    // seconds.
    payAdapter.lastQueryTime = System.currentTimeMillis();
    payAdapter.reportPurchase(payAdapter.playerId, type, purchase, payAdapter.productDetailsCache.get(skuId));
  }

  /**
   * Caches each product by product id, replacing any earlier entry for the same id. An exception
   * stops the loop, but entries already stored stay.
   */
  @Override
  public void onQuerySuccess(String skuType, List<ProductDetails> list) {
    Logger.logInfo("onQuerySuccess 产品详情查询成功:");
    try {
      Iterator<ProductDetails> iterator = list.iterator();
      while (iterator.hasNext()) {
        ProductDetails details = iterator.next();
        payAdapter.productDetailsCache.put(details.getProductId(), details);
        Logger.logInfo(details.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSetupSuccess() {
    Logger.logInfo("onSetupSuccess监听回调:");
    try {
      JSONObject json = new JSONObject();
      json.put("status", true);
      if (payAdapter.luaListener != null) {
        payAdapter.luaListener.sendEvent(SdkListener.SETUP_SUCCESS, json.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The failure JSON {"tag", "responseCode"} is handed to FailNotifyTask after 100 ms. Whether a
   * Lua listener exists is checked when the task runs, not here.
   */
  @Override
  public void onFail(GooglePay.GoogleBillingListenerTag tag, int responseCode) {
    Logger.logInfo("onFail 监听回调:" + tag + "，responseCode：" + responseCode);
    try {
      JSONObject json = new JSONObject();
      json.put("tag", tag);
      json.put("responseCode", responseCode);
      final String msgtext = json.toString();
      BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(100).setRunnable(new FailNotifyTask(this, msgtext)));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onConsumeSuccess(String purchaseToken) {
    Logger.logInfo("onConsumeSuccess监听回调 :" + purchaseToken);
  }

  /**
   * Returns the Cocos2dx activity, or null when the current context is not one.
   */
  @Override
  public Activity getActivity() {
    Context ctx = Cocos2dxActivity.getContext();
    if (ctx instanceof Cocos2dxActivity) {
      return (Cocos2dxActivity) ctx;
    }
    return null;
  }

  /**
   * Same caching as onQuerySuccess but keyed by getSku() into skuDetailsCache. There is no try
   * block here, so an exception reaches the caller.
   */
  @Override
  public void onQuerySkuDetailSuccess(String skuType, List<SkuDetails> list) {
    Logger.logInfo("onQuerySkuDetailSuccess 商品详情查询成功:");

    Iterator<SkuDetails> iterator = list.iterator();
    while (iterator.hasNext()) {
      SkuDetails details = iterator.next();
      payAdapter.skuDetailsCache.put(details.getSku(), details);
      Logger.logInfo(details.toString());
    }

  }
}
