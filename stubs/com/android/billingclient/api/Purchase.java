/*
 * Stand-in for Google Play Billing's Purchase (billing service, not rebuilt here), a purchase as the stand-in store records it (JSON), in both naming forms: l() is getSkus, f() getProducts, g() getPurchaseState, a() getAccountIdentifiers, i() getPurchaseToken, c() getOrderId, m() isAcknowledged. No Play key signs it here, so its signature is empty.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String originalJson;
    private final JSONObject json;

    Purchase(String originalJson) {
        this.originalJson = originalJson;
        try {
            this.json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return "";
    }

    public ArrayList<String> getSkus() {
        // Only the single productId field is read, so the list always has one entry, an empty
        // string when the field is absent. Play Billing also reads a productIds array and gives an
        // empty list when neither field is present.
        ArrayList<String> skus = new ArrayList<>();
        skus.add(json.optString("productId"));
        return skus;
    }

    public ArrayList<String> l() {
        return getSkus();
    }

    public List<String> getProducts() {
        return getSkus();
    }

    public List<String> f() {
        return getProducts();
    }

    /** The store's JSON says 0 for purchased and 4 for pending, as Play's does. */
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public int g() {
        return getPurchaseState();
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = json.optString("obfuscatedAccountId", null);
        String profileId = json.optString("obfuscatedProfileId", null);
        return accountId == null && profileId == null ? null : new AccountIdentifiers(accountId, profileId);
    }

    public AccountIdentifiers a() {
        return getAccountIdentifiers();
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public String i() {
        return getPurchaseToken();
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String c() {
        return getOrderId();
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public boolean m() {
        return isAcknowledged();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
