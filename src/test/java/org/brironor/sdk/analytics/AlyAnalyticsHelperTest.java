/*
 * Robolectric tests that drive the game's analytics entry points (AlyAnalyticsHelper,
 * AnalyticsEvents and AppsFlyerHelper) against a local AlyAnalyticsServer. They then check what
 * reached that server, the on-device event table and the stored preferences. Work runs on
 * background threads and on the main looper, so checks go through await. await idles the looper
 * and sleeps in turns until its condition holds. AnalysisController is a singleton that outlives a
 * single test. newProcess copies a freshly built instance's fields onto it and clears a few static
 * caches, while stored preferences stay, so a test can model an app restart.
 */
package org.brironor.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.aly.analysis.utils.PrefUtils;
import com.aly.sdk.ALYAnalysis;
import com.appsflyer.AppsFlyerLib;
import com.ms.sdk.MsSDK;
import com.ms.sdk.privacy.PrivacyManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import analytics.abtest.AbTestService;
import analytics.deeplink.DeeplinkService;
import app.controller.AnalysisController;
import app.core.service.ServiceManager;
import app.registry.StringRegistry;
import standin.aly.AlyAnalyticsServer;

/**
 * The ALY analytics calls through the game's own path: AlyAnalyticsHelper (and AnalyticsEvents,
 * AppsFlyerHelper) to the facade ALYAnalysis and its engine, against the stand-in server. The
 * engine is a process-wide singleton: each test starts it afresh as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public class AlyAnalyticsHelperTest {
    /**
     * Created for each test and stopped in tearDown; it records requests by path, for requestsTo,
     * and uploaded events in order, in events.
     */
    private AlyAnalyticsServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new AlyAnalyticsServer();
        // The server's URL is set as the aly.server.url property before any init in the test runs.
        System.setProperty("aly.server.url", server.url());
        app = RuntimeEnvironment.getApplication();
        // no Play services here: the advertising id lookup finds none
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Runs after the server is up, so every test begins with no user id, config, pending
        // conversion data or running sender left by an earlier test.
        newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initSavesConfigFetchesUserIdAndHandsOnTheFirebaseAndAppsFlyerIds() throws Exception {
        server.adTypes.put("banner", true);
        server.adTypes.put("video", false);
        // Read first so that the sendAFId requests can be matched against this exact id.
        String afId = AppsFlyerLib.getInstance().getAppsFlyerUID(app);
        // The first sendAFId request will be refused, so the id has to be sent twice before the
        // frequency check further down can pass.
        server.failAfIds = 1;
        AlyAnalyticsHelper.init(app, "app1", "google");

        // the init listener's hand-ons: the AppsFlyer id, and the Firebase id for later requests
        await(() -> afIds().contains(afId));
        // The Firebase id is waited for in the config's extraParams, where later requests take it
        // from.
        await(() -> engine().getConfig().extraParams != null && engine().getConfig().extraParams.containsKey("firebase_id"));
        assertEquals("u1", AlyAnalyticsHelper.getUserId());
        assertEquals("app1", server.requestsTo("init").get(0).get("pid"));
        assertEquals("google", server.requestsTo("userId").get(0).get("channel"));
        // The event database is named DB_NAME_PREFIX plus the package name plus .db; rows() opens
        // the same path.
        assertTrue(app.getDatabasePath(StringRegistry.DB_NAME_PREFIX + app.getPackageName() + ".db").exists());
        assertTrue(engine().isAdTypeEnabled("banner"));
        assertFalse(engine().isAdTypeEnabled("video"));
        assertEquals("u1", PrefUtils.getString(StringRegistry.KEY_USER_ID));
        // The first broadcast must announce the fetched user id under ACTION_USER_ID.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(StringRegistry.ACTION_USER_ID, broadcast.getAction());
        assertEquals("u1", broadcast.getStringExtra(StringRegistry.EXTRA_USER_ID));

        // refused once, then sent again with the id; the next start reports it without the id
        await(() -> Collections.frequency(afIds(), afId) == 2);
        newProcess();
        AlyAnalyticsHelper.init(app, "app1", "google");
        // After the restart, a sendAFId request with no afid is expected, while the real id's
        // count stays at two.
        await(() -> afIds().contains(null));
        assertEquals(2, Collections.frequency(afIds(), afId));
    }

    @Test
    public void initWithoutNetworkSendsNothing() throws Exception {
        // asked before init (ThinkingData, AIHelp): no id yet, and no failure
        assertEquals("", AlyAnalyticsHelper.getUserId());
        // With no active network the device looks offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AlyAnalyticsHelper.init(app, "app1", "google");
        // Advancing the main looper by one SYNC_INTERVAL gives the periodic sender a chance to
        // run; even so, nothing may reach the server and the id must stay empty.
        ShadowLooper.idleMainLooper(ServiceManager.SYNC_INTERVAL, TimeUnit.MILLISECONDS);

        assertTrue(server.requests.isEmpty());
        assertEquals("", AlyAnalyticsHelper.getUserId());
    }

    @Test
    public void gameEventsAreKeptUntilInitThenStoredUploadedAndRetried() throws Exception {
        // Both events are logged before init, so they must be held until init has a user id. In
        // this first event, uid and user_level are expected to arrive as U and L, and ta_use_time
        // must be dropped.
        AnalyticsEvents.logEvent(app, "logevent_aly", "{\"aly_key\":\"T0F\",\"uid\":\"p1\",\"user_level\":\"3\",\"ta_use_time\":\"5\"}");
        AnalyticsEvents.logEvent(app, "logevent_levelup", "{\"aly_key\":\"T011\",\"aly_f\":\"9\"}");
        AlyAnalyticsHelper.init(app, "app1", "google");

        // The test never logs T01, so its arrival shows that init sends one itself.
        await(() -> eventNames().containsAll(Arrays.asList("T0F", "T011", "T01")));
        // The aly_key becomes the event name, and aly_f 9 becomes the only param, value 9.
        assertEquals("{\"value\":\"9\"}", server.events.get(eventNames().indexOf("T011")).getJSONObject("params").toString());
        JSONObject early = server.events.get(eventNames().indexOf("T0F"));
        assertEquals("p1", early.getJSONObject("params").getString("U"));
        assertEquals("3", early.getJSONObject("params").getString("L"));
        assertFalse(early.getJSONObject("params").has("ta_use_time"));
        // Although it was logged before any id existed, the event carries the token u1 that init
        // fetched.
        assertEquals("u1", early.getString("token"));
        // 1=1 counts every stored event, so zero means every event was uploaded and removed from
        // the table.
        await(() -> rows("1=1") == 0);

        // The next upload is refused.
        server.failUploads = 1;
        AnalyticsEvents.logEvent(app, "logevent_com", "{\"aly_key\":\"T0EE\",\"aly_subKey\":\"level_5\"}");
        // An event with a sub key goes to AppsFlyer at once under that sub key, with empty params,
        // before any ALY upload. AppsFlyerLib.sent holds entries of the form "name params".
        assertTrue(AppsFlyerLib.sent.contains("level_5 {}"));
        // After one refusal the event stays in the table with sendState '1' and failtime 1.
        await(() -> rows("sendState='1' AND failtime=1") == 1);
        // The event is uploaded under its sub key, so its absence shows the refused upload was not
        // counted as sent.
        assertFalse(eventNames().contains("level_5"));

        // the sending loop tries again
        ShadowLooper.idleMainLooper(ServiceManager.SYNC_INTERVAL, TimeUnit.MILLISECONDS);
        await(() -> eventNames().contains("level_5"));
        await(() -> rows("1=1") == 0);
    }

    @Test
    public void sessionTimeIsReportedOnPauseUntilTheGameEndsTheSession() throws Exception {
        AlyAnalyticsHelper.init(app, "app1", "google");
        // init sets sessionStartTime; a fresh session must not count as expired.
        await(() -> engine().getConfig().sessionStartTime > 0);
        assertFalse(engine().isSessionExpired());

        AlyAnalyticsHelper.resetSession(app);
        // Real time has to pass, because the pause below is expected to report one whole second.
        Thread.sleep(1100);
        AlyAnalyticsHelper.onPause(app, "p1");
        // Expected result: the first pause sends a T02 with T 1, the game's own T02 arrives with T
        // 0, and the pause after it sends nothing. That gives the list [1s p1, 0s p1].
        AlyAnalyticsHelper.onResume(app);
        AnalyticsEvents.logEvent(app, "logevent_aly", "{\"aly_key\":\"T02\",\"uid\":\"p1\"}");
        AlyAnalyticsHelper.onPause(app, "p1");
        // Waits until at least two T02 events exist.
        await(() -> eventNames().lastIndexOf("T02") > eventNames().indexOf("T02"));
        // One more sync interval, so that a wrongly sent third T02 would have time to show up
        // before the count.
        ShadowLooper.idleMainLooper(ServiceManager.SYNC_INTERVAL, TimeUnit.MILLISECONDS);
        List<String> sessions = new ArrayList<>();
        for (JSONObject e : server.events) {
            if (e.getString("name").equals("T02")) sessions.add(e.getJSONObject("params").getString("T") + "s " + e.getJSONObject("params").getString("U"));
        }
        // the game's own T02 ends the session: the pause after it reports nothing
        assertEquals("[1s p1, 0s p1]", sessions.toString());

        // a start six hours later begins a new session
        PrefUtils.putLong(StringRegistry.KEY_SESSION_START, System.currentTimeMillis() - 6 * 3600 * 1000L);
        newProcess();
        AlyAnalyticsHelper.init(app, "app1", "google");
        // A second userId request shows that the restarted init ran, and a session that is not
        // expired shows that it began a new session.
        await(() -> server.requestsTo("userId").size() == 2);
        await(() -> !engine().isSessionExpired());
    }

    @Test
    public void refusedPrivacyPersistsKeepsDeviceIdsOutAndDeniesAdPrivacy() throws Exception {
        AlyAnalyticsHelper.init(app, "app1", "google");
        await(() -> server.requestsTo("userId").size() == 1);
        // Privacy is accepted until told otherwise, so the first init sends android_id.
        assertTrue(server.requestsTo("init").get(0).containsKey("android_id"));

        AlyAnalyticsHelper.setPrivacyAccepted(app, false);
        assertEquals(PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied,
                MsSDK.getAccessPrivacyInfoStatus(app, PrivacyManager.AccessPrivacyNameEnum.CCPA));
        assertEquals(PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusDenied,
                MsSDK.getAccessPrivacyInfoStatus(app, PrivacyManager.AccessPrivacyNameEnum.COPPA));
        // The refusal must survive a restart: privacy info is disabled right after init, and the
        // userId request carries neither android_id nor gaid.
        newProcess();
        AlyAnalyticsHelper.init(app, "app1", "google");
        assertTrue(engine().isPrivacyInfoDisabled());
        await(() -> server.requestsTo("userId").size() == 2);
        Map<String, String> request = server.requestsTo("userId").get(1);
        assertFalse(request.containsKey("android_id"));
        assertFalse(request.containsKey("gaid"));

        // Accepting again turns the MsSDK status back to accepted.
        AlyAnalyticsHelper.setPrivacyAccepted(app, true);
        assertEquals(PrivacyManager.AccessPrivacyInfoStatusEnum.AccessPrivacyInfoStatusAccepted,
                MsSDK.getAccessPrivacyInfoStatus(app, PrivacyManager.AccessPrivacyNameEnum.CCPA));
    }

    @Test
    public void appsFlyerConversionDataAndQueriesAnswerTheirServices() throws Exception {
        server.conversions.put("campaign=deeplink&af_status=Non-organic", "game://lobby");
        // AppsFlyer attributes the install before the game's ALY init: its data is kept until then
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game.invalid/open?campaign=deeplink"));
        // The opening link carries campaign=deeplink, which makes up the conversion key above.
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class, open).setup().get();
        AppsFlyerHelper.start(activity, link -> { });
        AlyAnalyticsHelper.init(app, "app1", "google");
        // Conversion data from AppsFlyer, which is started before init, is expected to be sent
        // exactly once after init, with type Conversion.
        await(() -> server.requestsTo("conversion").size() == 1);
        assertEquals("Conversion", server.requestsTo("conversion").get(0).get("type"));
        assertEquals("campaign=deeplink&af_status=Non-organic", server.requestsTo("conversion").get(0).get("key"));
        await(() -> AlyAnalyticsHelper.getUserId().equals("u1"));

        List<String> answers = new CopyOnWriteArrayList<>();
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("campaign", "deeplink");
        // Both answers are recorded in answers; the A/B listener reports its variant, and the two
        // conversion queries report a link or a failure.
        engine().registerDataListener("u1", new Answer("ab", answers));
        engine().getConversionDataAsync(conversion, new Answer("link", answers));
        conversion.put("campaign", "other");
        engine().getConversionDataAsync(conversion, new Answer("unknown", answers));
        await(() -> answers.size() == 3);

        assertTrue(answers.contains("ab:B") || answers.contains("ab:A"));
        assertTrue(answers.contains("link:game://lobby"));
        // A campaign the server does not know must reach onFail, not onSuccess.
        assertTrue(answers.contains("unknown:fail"));
        // The second conversion request is the query itself, sent with type Deeplink.
        assertEquals("Deeplink", server.requestsTo("conversion").get(1).get("type"));
    }

    @Test
    public void loginsAndPurchaseReceiptsReachTheServer() throws Exception {
        AlyAnalyticsHelper.init(app, "app1", "google");
        // login_type 1 is expected to be reported as a guest login, and 2, with its open_token, as
        // a Facebook login carrying that token.
        AnalyticsEvents.logEvent(app, "logevent_login", "{\"login_type\":\"1\",\"uid\":\"p7\"}");
        AnalyticsEvents.logEvent(app, "logevent_login", "{\"login_type\":\"2\",\"uid\":\"p8\",\"open_token\":\"fb-token\"}");
        // logReport takes the customer id, the purchase receipt JSON and its signature; the zflog
        // request must carry all three.
        AlyAnalyticsHelper.logReport("p8", "{\"orderId\":\"GPA.1\"}", "sig==");

        await(() -> eventNames().lastIndexOf("login") > eventNames().indexOf("login"));
        JSONObject guest = server.events.get(eventNames().indexOf("login")).getJSONObject("params");
        JSONObject facebook = server.events.get(eventNames().lastIndexOf("login")).getJSONObject("params");
        assertEquals("guest", guest.getString("type"));
        assertEquals("p7", guest.getString("U"));
        assertEquals("facebook", facebook.getString("type"));
        assertEquals("fb-token", facebook.getString("token"));
        // The Facebook token may reach the server but must never appear in any log line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("fb-token"));
        }
        assertEquals("p8", engine().getCustomerId());
        await(() -> server.requestsTo("zflog").size() == 1);
        Map<String, String> receipt = server.requestsTo("zflog").get(0);
        assertEquals("{\"orderId\":\"GPA.1\"}", receipt.get("receipt"));
        assertEquals("sig==", receipt.get("signature"));
        assertEquals("p8", receipt.get("U"));
    }

    /**
     * Implements both listener types so one class can record any answer as "name:value". onSuccess
     * takes variant, falling back to data, and a parse failure records the exception text, so the
     * answer count still reaches three.
     */
    private static class Answer implements AbTestService, DeeplinkService {
        private final String name;
        private final List<String> answers;

        Answer(String name, List<String> answers) {
            this.name = name;
            this.answers = answers;
        }

        @Override
        public void onSuccess(String data) {
            try {
                JSONObject json = new JSONObject(data);
                answers.add(name + ":" + json.optString("variant", json.optString("data")));
            } catch (Exception e) {
                answers.add(name + ":" + e);
            }
        }

        @Override
        public void onFail(String error) {
            answers.add(name + ":fail");
        }
    }

    /**
     * Returns the afid of every sendAFId request in order, with null where a request had none.
     */
    private List<String> afIds() {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> r : server.requestsTo("sendAFId")) ids.add(r.get("afid"));
        return ids;
    }

    /**
     * The list's positions match server.events, so indexOf and lastIndexOf here pick out the
     * matching JSON event.
     */
    private List<String> eventNames() {
        List<String> names = new CopyOnWriteArrayList<>();
        for (JSONObject e : server.events) names.add(e.optString("name"));
        return names;
    }

    /**
     * Opens the event database read-only for each call and counts the rows matching a raw SQL
     * where clause, closing the database afterwards.
     */
    private int rows(String where) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(StringRegistry.DB_NAME_PREFIX
                + app.getPackageName() + ".db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + StringRegistry.TABLE_EVENTS + " WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    /**
     * Tries up to 300 times. Each round advances the main looper's clock by 20 ms and then sleeps
     * 20 ms of real time for background threads, which comes to at least six seconds of real
     * waiting.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Checked once more, so a condition that never held fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    private static AnalysisController engine() {
        return AnalysisController.getInstance();
    }

    /** Starts the engine's state over, as a new process would; stored preferences stay. */
    private static void newProcess() throws Exception {
        Constructor<AnalysisController> constructor = AnalysisController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AnalysisController fresh = constructor.newInstance();
        for (Field f : AnalysisController.class.getDeclaredFields()) {
            // Static fields are skipped, since the singleton reference itself is static;
            // getInstance keeps returning the same object, now with fresh state.
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(engine(), f.get(fresh));
        }
        set(PrefUtils.class, "prefs", null);
        set(ALYAnalysis.class, "pendingConversionData", null);
        set(AlyAnalyticsHelper.class, "openId", null);
        // The sender is marked as not running, as it would be at a fresh start.
        Field running = ServiceManager.class.getDeclaredField("running");
        running.setAccessible(true);
        running.set(ServiceManager.getInstance(), false);
    }

    /**
     * Sets a static field through reflection, whatever its access.
     */
    private static void set(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
