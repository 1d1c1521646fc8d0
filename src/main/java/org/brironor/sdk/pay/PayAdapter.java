/*
 * Singleton SdkDelegate that routes Lua calls to GooglePay and keeps the state BillingListener
 * shares. attachContext registers the BillingListener, passes the sku lists and builds the billing
 * client on the activity. callExtend, setRoleInfo and the purchase, consume and confirm methods
 * then act through GooglePay. The caches, pendingPayloads, playerId and lastQueryTime are
 * package-visible and are written from billing callbacks and work-pool tasks. onResume uses
 * lastQueryTime and querying to throttle full purchase queries.
 */
package org.brironor.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.Logger;
import org.brironor.sdk.SdkDelegate;
import org.brironor.sdk.SdkListener;
import org.brironor.sdk.analytics.AnalyticsEvents;

public class PayAdapter implements SdkDelegate {
    private static final String TAG = "LuaPay :";

    /**
     * Created lazily by getInstance. onDestroy sets it to null, so the next getInstance builds a
     * fresh adapter with empty caches.
     */
    private static PayAdapter instance;

    private Activity activity;
    private String[] inAppSkuIds;
    private String[] subsSkuIds;
    private boolean setupDone;
    private boolean initDone;
    /**
     * Null until setListener. BillingListener and the delivery tasks read it directly.
     */
    SdkListener luaListener;
    ConcurrentHashMap<String, ProductDetails> productDetailsCache = new ConcurrentHashMap<>(8);
    ConcurrentHashMap<String, SkuDetails> skuDetailsCache = new ConcurrentHashMap<>(8);
    /**
     * Maps sku id to a purchase payload awaiting Lua's reply. Entries are removed by exit or by
     * RemovePendingTask.
     */
    ConcurrentHashMap<String, String> pendingPayloads = new ConcurrentHashMap<>(8);
    String playerId = "";
    public PurchaseListener billingListener = new BillingListener(this);
    /**
     * Milliseconds since the epoch of the last purchase or full query. Zero means none yet, which
     * lets the first eligible resume query at once.
     */
    long lastQueryTime = 0;

    /**
     * True from scheduling a resume query until its delayed task starts. Further resumes return
     * early meanwhile.
     */
    private boolean querying = false;

    public static PayAdapter getInstance() {
        if (instance == null) {
            instance = new PayAdapter();
        }
        return instance;
    }


    @Override
    public void setListener(SdkListener luaInvokeListener) {
        // The listener's channel name is stored as the player id through share.
        luaListener = luaInvokeListener;
        if (luaListener != null) {
            share(luaListener.getChannelName());
        }
    }

    /**
     * Logs nothing when productDetails is null. Any exception, such as a missing one-time offer on
     * an "inapp" product, is swallowed and the event is dropped.
     */
    final void reportPurchase(String playerid, String type, Purchase purchase, ProductDetails productDetails) {
        try {
            Logger.logInfo("onPurchaseSuccessLog skuDetails:" + productDetails + ",type:" + type);
            if (productDetails != null) {
                if ("inapp".equals(type)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_content_id", productDetails.getProductId());
                    if (purchase.getAccountIdentifiers() != null) {
                        // The content type is the part of the profile id before '@'.
                        map.put("af_content_type", purchase.getAccountIdentifiers().getObfuscatedProfileId().split("@")[0]);
                    }
                    // Revenue comes from the product id, not from the store price. The price sent
                    // is the formatted price string, and the currency is always "USD".
                    String cleanRevenue = parseRevenue(productDetails.getProductId());
                    String skuPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    map.put("af_revenue", cleanRevenue);
                    map.put("af_price", skuPrice);
                    map.put("af_currency", "USD");
                    map.put("af_order_id", purchase.getOrderId());
                    Logger.logInfo("onPurchaseSuccess af_revenue:" + cleanRevenue + ", 折扣价 af_price:" + skuPrice);
                    AnalyticsEvents.logPurchase(activity, map);
                } else {
                    // A subscription has no one-time offer, so its price is sent empty.
                    String skuPrice = productDetails.getOneTimePurchaseOfferDetails() == null ? "" : productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_content_id", productDetails.getProductId());
                    map.put("af_revenue", parseRevenue(productDetails.getProductId()));
                    map.put("af_price", skuPrice);
                    map.put("af_currency", "USD");
                    map.put("af_order_id", purchase.getOrderId());
                    AnalyticsEvents.logSubscribe(activity, map);
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Keeps only digits, '.' and ','. For example, "$1,234.50" gives "1,234.50". A null argument
     * throws inside the try block and yields "".
     */
    private String cleanPrice(String param) {
        StringBuilder sb = new StringBuilder();
        try {
            for (char c : param.toCharArray()) {
                if ((c == '.') || (c >= '0' && c <= '9') || (c == ',')) {
                    sb.append(c);
                }
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    // 取商品 id 末尾的数字段，按分换算成金额
    public static String parseRevenue(String skuID) {

        // Example: "gem.499" matches ".499", which becomes "499" and then 499 / 100.0, returned as
        // "4.99". "gem.1.99" gives "199", returned as "1.99". With no match the result is "0.0". A
        // number too large for an int leaves "0".
        Pattern p = Pattern.compile("\\.\\d+.\\d+$|\\.\\d+$");
        Matcher m = p.matcher(skuID);
        List<String> list = new ArrayList<String>();
        while (m.find()) {
            list.add(m.group());
        }
        // Only the last match is used.
        String realPrice = list.size() > 0 ? list.get(list.size() - 1).replace(".", "") : "0";
        String revenue = "0";
        try {
            revenue = String.valueOf(Integer.parseInt(realPrice) / 100.0);
        } catch (Exception e) {
        }
        return revenue;
    }


    /**
     * Lua's confirmSubs: the delivered subscription is confirmed with Google.
     */
    @Override
    public void trackEvent(String skuId) {
        GooglePay.getInstance().confirmSubs(skuId);
    }

    /**
     * Starts a subscription purchase for skuId with the given order id and source.
     */
    @Override
    public void pay(String skuId, String orderId, String source) {
        Logger.logInfo(TAG + "buySubs skuId:" + skuId);
        GooglePay.getInstance().purchaseSubs(skuId, orderId, source);
    }

    /**
     * Starts an in-app purchase for skuId with the given order id and source.
     */
    @Override
    public void submitRoleData(String skuId, String orderId, String source) {
        Logger.logInfo(TAG + "BuyProduct skuId:" + skuId);
        GooglePay.getInstance().purchaseInApp(skuId, orderId, source);
    }

    /**
     * Both arguments are '#'-separated, so "a#b" gives ["a", "b"]. A null or empty argument keeps
     * the previous array. The lists are pushed to GooglePay before the in-app inventory query.
     */
    @Override
    public void callExtend(String inApps, String subs) {
        if (inApps != null && inApps.length() != 0) {
            this.inAppSkuIds = inApps.split("#");
        }
        if (subs != null && subs.length() != 0) {
            this.subsSkuIds = subs.split("#");
        }

        GooglePay googlePay = GooglePay.getInstance();
        GooglePay.setSkus(this.inAppSkuIds, this.subsSkuIds);
        googlePay.queryInventoryInApp();
    }


    /**
     * Lua's reply for a delivered sku. Removing the entry means RemovePendingTask finds nothing
     * and does not resend it.
     */
    @Override
    public void exit(String skuId) {
        if (!TextUtils.isEmpty(skuId)) {
            try {
                pendingPayloads.remove(skuId);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Stored here for analytics and also handed to GooglePay.
     */
    @Override
    public void share(String playerId) {
        this.playerId = playerId;
        GooglePay.setPlayerId(playerId);
    }

    /**
     * Consumes the purchase with this token through GooglePay.
     */
    @Override
    public void openUrl(final String purchaseToken) {
        Logger.logInfo("consumeAsync()");
        GooglePay.getInstance().consume(purchaseToken);
    }

    /**
     * Replaces only the in-app list. It takes effect the next time attachContext or callExtend
     * passes the lists to GooglePay.
     */
    @Override
    public void setRoleInfo(String skuIds) {
        this.inAppSkuIds = skuIds.split("#");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * msg is handed to GooglePay as extra buy data.
     */
    @Override
    public void init(String msg) {
        GooglePay.getInstance().setBuyExtraData(msg);
    }

    /**
     * ctx must be an Activity, or the cast throws. The listener and sku lists are set before
     * build, so setup callbacks find BillingListener registered.
     */
    @Override
    public void attachContext(Context ctx) {
        Logger.logInfo(TAG + "商品初始化");

        this.activity = (Activity) ctx;
        GooglePay googlePay = GooglePay.getInstance();
        googlePay.setPurchaseListener(billingListener);
        GooglePay.setSkus(this.inAppSkuIds, this.subsSkuIds);
        googlePay.build(this.activity);

    }

    /**
     * Releases the billing client and drops the singleton. Later calls through the old reference
     * still use the field values it held.
     */
    @Override
    public void onDestroy() {
        this.activity = null;
        instance = null;
        GooglePay googlePay = GooglePay.getInstance();
        googlePay.release();
    }

    /**
     * Only separates the first resume from later ones.
     */
    private int resumeCount = 0;

    /**
     * The first resume only counts itself. Later ones need an initialized work handler, no query
     * already scheduled and at least 10 s since lastQueryTime. For example, a purchase at t
     * followed by resumes at t+4 s and t+12 s gives one query, at t+12 s. The query runs after a
     * 200 ms delay.
     */
    @Override
    public void onResume() {
        if (this.resumeCount == 0) {
            this.resumeCount++;
        } else {
            if (!BaseThreadHelper.isInitedWorkHandler()) {
                return;
            }
            Logger.logInfo("LuaPay check query, isQuerying " + querying + ", difTime:" + (System.currentTimeMillis() - lastQueryTime));
            if (querying) {
                return;
            }
            if ((System.currentTimeMillis() - lastQueryTime < 10 * 1000)) {
                return;
            }
            querying = true;

            BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable().setDelay(200).setRunnable(new Runnable() {
                @Override
                public void run() {
                    // The time is recorded and the flag cleared before the query starts, so a
                    // resume during it is throttled by time rather than by the flag.
                    lastQueryTime = System.currentTimeMillis();
                    querying = false;
                    Logger.logInfo("LuaPay call queryPurchasesUpdateAll()...");
                    GooglePay googlePay = GooglePay.getInstance();
                    googlePay.queryAllPurchases();
                }
            }));
        }
    }

    @Override
    public void onPause() {
    }

}
