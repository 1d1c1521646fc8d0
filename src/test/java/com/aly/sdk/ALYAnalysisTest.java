package com.aly.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.aly.account.ALYLogin;
import com.aly.analysis.sdk.api.SdkApi;
import com.aly.analysis.utils.PrefUtils;
import com.aly.zflog.ZFLogReport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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
 * Each job through the facade, called as AlyAnalyticsHelper calls it, against the stand-in server.
 * The engine is a process-wide singleton: each test starts it afresh as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public class ALYAnalysisTest {
    private AlyAnalyticsServer server;
    private Application app;
    private final List<String> initResults = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AlyAnalyticsServer();
        System.setProperty("aly.server.url", server.url());
        app = RuntimeEnvironment.getApplication();
        // no Play services here: the advertising id lookup finds none
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initOpensDatabaseSavesConfigAndFetchesUserId() throws Exception {
        server.adTypes.put("banner", true);
        server.adTypes.put("video", false);
        initAsTheGameDoes();

        await(() -> initResults.contains("ok:u1"));
        assertEquals("app1", server.requestsTo("init").get(0).get("pid"));
        assertEquals("google", server.requestsTo("userId").get(0).get("channel"));
        assertTrue(app.getDatabasePath(StringRegistry.DB_NAME_PREFIX + app.getPackageName() + ".db").exists());
        assertTrue(engine().isAdTypeEnabled("banner"));
        assertFalse(engine().isAdTypeEnabled("video"));
        assertEquals("u1", PrefUtils.getString(StringRegistry.KEY_USER_ID));
        assertEquals("u1", ALYAnalysis.getUserId());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(StringRegistry.ACTION_USER_ID, broadcast.getAction());
        assertEquals("u1", broadcast.getStringExtra(StringRegistry.EXTRA_USER_ID));
    }

    @Test
    public void initWithoutNetworkReportsNoNetwork() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        initAsTheGameDoes();

        assertEquals("fail:no network", initResults.get(0));
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void eventsAreKeptUntilInitThenStoredUploadedAndRetried() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("U", "p1");
        ALYAnalysis.log("T0F", map);
        map.put("ta_use_time", "5");
        initAsTheGameDoes();

        await(() -> eventNames().contains("T0F") && eventNames().contains("T01"));
        JSONObject early = server.events.get(eventNames().indexOf("T0F"));
        assertEquals("{\"U\":\"p1\"}", early.getJSONObject("params").toString());
        assertEquals("u1", early.getString("token"));
        await(() -> rows("1=1") == 0);

        server.failUploads = 1;
        ALYAnalysis.log("T02", "9");
        await(() -> rows("sendState='1' AND failtime=1") == 1);
        assertFalse(eventNames().contains("T02"));

        // the sending loop tries again
        ShadowLooper.idleMainLooper(ServiceManager.SYNC_INTERVAL, TimeUnit.MILLISECONDS);
        await(() -> eventNames().contains("T02"));
        await(() -> rows("1=1") == 0);
    }

    @Test
    public void sessionStartIsRecordedAndRefreshedWhenExpired() throws Exception {
        initAsTheGameDoes();
        await(() -> engine().getConfig().installTime > 0);
        assertTrue(PrefUtils.getLong(StringRegistry.KEY_SESSION_START) > 0);
        assertFalse(engine().isSessionExpired());

        engine().getConfig().installTime = System.currentTimeMillis() - 6 * 3600 * 1000L;
        assertTrue(engine().isSessionExpired());
        SdkApi.refreshSession();
        assertFalse(engine().isSessionExpired());
    }

    @Test
    public void disabledPrivacyAccessPersistsAndKeepsDeviceIdsOut() throws Exception {
        initAsTheGameDoes();
        await(() -> initResults.contains("ok:u1"));
        assertTrue(server.requestsTo("init").get(0).containsKey("android_id"));

        ALYAnalysis.disableAccessPrivacyInformation();
        newProcess();
        initAsTheGameDoes();
        assertTrue(engine().isPrivacyInfoDisabled());
        await(() -> server.requestsTo("userId").size() == 2);
        Map<String, String> request = server.requestsTo("userId").get(1);
        assertFalse(request.containsKey("android_id"));
        assertFalse(request.containsKey("gaid"));
    }

    @Test
    public void appsFlyerIdIsSentOnceForTheSameId() throws Exception {
        initAsTheGameDoes();
        await(() -> initResults.contains("ok:u1"));
        ALYAnalysis.setAFId("af-1");
        await(() -> server.requestsTo("sendAFId").size() == 1);
        ALYAnalysis.setAFId("af-1");
        await(() -> server.requestsTo("sendAFId").size() == 2);

        List<Map<String, String>> sent = server.requestsTo("sendAFId");
        assertEquals("af-1", sent.get(0).get("afid"));
        assertEquals("u1", sent.get(0).get("token"));
        assertEquals("app1", sent.get(0).get("pid"));
        assertNull(sent.get(1).get("afid"));
    }

    @Test
    public void abTestAndConversionQueriesAnswerTheirServices() throws Exception {
        server.conversions.put("campaign=deeplink", "game://lobby");
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("campaign", "deeplink");
        // AppsFlyer's conversion data, as AlyAnalyticsHelper.flushPendingParams hands it on before
        // init: kept, and sent once the engine has started
        ALYAnalysis.setConversionData(conversion);
        initAsTheGameDoes();
        await(() -> server.requestsTo("conversion").size() == 1);
        assertEquals("Conversion", server.requestsTo("conversion").get(0).get("type"));
        assertEquals("campaign=deeplink", server.requestsTo("conversion").get(0).get("key"));
        await(() -> initResults.contains("ok:u1"));

        List<String> answers = new CopyOnWriteArrayList<>();
        engine().registerDataListener("u1", new Answer("ab", answers));
        engine().getConversionDataAsync(conversion, new Answer("link", answers));
        conversion.put("campaign", "other");
        engine().getConversionDataAsync(conversion, new Answer("unknown", answers));
        await(() -> answers.size() == 3);

        assertTrue(answers.contains("ab:B") || answers.contains("ab:A"));
        assertTrue(answers.contains("link:game://lobby"));
        assertTrue(answers.contains("unknown:fail"));
        assertEquals("Deeplink", server.requestsTo("conversion").get(1).get("type"));
    }

    @Test
    public void loginsAndPurchaseReceiptsReachTheServer() throws Exception {
        initAsTheGameDoes();
        ALYLogin.guestLogin("p7");
        ALYLogin.facebookLogin("p8", "", "fb-token");
        ZFLogReport.logReport("p8", "{\"orderId\":\"GPA.1\"}", "sig==");

        await(() -> eventNames().lastIndexOf("login") > eventNames().indexOf("login"));
        JSONObject guest = server.events.get(eventNames().indexOf("login")).getJSONObject("params");
        JSONObject facebook = server.events.get(eventNames().lastIndexOf("login")).getJSONObject("params");
        assertEquals("guest", guest.getString("type"));
        assertEquals("p7", guest.getString("U"));
        assertEquals("facebook", facebook.getString("type"));
        assertEquals("fb-token", facebook.getString("token"));
        assertEquals("p8", engine().getCustomerId());
        await(() -> server.requestsTo("zflog").size() == 1);
        Map<String, String> receipt = server.requestsTo("zflog").get(0);
        assertEquals("{\"orderId\":\"GPA.1\"}", receipt.get("receipt"));
        assertEquals("sig==", receipt.get("signature"));
        assertEquals("p8", receipt.get("U"));
    }

    /** ALYAnalysis calls of AlyAnalyticsHelper.init, in its order. */
    private void initAsTheGameDoes() {
        ALYAnalysis.init(app, "app1", "google", new ALYAnalysis.TasdkinitializdListener() {
            @Override
            public void onSuccess(String s) {
                initResults.add("ok:" + s);
            }

            @Override
            public void onFail(String s) {
                initResults.add("fail:" + s);
            }
        });
        assertEquals(ALYAnalysis.getOpenId(app), ALYAnalysis.getOpenId(app));
        ALYAnalysis.log("T01");
    }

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

    private List<String> eventNames() {
        List<String> names = new CopyOnWriteArrayList<>();
        for (JSONObject e : server.events) names.add(e.optString("name"));
        return names;
    }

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

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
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
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(engine(), f.get(fresh));
        }
        set(PrefUtils.class, null, "prefs", null);
        set(ALYAnalysis.class, null, "pendingConversionData", null);
        set(ServiceManager.class, ServiceManager.getInstance(), "running", false);
    }

    private static void set(Class<?> cls, Object target, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
