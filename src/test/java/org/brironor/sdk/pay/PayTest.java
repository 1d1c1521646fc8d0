/*
 * Drives the PayAdapter singleton as Lua would, through an SdkListener that records each event as
 * "name args" in a shared list. await polls that list and pumps the main looper. setUp gives every
 * test a fresh activity, started thread handlers, no open billing connection and no pending
 * payloads, because the adapter and the billing connection outlive a single test. connect installs
 * a Play Store package so that attachContext can set up billing. The tests then add products,
 * approve or refuse the next purchase, and read what reached Lua.
 */
package org.brironor.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;

import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.sdk.SdkListener;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Google Play purchases through PayAdapter, the delegate that LuaPay drives, with the stand-in
 * Play Store: its purchase screen closes unpaid unless the test approves the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Static so the anonymous listener and await share one list. await scans it inside
     * synchronized(events), so an event added from another thread cannot break the loop over the
     * list.
     */
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Read on every getChannelName call. Tests assign a new value and then call setListener again
     * before buying, as in the p2 and p3 steps.
     */
    private static String player;
    private final SdkListener lua = new SdkListener() {
        @Override
        public void sendEvent(String function, String args) {
            events.add(function + " " + args);
        }

        @Override
        public String getChannelName() {
            return player;
        }
    };
    private Activity activity;
    private PayAdapter pay;

    @Before
    public void setUp() {
        // A new Cocos2dxActivity for each test, so package-manager changes such as the installed
        // Play Store do not carry over.
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        BaseThreadHelper.initMainHandler();
        BaseThreadHelper.initWorkHandler();
        // Ends any connection an earlier test opened, so attachContext must set up billing again
        // and report the result.
        GooglePay.endConnection();
        events.clear();
        player = "p1";
        pay = PayAdapter.getInstance();
        pay.setListener(lua);
        // Payloads left unanswered by an earlier test would otherwise be sent again and show up as
        // stray onPurchaseSuccess events here.
        pay.pendingPayloads.clear();
    }

    private void connect() throws Exception {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Billing setup fails until this package is installed, as the first step of
        // connectQueryBuyReplyAndConsume shows.
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        pay.attachContext(activity);
        assertEquals("{\"status\":true}", await("onSetupSuccess"));
    }

    /** The first event to Lua with this name (within 5 s), taken off the list; its message. */
    private static String await(String name) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit.
        for (int i = 0; i < 250; i++) {
            synchronized (events) {
                for (String event : events) {
                    if (event.startsWith(name + " ")) {
                        // The method returns straight after the remove, so the loop never goes on
                        // with a changed list. Removing the event also lets a second await with
                        // the same name find the next copy, which the resend test depends on.
                        events.remove(event);
                        return event.substring(name.length() + 1);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + name + " in " + events);
    }

    /**
     * Waits the full time and then requires the list to be empty, so the caller must already have
     * taken every earlier event with await.
     */
    private static void assertNoEvent(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", events.toString());
    }

    @Test
    public void connectQueryBuyReplyAndConsume() throws Exception {
        pay.attachContext(activity);
        // Before connect, no Play Store package is installed, so setup fails with responseCode 3.
        assertEquals("{\"responseCode\":3}", await("onSetupFail"));
        connect();

        BillingClient.addProduct("gems.499", "inapp", "Gems", "$4.99", "USD");
        // Ids are joined with '#'. Only gems.499 was added, so only it is expected in
        // productDetailsCache; the unknown coins.99 raises no error event here.
        pay.callExtend("gems.499#coins.99", null);
        assertEquals("Gems", pay.productDetailsCache.get("gems.499").getTitle());

        pay.submitRoleData("gems.499", "order-1", "shop");
        // Without approveNextPurchase, the purchase screen closes unpaid and Lua gets PURCHASE
        // with responseCode 1.
        assertEquals("{\"tag\":\"PURCHASE\",\"responseCode\":1}", await("onPayFail"));

        BillingClient.approveNextPurchase();
        pay.submitRoleData("gems.499", "order-2", "shop");
        JSONObject paid = new JSONObject(await("onPurchaseSuccess"));
        assertEquals("gems.499", paid.getString("sku_id"));
        assertEquals("$4.99", paid.getString("goods_price"));
        JSONObject purchase = paid.getJSONObject("sku");
        // The order id travels in the purchase's account id field. The profile id joins the source
        // and the player, so "shop" and "p1" give "shop@p1".
        assertEquals("order-2", purchase.getString("obfuscatedAccountId"));
        assertEquals("shop@p1", purchase.getString("obfuscatedProfileId"));
        // The revenue 4.99 comes from the id's trailing "499", as
        // revenueComesFromTheSkuIdsTrailingDigits shows.
        assertTrue(AppsFlyerLib.sent.toString().contains("af_revenue=4.99"));

        // Lua replies at once: the payload is not sent again
        pay.exit("gems.499");
        // 1300 ms is longer than the 1 s after which an unanswered payload is sent again, so
        // silence here shows the exit reply stopped the resend.
        assertNoEvent(1300);

        // consumed after delivery, the item can be bought again as a new order
        pay.openUrl(purchase.getString("purchaseToken"));
        BillingClient.approveNextPurchase();
        pay.submitRoleData("gems.499", "order-3", "shop");
        assertEquals("order-3", new JSONObject(await("onPurchaseSuccess")).getJSONObject("sku").getString("obfuscatedAccountId"));
    }

    @Test
    public void unfinishedPurchaseIsResentThenRecoveredOnlyForItsPlayer() throws Exception {
        connect();
        BillingClient.addProduct("pack.199", "inapp", "Pack", "$1.99", "USD");
        player = "p2";
        pay.setListener(lua);
        BillingClient.approveNextPurchase();
        pay.submitRoleData("pack.199", "order-9", "shop");
        // await removed this first copy, so the next await can only match the resent one, which
        // must be the same string.
        String payload = await("onPurchaseSuccess");
        // no reply from Lua within 1 s: the payload is sent once more
        assertEquals(payload, await("onPurchaseSuccess"));

        player = "p3";
        pay.setListener(lua);
        // The first onResume may query. Resetting lastQueryTime to 0 makes the second one query as
        // well, in case the first fell within the interval that lastQueryTime tracks.
        pay.onResume();
        pay.lastQueryTime = 0;
        pay.onResume();
        // The owned purchase carries profile "shop@p2", so nothing is delivered to p3 and nothing
        // else arrives.
        assertNoEvent(800);

        player = "p2";
        pay.setListener(lua);
        pay.lastQueryTime = 0;
        pay.onResume();
        // Back as p2, the resumed query finds the owned purchase and hands it to Lua with its type
        // and its original order id.
        JSONObject order = new JSONObject(await("onHaveDeliveryOrder"));
        assertEquals("inapp", order.getString("type"));
        assertEquals("order-9", order.getJSONObject("sku").getString("obfuscatedAccountId"));

        // buying it again while still owned delivers and consumes the owned one
        pay.submitRoleData("pack.199", "order-10", "shop");
        assertEquals("order-9", new JSONObject(await("onPurchaseSuccess")).getJSONObject("sku").getString("obfuscatedAccountId"));
    }

    @Test
    public void queryAndPurchaseErrorsReachLua() throws Exception {
        pay.callExtend("gems.499", null);
        // Before connect, a product query ends in onPayError tagged QUERY.
        assertEquals("{\"tag\":\"QUERY\"}", await("onPayError"));

        connect();
        pay.submitRoleData("unknown.1", "order-x", "shop");
        // A product that was never added cannot be bought: the error is tagged PURCHASE and no
        // success follows.
        assertEquals("{\"tag\":\"PURCHASE\"}", await("onPayError"));
        assertFalse(events.toString().contains("onPurchaseSuccess"));

        // a player id that is still empty: the purchase is delivered all the same
        BillingClient.addProduct("gold.99", "inapp", "Gold", "$0.99", "USD");
        player = "";
        pay.setListener(lua);
        BillingClient.approveNextPurchase();
        pay.submitRoleData("gold.99", "order-y", "shop");
        assertEquals("gold.99", new JSONObject(await("onPurchaseSuccess")).getString("sku_id"));
    }

    @Test
    public void revenueComesFromTheSkuIdsTrailingDigits() {
        // Per these cases, "499" reads as 4.99, "pack.1.99" gives 1.99, and an id without digits
        // gives "0.0".
        assertEquals("4.99", PayAdapter.parseRevenue("pack.499"));
        assertEquals("1.99", PayAdapter.parseRevenue("pack.1.99"));
        assertEquals("0.0", PayAdapter.parseRevenue("gems"));
    }
}
