/*
 * Stand-in for Google Play Billing's BillingClient (billing service, not rebuilt here), with the
 * shortened member names GooglePay calls: h() is newBuilder; the builder's c() is
 * enablePendingPurchases, d() setListener, a() build; the client's p() is startConnection, f()
 * isReady, c() endConnection, e() isFeatureSupported, i() queryProductDetailsAsync, n()
 * querySkuDetailsAsync, g() launchBillingFlow, l() queryPurchasesAsync, b() consumeAsync.
 *
 * It plays the device's Play Store: it connects only where the Play Store app is installed, and
 * answers at once. Its catalogue is empty and every purchase screen is closed unpaid
 * (USER_CANCELED), unless a test's own call lists a product (addProduct) or pays in the next
 * screen (approveNextPurchase). Purchases stay owned until consumed; an owned in-app product
 * can't be bought again (ITEM_ALREADY_OWNED).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class FeatureType {
        public static final String PRODUCT_DETAILS = "productDetails";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    private static final Map<String, ProductDetails> catalogue = new LinkedHashMap<>();
    /** Owned purchases by token, as the store's JSON records. */
    private static final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private static boolean approveNext;
    private static int orders;

    /** A test's own call: lists a product in the store's catalogue. */
    public static synchronized void addProduct(String productId, String type, String title, String price, String currency) {
        catalogue.put(productId, new ProductDetails(productId, type, title, price, currency));
    }

    /** A test's own call: the user pays in the next purchase screen. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    private final Context context;
    private final Builder builder;
    private boolean connected;

    private BillingClient(Builder builder) {
        this.context = builder.context;
        this.builder = builder;
    }

    public static Builder h(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * This ignores the pending-purchases switch, and a() builds with no checks. Play Billing's
         * build() throws IllegalArgumentException when pending purchases were not enabled or no
         * purchases listener was set.
         */
        public Builder c() {
            return this;
        }

        public Builder d(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient a() {
            return new BillingClient(this);
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }

    /**
     * After a successful connection, this never calls the listener's a(). Play Billing calls
     * onBillingServiceDisconnected when its service connection later drops.
     */
    public void p(BillingClientStateListener listener) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            connected = true;
            listener.c(result(BillingResponseCode.OK));
        } catch (PackageManager.NameNotFoundException e) {
            listener.c(result(BillingResponseCode.BILLING_UNAVAILABLE));
        }
    }

    public boolean f() {
        return connected;
    }

    public void c() {
        connected = false;
    }

    /**
     * The feature argument is ignored, so every feature counts as supported once the client is
     * connected. Play Billing answers FEATURE_NOT_SUPPORTED for features the device's Play Store
     * lacks.
     */
    public BillingResult e(String feature) {
        return result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void i(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails details = catalogue.get(product.productId);
                if (details != null && details.type.equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        // When the client is not connected, any catalogue matches still reach the listener
        // alongside SERVICE_DISCONNECTED. Play Billing passes an empty list in that case.
        listener.a(result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), found);
    }

    public void n(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.skus) {
                ProductDetails details = catalogue.get(sku);
                if (details != null && details.type.equals(params.type)) {
                    found.add(new SkuDetails(details));
                }
            }
        }
        // As in i(), matches are still passed on when the client is not connected, where Play
        // Billing gives an empty list with SERVICE_DISCONNECTED.
        listener.d(result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), found);
    }

    public BillingResult g(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<Purchase> purchases = new ArrayList<>();
        int code;
        synchronized (BillingClient.class) {
            for (JSONObject purchase : owned.values()) {
                if (SkuType.INAPP.equals(params.productType) && params.productId.equals(purchase.optString("productId"))) {
                    purchases.add(new Purchase(purchase.toString()));
                }
            }
            if (!purchases.isEmpty()) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
            } else if (approveNext) {
                approveNext = false;
                code = BillingResponseCode.OK;
                purchases.add(new Purchase(newPurchase(activity, params).toString()));
            } else {
                code = BillingResponseCode.USER_CANCELED;
                purchases = null;
            }
        }
        // The purchases listener runs before g() returns. In Play Billing it is called later, once
        // the user leaves the purchase screen.
        builder.listener.e(result(code), purchases);
        return result(BillingResponseCode.OK);
    }

    private static JSONObject newPurchase(Activity activity, BillingFlowParams params) {
        try {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject()
                    .put("orderId", String.format("GPA.0000-0000-0000-%05d", ++orders))
                    .put("packageName", activity.getPackageName())
                    .put("productId", params.productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("obfuscatedAccountId", params.accountId)
                    .put("obfuscatedProfileId", params.profileId)
                    .put("acknowledged", false);
            owned.put(token, purchase);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void l(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (JSONObject purchase : owned.values()) {
                ProductDetails details = catalogue.get(purchase.optString("productId"));
                if (details != null && details.type.equals(params.productType)) {
                    purchases.add(new Purchase(purchase.toString()));
                }
            }
        }
        // Owned purchases are listed even when the client is not connected. Play Billing answers
        // SERVICE_DISCONNECTED with an empty list then.
        listener.b(result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED), purchases);
    }

    /**
     * There is no connection check here. Play Billing answers SERVICE_DISCONNECTED when the client
     * is not ready.
     */
    public void b(ConsumeParams params, ConsumeResponseListener listener) {
        boolean removed;
        synchronized (BillingClient.class) {
            removed = owned.remove(params.purchaseToken) != null;
        }
        listener.h(result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    /**
     * There is no connection check here either, unlike Play Billing, which answers
     * SERVICE_DISCONNECTED when the client is not ready.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        JSONObject purchase;
        synchronized (BillingClient.class) {
            purchase = owned.get(params.purchaseToken);
            if (purchase != null) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        listener.f(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }
}
