/*
 * Starts the game through ScriptPlayer.launch and checks the create path: the key-value store, the
 * work handler, unpacked res and src folders, the report ids, the pre-check query and the SDKs
 * started after consent. It also covers the pre-check answers force_clear and clear_by_user, which
 * open a restart dialog on a newly built AppActivity. The static helpers at the end are shared by
 * the other tests in this package. They are reflection access to static fields and polling loops
 * that idle the main looper between checks.
 */
package org.brironor.support.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Process;
import android.view.View;

import com.google.firebase.FirebaseApp;

import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.KeyValueStore;
import org.brironor.base.lib.utils.ReportParams;
import org.brironor.sdk.ad.AdManager;
import org.brironor.support.lib.download.LuaInvoke;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import standin.precheck.PreCheckServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The game starts from its launcher activity, and Lua is told the layout. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void startRunsTheCreatePathAndTellsLuaTheLayout() throws Exception {
        // Lua's scripts register only once the engine runs, after the activity is created
        setStatic(LuaInvoke.class, "luaReady", false);
        Cocos2dxLuaJavaBridge.sent.clear();
        // a hot update left version 7 of the game's resources
        File manifest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "res/local_manifest/h/project.manifest");
        manifest.getParentFile().mkdirs();
        java.nio.file.Files.write(manifest.toPath(), "{\"version\":\"7\"}".getBytes());
        AppActivity game = ScriptPlayer.launch().get();
        // The pre-check server that launch started; it records queries, and its handle field
        // decides the answer.
        PreCheckServer server = ScriptPlayer.preCheck;

        assertTrue(KeyValueStore.isReady());
        assertTrue(BaseThreadHelper.isInitedWorkHandler());
        // The folders appear asynchronously after create, so the check polls.
        await(() -> new File(game.getFilesDir(), "res").isDirectory() && new File(game.getFilesDir(), "src").isDirectory());
        await(() -> GameSupportLib.getOpenId().equals(ReportParams.buildParams(false).get("oid")));
        assertEquals(GameSupportLib.getID2(), ReportParams.buildParams(false).get("id2"));
        // pf=a, apk_ver=1 matching the game version 1 that GameInfoTest reads, and hot_ver=7 from
        // the manifest written above.
        await(() -> server.queries.stream().anyMatch(q -> q.contains("pf=a") && q.contains("apk_ver=1") && q.contains("hot_ver=7")));
        // consent answered, so Firebase, AppsFlyer and the share listeners started; the ad
        // listener waits for the interstitial "default_il"
        FirebaseApp.getInstance();
        assertEquals("default_il", getStatic(AdManager.class, "placementId"));

        // Nothing reaches Lua before it registers its function; setInvokeFunction(1) releases the
        // held game_layout event.
        assertTrue(Cocos2dxLuaJavaBridge.sent.isEmpty());
        GameSupportLib.setInvokeFunction(1);
        JSONObject layout = new JSONObject(lastLua("game_layout"));
        assertEquals(game.getGLSurfaceView().getWidth(), layout.getInt("width"));
        assertEquals(game.getGLSurfaceView().getHeight(), layout.getInt("height"));
    }

    @Test
    public void forceClearAnswerOpensTheRestartDialogThatClearsTheResources() throws Exception {
        ScriptPlayer.launch();
        PreCheckServer server = ScriptPlayer.preCheck;
        // ScriptPlayer.preCheck lasts across tests, so finally sets the answer back to "".
        server.handle = "force_clear";
        try {
            // A newly built activity runs its own pre-check, which now gets the force_clear
            // answer.
            AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
            File files = game.getFilesDir();
            File script = write(new File(files, "src/main.lua"));
            File common = write(new File(files, "res/common/a.png"));
            File list = write(new File(files, "res/h_all_files.json"));
            // The clear removes src, res/common and res/h_all_files.json but must keep other
            // folders under res.
            File other = write(new File(files, "res/other/b.png"));
            AlertDialog dialog = awaitDialog();
            // A forced clear offers no cancel button.
            assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(script.exists() || common.exists() || list.exists());
            assertTrue(other.exists());
            // Confirming clears the files and then kills the process.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.handle = "";
        }
    }

    @Test
    public void clearByUserAnswerWhenLuaNeverInitsOffersTheDialogWithCancel() throws Exception {
        ScriptPlayer.launch();
        PreCheckServer server = ScriptPlayer.preCheck;
        Object initialized = getStatic(GameSupportLib.class, "initialized");
        server.handle = "clear_by_user";
        // Cleared to act as if Lua never called initAsyn; the saved value is restored in finally.
        setStatic(GameSupportLib.class, "initialized", false);
        // the last start took 1 ms to init, so the check comes 3.5 s after the start
        KeyValueStore.putLong("init_asyn_use_time", 1);
        try {
            AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
            File script = write(new File(game.getFilesDir(), "src/main.lua"));
            AlertDialog dialog = awaitDialog();
            // This answer shows cancel. Cancelling closes the dialog, keeps the files and leaves
            // the process running.
            assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertTrue(script.exists());
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            server.handle = "";
            setStatic(GameSupportLib.class, "initialized", initialized);
        }
    }

    /**
     * Creates the parent folders and a one-byte file, returning it for the existence checks.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[] {1});
        return file;
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        // Requires a dialog that is still showing, so a dialog left over from an earlier step does
        // not count.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Sets a static field: the game's state lives as long as the JVM, so tests set what they need. */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on type itself, so the name must be declared
        // there; null is the receiver for a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Waits up to 15 s, letting the main looper run, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 50 ms, for 15 s. The closing assert checks again, so a timeout
        // fails the test instead of passing quietly.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The message of the last event that Lua got under func, after waiting up to 15 s for one. */
    static String lastLua(String func) throws Exception {
        // Each round scans every recorded call and keeps the msg of the last matching one. Every
        // entry must parse as JSON with func and msg, or this throws. The scan holds the list's
        // lock so a call added meanwhile cannot disturb it.
        for (int i = 0; i < 300; i++) {
            String msg = null;
            synchronized (Cocos2dxLuaJavaBridge.sent) {
                for (String call : Cocos2dxLuaJavaBridge.sent) {
                    JSONObject json = new JSONObject(call);
                    msg = func.equals(json.getString("func")) ? json.getString("msg") : msg;
                }
            }
            if (msg != null) {
                return msg;
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("Lua never got " + func);
    }
}
