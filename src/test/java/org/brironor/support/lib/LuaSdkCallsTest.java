/*
 * Drives the game's Java side the way Lua does, through GameSupportLib's static calls and
 * protocolInvoke, inside an AppActivity launched under Robolectric, and checks what reaches Lua,
 * the analytics and attribution event lists, the billing library and Android's shadowed services.
 * Events bound for Lua pile up in Cocos2dxLuaJavaBridge.sent, a list that background threads also
 * add to, so every read or removal holds its lock. await takes a matching event off the list, so a
 * later await on the same name finds the next one. setUp empties the list after a short run so
 * start-up events never satisfy an assertion, and tearDown drains BaseThreadHelper's pool so work
 * from one test cannot post events into the next. Time moves only through pass, which advances the
 * main looper's clock and also sleeps so worker threads get real time.
 */
package org.brironor.support.lib;

import static org.brironor.support.lib.GameStartTest.setStatic;
import static org.brironor.support.lib.GameSupportLib.protocolInvoke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import com.appsflyer.AppsFlyerLib;
import com.ms.sdk.SdkTestSupport;

import org.brironor.base.lib.utils.AccessPrivacyInfoManager;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.sdk.ad.AdManager;
import org.brironor.sdk.aihelp.AIHelpManager;
import org.brironor.sdk.analytics.ThinkingAnalytics;
import org.brironor.sdk.login.FacebookLogin;
import org.brironor.sdk.pay.GooglePay;
import org.brironor.sdk.pay.PayAdapter;
import org.brironor.support.lib.download.LuaLoginLink;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK calls that Lua makes through GameSupportLib's methods and protocols, from AppActivity's start. */
@RunWith(RobolectricTestRunner.class)
public class LuaSdkCallsTest {

    /**
     * Kept besides the activity because tests deliver new intents through it (deep links,
     * notification clicks) and pause and resume it.
     */
    private ActivityController<AppActivity> game;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        game = ScriptPlayer.launch();
        activity = game.get();
        GameSupportLib.setInvokeFunction(1);
        // Gives the launch's own work 200 ms of looper time to post its events, so that clearing
        // the list afterwards leaves each test only the events it caused.
        pass(200);
        synchronized (Cocos2dxLuaJavaBridge.sent) {
            Cocos2dxLuaJavaBridge.sent.clear();
        }
    }

    /** Lets the pool's tasks end (within 10 s), so none reaches into the next test. */
    @After
    public void tearDown() throws Exception {
        // threadPool is a private static field, so it is read by reflection with a null receiver;
        // a rename of that field breaks every test here at teardown.
        Field field = BaseThreadHelper.class.getDeclaredField("threadPool");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
        // Each round idles the looper 50 ms and sleeps 10 ms, so 200 rounds give at most 10 s of
        // looper clock but only about 2 s of real sleep; the loop stops early once no task is
        // active and none is queued.
        for (int i = 0; i < 200 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            pass(50);
        }
    }

    /** Lets the main looper's clock and the worker threads run for about this long. */
    private static void pass(long millis) throws InterruptedException {
        // Works in 50 ms slices and rounds up: pass(200) idles four times and sleeps 40 ms in all,
        // pass(75) runs two slices (100 ms of looper time), and pass(0) does nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static String await(String func) throws Exception {
        // Every message contains the empty string, so this matches the first event of that name
        // whatever it carries.
        return await(func, "");
    }

    /** The message of the first event sent to Lua under this name and holding this text (within 10 s), taken off the list. */
    private static String await(String func, String part) throws Exception {
        // The deadline is wall-clock time from nanoTime, independent of the looper clock that pass
        // moves.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            synchronized (Cocos2dxLuaJavaBridge.sent) {
                for (String event : Cocos2dxLuaJavaBridge.sent) {
                    // Each event is a JSON object with string fields func and msg; getString
                    // throws if either is missing, which fails the test rather than skipping the
                    // event.
                    JSONObject json = new JSONObject(event);
                    if (json.getString("func").equals(func) && json.getString("msg").contains(part)) {
                        // Removing inside the for-each is safe here only because the method
                        // returns at once, so the iterator is never advanced after the list
                        // changed.
                        Cocos2dxLuaJavaBridge.sent.remove(event);
                        return json.getString("msg");
                    }
                }
            }
            // Called outside the lock, so worker threads can add their events while the looper
            // moves on.
            pass(50);
            Thread.sleep(20);
        }
        // The failure lists every event that did arrive, to show what came instead.
        throw new AssertionError("no " + func + " in " + Cocos2dxLuaJavaBridge.sent);
    }

    @Test
    public void purchasesThroughLuaWithTheStandInStore() throws Exception {
        // Registers a package with the Play Store's name in the shadow package manager before
        // billing is started.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        // One one-time product and one subscription; the price string given here is what comes
        // back later as goods_price.
        BillingClient.addProduct("coins.299", "inapp", "Coins", "$2.99", "USD");
        BillingClient.addProduct("club.999", "subs", "VIP", "$9.99", "USD");
        GooglePay.endConnection();
        // Resetting the initialized flag makes initAsyn set up again in this test instead of
        // treating setup as already done by an earlier one.
        setStatic(GameSupportLib.class, "initialized", false);
        GameSupportLib.initAsyn("p1", "c1", "http://127.0.0.1:9/ta", "ta-app");
        // Buying only starts after the setup success event, so the later buys don't race the
        // billing connection.
        assertEquals("{\"status\":true}", await("onSetupSuccess"));

        // The uid u7 given at login and the entrance id tied to coins.299 are both expected later,
        // in the purchase payload and in the analytics event.
        protocolInvoke("login_succuss", "{\"uid\":\"u7\",\"type\":1}");
        protocolInvoke("sdk_buy_extra_data", "{\"sku_id\":\"coins.299\",\"entrance_id\":\"shop_top\"}");
        GameSupportLib.initProduceList("coins.299");
        GameSupportLib.loginGooglePay("", "club.999");

        // the store's screen closes unpaid unless the test pays
        GameSupportLib.buyProduct("coins.299", "order-1", "shop");
        // No approval was queued, so this first buy ends as a failure with response code 1 and no
        // success event.
        assertEquals("{\"tag\":\"PURCHASE\",\"responseCode\":1}", await("onPayFail"));

        // The approval covers only the next purchase, which is why it is queued again before the
        // subscription buy.
        BillingClient.approveNextPurchase();
        GameSupportLib.buyProduct("coins.299", "order-2", "shop");
        JSONObject paid = new JSONObject(await("onPurchaseSuccess"));
        assertEquals("$2.99", paid.getString("goods_price"));
        JSONObject purchase = paid.getJSONObject("sku");
        // The order id passed to buyProduct comes back in the purchase's account id field, which
        // is how Lua matches the payment to its order.
        assertEquals("order-2", purchase.getString("obfuscatedAccountId"));
        // the player id from login_succuss, and the extra data from sdk_buy_extra_data
        assertEquals("shop@u7", purchase.getString("obfuscatedProfileId"));
        boolean reported = false;
        // Iterates a copy because the analytics SDK may add events from other threads; |= keeps
        // the result true once any event is a shopping event carrying both the entrance id and the
        // uid.
        for (String event : new ArrayList<>(ThinkingAnalyticsSDK.sent)) {
            reported |= event.startsWith("shopping {") && event.contains("\"entrance_id\":\"shop_top\"") && event.contains("\"uid\":\"u7\"");
        }
        assertTrue(reported);
        // Tells the Java side that Lua has handled coins.299; the final check relies on these
        // replies to stop the payload being sent again.
        protocolInvoke("sdk_pay_reply", "coins.299");
        // Lua asks again for what was paid and not yet consumed
        Field lastQuery = PayAdapter.class.getDeclaredField("lastQueryTime");
        lastQuery.setAccessible(true);
        lastQuery.set(PayAdapter.getInstance(), 0L);
        protocolInvoke("sdk_pay_query_purchase", "");
        // The part argument picks the event for coins.299 among any others under the same name.
        assertEquals("order-2", new JSONObject(await("onHaveDeliveryOrder", "coins.299")).getJSONObject("sku").getString("obfuscatedAccountId"));
        // Consumes by the token taken from the success payload, which is why coins.299 must be
        // absent from the store's lists later.
        GameSupportLib.consumeAsync(purchase.getString("purchaseToken"));

        BillingClient.approveNextPurchase();
        GameSupportLib.buySubs("club.999", "order-3", "shop");
        JSONObject subs = new JSONObject(await("onPurchaseSuccess"));
        assertEquals("subs", subs.getString("type"));
        // The subscription purchase must also reach the attribution SDK's recorded events as
        // af_subscribe.
        assertTrue(AppsFlyerLib.sent.toString().contains("af_subscribe"));
        protocolInvoke("sdk_pay_reply", "club.999");
        GameSupportLib.confirmSubs("club.999");
        pass(300);

        // what the store holds now: the gems consumed, the subscription acknowledged
        final List<String> owned = new ArrayList<>();
        // A new client built straight on the billing library, separate from the game's own, reads
        // what the store holds.
        BillingClient store = BillingClient.h(activity).c().a();
        // Both listener methods do nothing; only what the two query callbacks add to owned is
        // checked.
        store.p(new BillingClientStateListener() {
            @Override
            public void a() {
            }

            @Override
            public void c(BillingResult result) {
            }
        });
        for (String type : new String[]{"inapp", "subs"}) {
            // The assertions right after the loop read owned without waiting, so they rely on the
            // callbacks having run by then.
            store.l(QueryPurchasesParams.a().b(type).a(), (result, list) -> {
                for (com.android.billingclient.api.Purchase p : list) {
                    // Each entry is the product list followed by a space and the value of m(), as
                    // in "[club.999] true".
                    owned.add(p.getProducts() + " " + p.m());
                }
            });
        }
        assertTrue(owned.toString(), owned.contains("[club.999] true"));
        // Checks the whole text, so any entry naming coins.299, whatever its flag, fails the test.
        assertFalse(owned.toString(), owned.toString().contains("coins.299"));
        // Lua replied to both: neither payload is sent again
        pass(1200);
        // After 1.2 s more of looper time no onPurchaseSuccess is in the list, since Lua replied
        // to both purchases.
        assertFalse(Cocos2dxLuaJavaBridge.sent.toString().contains("onPurchaseSuccess"));
    }

    @Test
    public void facebookLoginAndDeepLinksHeldUntilLogin() throws Exception {
        // Logs out and resets LuaLoginLink's statics, so a deep link that arrives now has to be
        // held rather than delivered.
        protocolInvoke("login_out", "");
        setStatic(LuaLoginLink.class, "loggedIn", false);
        setStatic(LuaLoginLink.class, "pendingLinks", null);
        // The link's scheme is the package name, and its query carries act and actval.
        game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getPackageName() + "://game?act=shop&actval=gems")));
        pass(700);
        // An empty list prints as "[]", so nothing at all, link or otherwise, went to Lua while
        // logged out.
        assertEquals("[]", Cocos2dxLuaJavaBridge.sent.toString());

        GameSupportLib.loginFB();
        // The login runs as an activity started for a result, and receiveResult hands back the
        // token, user id and expiry as extras.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.LOGIN", login.intent.getAction());
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "tok1").putExtra("user_id", "f1").putExtra("expires_in", 3600L));
        // Only the token and a type of 2 reach Lua; the user id and expiry are not in the message.
        assertEquals("{\"status\":true,\"token\":\"tok1\",\"type\":2}", await("login_call"));

        protocolInvoke("login_succuss", "{\"uid\":\"u1\",\"type\":2}");
        // The held link is delivered once login_succuss arrives, each query key becoming a field
        // and body holding the raw query.
        assertEquals("{\"act\":\"shop\",\"actval\":\"gems\",\"body\":\"act=shop&actval=gems\"}", await("deeplink_query"));
        game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getPackageName() + "://game?act=mail")));
        // Once logged in a new link goes straight to Lua, and a missing actval leaves no actval
        // key rather than an empty one.
        assertEquals("{\"act\":\"mail\",\"body\":\"act=mail\"}", await("deeplink_query"));

        protocolInvoke("login_out", "");
        // Logout clears the access token, so the next loginFB starts the login screen again rather
        // than reusing it.
        assertNull(FacebookLogin.getAccessToken());
        GameSupportLib.loginFB();
        assertEquals("com.facebook.LOGIN", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** The ad_event_call ids sent to Lua so far, taken off the list; load results left out. */
    private static List<String> adShowEvents() throws Exception {
        List<String> ids = new ArrayList<>();
        synchronized (Cocos2dxLuaJavaBridge.sent) {
            for (String event : Cocos2dxLuaJavaBridge.sent) {
                JSONObject json = new JSONObject(event);
                // Any event that is not ad_event_call maps to an empty id, which passes the filter
                // and shows as an empty entry, failing a list comparison.
                String id = json.getString("func").equals("ad_event_call") ? new JSONObject(json.getString("msg")).getString("e_id") : "";
                if (!id.contains("_load_")) {
                    ids.add(id);
                }
            }
            // Clears every event, load results included, so the next call sees only events sent
            // after this one.
            Cocos2dxLuaJavaBridge.sent.clear();
        }
        return ids;
    }

    private static void clickInLatestAd(int child) {
        // Clicks the child at that index in the dialog most recently shown, through
        // SdkTestSupport.
        SdkTestSupport.click(ShadowDialog.getLatestDialog(), child);
    }

    @Test
    public void adsInitShowAndTheirEvents() throws Exception {
        // Resetting sdkInitialized as well makes sdk_ad_init initialise the ad SDK again instead
        // of skipping it.
        new SdkTestSupport(); // the ad SDK and its server as a fresh process has them
        setStatic(AdManager.class, "sdkInitialized", false);
        assertEquals("", protocolInvoke("sdk_ad_init", "{}"));
        // Waits for both ids to be ready; the asserts after it give a clear failure if the wait
        // gave up.
        SdkTestSupport.waitFor(() -> GameSupportLib.isADReady(1) && GameSupportLib.isADReady(0));
        assertTrue(GameSupportLib.isADReady(1));
        assertTrue(GameSupportLib.isADReady(0));

        assertEquals("", protocolInvoke("ad_event_rd_show", ""));
        pass(300);
        clickInLatestAd(0);
        // The 5.5 s wait comes between the two clicks, and the expected list has reward_ok after
        // the click and before close.
        pass(5500);
        clickInLatestAd(1);
        pass(300);
        assertEquals("[adevent_rd_show, adevent_rd_click, adevent_rd_reward_ok, adevent_rd_close]", adShowEvents().toString());

        // The argument is the placement name passed with the show call; it gives the same show,
        // click, close order but no reward event.
        assertEquals("", protocolInvoke("ad_event_il_show", "default_il"));
        pass(300);
        clickInLatestAd(0);
        pass(300);
        clickInLatestAd(1);
        pass(300);
        assertEquals("[adevent_il_show, adevent_il_click, adevent_il_close]", adShowEvents().toString());
    }

    @Test
    public void sharingMailAndStore() throws Exception {
        // Registers an app for plain-text ACTION_SEND, so there is a target to share to.
        Intent send = new Intent(Intent.ACTION_SEND, null).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, app("com.chat.app"));
        GameSupportLib.systemShare("come play");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the share intent itself is inside it as EXTRA_INTENT,
        // aimed at the registered package.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.chat.app come play", shared.getPackage() + " " + shared.getStringExtra(Intent.EXTRA_TEXT));

        GameSupportLib.fbShare("{\"shareType\":0,\"shareUrl\":\"https://x.example/i\"}");
        // With no package named com.facebook.orca installed, the share sends messenger_not_install
        // with an empty message.
        assertEquals("", await("messenger_not_install"));
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.facebook.orca";
        shadowOf(activity.getPackageManager()).installPackage(messenger);
        GameSupportLib.fbShare("{\"shareType\":0,\"shareUrl\":\"https://x.example/i\"}");
        assertEquals("fb-messenger://share/?link=https://x.example/i", shadowOf(activity).getNextStartedActivity().getDataString());
        GameSupportLib.fbShare("{\"shareUrl\":1}");
        // A number where the url string belongs is reported as a JSON parse error rather than
        // thrown.
        assertEquals("{\"code\":\"json_parse_error\"}", await("share_failed"));

        // no Gmail here: any mail app
        GameSupportLib.postEmail("help@x.example", "Help");
        // postEmail also goes through a chooser, with an ACTION_SENDTO intent inside it carrying
        // the subject.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " Help", mail.getAction() + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT));
        protocolInvoke("post_email", "{\"address\":\"help@x.example\",\"uid\":\"9\",\"coins\":\"120\",\"vip\":\"1\"}");
        mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject carries the uid from the request and the body a coins line with its value;
        // the body ends with a fixed prompt line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("_Android_UID_9_V"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("coins:120\n"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Your message:【Join Club!】\n"));

        String page = "market://details?id=" + activity.getPackageName();
        // The store page resolves only through com.android.vending, so both calls below must aim
        // at that package to be started.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)).setPackage("com.android.vending"), app("com.android.vending"));
        GameSupportLib.openAppStore();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
        // The forced update opens the same store page as openAppStore.
        GameSupportLib.forceUpdateFromAppStore();
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static ResolveInfo app(String packageName) {
        // The shadow package manager returns the entry only with an ActivityInfo giving a package
        // and a class name.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void clipboardAndGallery() throws Exception {
        // copyToClipboard answers 1 and puts the text as the first item of the primary clip.
        assertEquals(1, GameSupportLib.copyToClipboard("code-42"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File image = new File(activity.getFilesDir(), "shot.png");
        // The image file is never created, so saving it to the gallery answers "fail".
        assertEquals("fail", GameSupportLib.saveImageToGallery(image.getPath()));
    }

    @Test
    public void alarmsAddedAndCleared() throws Exception {
        // Exact alarms are allowed first, so scheduling is not refused for lack of that
        // permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // useWeek is 1, idx lists 1 and 2, and the one info entry has alarmId 3, the id checked on
        // the scheduled alarm below.
        assertEquals("", protocolInvoke("sdk_add_notification_alarm",
                "{\"useWeek\":1,\"idx\":[1,2],\"info\":[{\"iType\":2,\"week\":7,\"dt\":60,\"alarmId\":3}]}"));
        // Scheduling runs off the main thread, so this polls up to 50 rounds (2.5 s of looper
        // clock) for the alarm to appear.
        for (int i = 0; i < 50 && shadowOf(alarms).peekNextScheduledAlarm() == null; i++) {
            pass(50);
        }
        // The alarm's PendingIntent uses alarmId as its request code, so 3 here.
        assertEquals(3, shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getRequestCode());
        assertEquals("", protocolInvoke("sdk_clear_notification_alarm", "3"));
        // Clearing with "3" removes that alarm, leaving nothing scheduled.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void aiHelpScreensAndUnreadCount() throws Exception {
        // Both statics are reset so init and the unread polling start again in this test.
        AIHelpManager.initialized = false;
        AIHelpManager.pollingStarted = false;
        protocolInvoke("sdk_ai_help_init", "{\"app_key\":\"k\",\"domain\":\"help.invalid\",\"app_id\":\"a\"}");
        protocolInvoke("sdk_ai_help_show_config", "{\"entrance_id\":\"E1\"}");
        assertEquals("E1", shadowOf(activity).getNextStartedActivity().getStringExtra("entrance_id"));
        // by id only on a newer build than the one named
        protocolInvoke("sdk_ai_help_show_fqa", "{\"version\":\"" + Integer.MAX_VALUE + "\",\"entranceId\":\"E2\"}");
        // With a version of Integer.MAX_VALUE no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        protocolInvoke("sdk_ai_help_show_fqa", "{\"version\":\"0\",\"entranceId\":\"E2\"}");
        // With version "0" the FAQ screen opens for the given entranceId.
        assertEquals("E2", shadowOf(activity).getNextStartedActivity().getStringExtra("entrance_id"));
        protocolInvoke("sdk_ai_help_start_unread_thread", "");
        // Starting the unread thread reports a count of 0 to Lua.
        assertEquals("{\"count\":0}", await("aihelp_unread_msgs"));
    }

    private static boolean tracked(String start, String part) {
        // Iterates a copy because the SDK's list may grow from other threads; events are the event
        // name, a space, then the JSON properties.
        for (String event : new ArrayList<>(ThinkingAnalyticsSDK.sent)) {
            if (event.startsWith(start) && event.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void analyticsAndPrivacy() throws Exception {
        setStatic(GameSupportLib.class, "initialized", false);
        GameSupportLib.initAsyn("p1", "c1", "http://127.0.0.1:9/ta", "ta-app");
        // Gives the asynchronous setup 500 ms before events are logged.
        pass(500);
        protocolInvoke("logevent_thinkdata", "{\"ta_key\":\"spin_done\"}");
        assertTrue(tracked("spin_done {", ""));
        // The second argument does not appear in the event; only the first and third become msg
        // and msg_ext.
        GameSupportLib.logTrackBack("boom", "unused", "at line 3");
        assertTrue(tracked("lua_exp {", "\"msg\":\"boom\",\"msg_ext\":\"at line 3\""));
        // A new intent with a noti_id extra is tracked as a notification click carrying that id.
        game.newIntent(new Intent().putExtra("noti_id", "n5"));
        assertTrue(tracked("notification_click {", "\"noti_id\":\"n5\""));
        protocolInvoke("sdk_set_ab_string", "{\"exp\":\"b\"}");
        // The AB string is returned as it was set.
        assertEquals("{\"exp\":\"b\"}", GameSupportLib.getABString());
        try {
            // Once disabled, logged events are not tracked; the finally block enables tracking
            // again so the setting does not leak into later tests.
            protocolInvoke("logevent_disable_ta", "");
            protocolInvoke("logevent_thinkdata", "{\"ta_key\":\"after_off\"}");
            assertFalse(tracked("after_off {", ""));
        } finally {
            ThinkingAnalytics.setDisabled(false);
        }

        // "0" withdraws and "1" grants privacy acceptance, as read back from
        // AccessPrivacyInfoManager.
        protocolInvoke("sdk_private_data_grant", "0");
        assertFalse(AccessPrivacyInfoManager.isPrivacyAccepted(activity));
        protocolInvoke("sdk_private_data_grant", "1");
        assertTrue(AccessPrivacyInfoManager.isPrivacyAccepted(activity));
    }

    @Test
    public void vibrationAndToast() throws Exception {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator and amplitude control are both reported present.
        shadowOf(vibrator).setHasVibrator(true);
        shadowOf(vibrator).setHasAmplitudeControl(true);
        assertEquals("", protocolInvoke("sound_feedback", "{\"mil\":300,\"amp\":100,\"way\":2}"));
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertEquals("", protocolInvoke("sound_feedback", "{\"mil\":1000,\"amp\":100,\"way\":1}"));
        // With way 1 and mil 1000 the shadow reports 1200 ms, so that way does not pass mil
        // straight through, while way 2 gave exactly 300.
        assertEquals(1200, shadowOf(vibrator).getMilliseconds());

        try {
            // The toast is shown only at debug level 1; the finally block puts level 0 back
            // whether or not the assert passes.
            GameSupportLib.setDebugLogLevel(1);
            protocolInvoke("show_toast_tip", "saved");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("saved", ShadowToast.getTextOfLatestToast());
        } finally {
            GameSupportLib.setDebugLogLevel(0);
        }
        protocolInvoke("show_toast_tip", "quiet");
        shadowOf(Looper.getMainLooper()).idle();
        // At level 0 "quiet" is not shown, so the count stays at the one earlier toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
