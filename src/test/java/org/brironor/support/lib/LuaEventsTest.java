/*
 * Launches the game and follows what reaches Lua through Cocos2dxLuaJavaBridge.sent: lifecycle
 * changes, the back key, sound loading, requested rotations and connectivity broadcasts. It also
 * checks the LuaInvoke queue that sdk_thread_lua_event switches on. That queue holds events while
 * the activity is paused and posts them to the GL view in batches, keeping their order. Tests that
 * turn the queue on, or replace the GL view instance, undo both in finally, because they are
 * static.
 */
package org.brironor.support.lib;

import static org.brironor.support.lib.GameStartTest.await;
import static org.brironor.support.lib.GameStartTest.getStatic;
import static org.brironor.support.lib.GameStartTest.lastLua;
import static org.brironor.support.lib.GameStartTest.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.sdk.alarm.RemindReceiver;
import org.brironor.support.lib.download.LuaInvoke;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxSound;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** Events reach Lua, directly or queued, and the activity's lifecycle reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class LuaEventsTest {

    @Test
    public void lifecycleBackKeyAndRotationReachTheGame() throws Exception {
        ActivityController<AppActivity> game = ScriptPlayer.launch();
        GameSupportLib.setInvokeFunction(1);
        // The reminder receiver is disabled while the game is in the foreground, enabled once it
        // stops, and disabled again on resume.
        assertTrue(RemindReceiver.disabled);
        game.pause().stop();
        assertFalse(GameSupportLib.isResumed);
        assertFalse(RemindReceiver.disabled);
        game.restart().resume();
        assertTrue(GameSupportLib.isResumed && RemindReceiver.disabled);

        game.get().onBackPressed();
        assertEquals("{\"key_up\":true}", lastLua("key_back_call"));
        // the engine's sound player reports a loaded sound through the callback set with Lua's
        ((Cocos2dxSound.SoundLuaCallback) getStatic(Cocos2dxHelper.class, "luaCallback")).onSoundLoadComplete("a.mp3", 3);
        // Lua gets the path and stream id passed to the callback.
        assertEquals("{\"path\":\"a.mp3\",\"stream_id\":3}", lastLua("sound_load_complete"));

        assertEquals("", GameSupportLib.protocolInvoke("sdk_screen_orietation_change", "1"));
        // Lua's "1" asks for sensor landscape. The rotation that follows is reported back with
        // orientation "1".
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.get().getRequestedOrientation());
        rotate(game, Configuration.ORIENTATION_LANDSCAPE);
        assertEquals("{\"orientation\":\"1\"}", lastLua("did_orientation"));
        // a rotation that Lua did not ask for is not told
        Cocos2dxLuaJavaBridge.sent.clear();
        rotate(game, Configuration.ORIENTATION_PORTRAIT);
        assertFalse(Cocos2dxLuaJavaBridge.sent.toString().contains("did_orientation"));

        game.pause().stop().destroy();
        assertFalse(GameNetWorkMonitor.getInstance().isBinded());
        // Destroying the activity unbinds the network monitor and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void queuedEventsWaitWhilePausedAndComeInOrder() throws Exception {
        ActivityController<AppActivity> game = ScriptPlayer.launch();
        GameSupportLib.setInvokeFunction(1);
        try {
            // "1" turns the queue on; the call returns "".
            assertEquals("", GameSupportLib.protocolInvoke("sdk_thread_lua_event", "1"));
            game.pause();
            Cocos2dxLuaJavaBridge.sent.clear();
            for (int i = 0; i < 7; i++) {
                LuaInvoke.invokeLua("queued", "" + i);
            }
            Thread.sleep(300);
            // While paused, all seven events are held, and none arrives within 300 ms.
            assertTrue(Cocos2dxLuaJavaBridge.sent.isEmpty());
            game.resume();
            await(() -> queued().size() == 7);
            // After resume, all seven arrive in the order sent, from 0 to 6.
            assertEquals(expected("queued", 0, 7), queued());

            // switched off while events wait: they go first, before the next direct event
            game.pause();
            Thread.sleep(600);
            Cocos2dxLuaJavaBridge.sent.clear();
            // Queued while paused, then the queue is switched off.
            LuaInvoke.invokeLua("queued", "7");
            assertEquals("", GameSupportLib.protocolInvoke("sdk_thread_lua_event", "0"));
            game.get().onBackPressed();
            List<String> got = new ArrayList<>(Cocos2dxLuaJavaBridge.sent);
            got.removeIf(call -> !call.contains("queued") && !call.contains("key_back_call"));
            // Only the queued "7" and the direct back-key event remain after filtering, and the
            // queued one must come first.
            assertEquals(2, got.size());
            assertEquals("{\"func\":\"queued\",\"msg\":\"7\"}", got.get(0));
        } finally {
            LuaInvoke.setLuaEventEnable(false);
        }
    }

    @Test
    public void batchesTheGlThreadRunsWhilePausedDoNotStallTheQueue() throws Exception {
        ActivityController<AppActivity> game = ScriptPlayer.launch();
        GameSupportLib.setInvokeFunction(1);
        LuaInvoke.invokeLua("direct", "");
        // The constructor below makes the new view the instance that getInstance returns, so the
        // original is saved and put back later.
        Cocos2dxGLSurfaceView view = Cocos2dxGLSurfaceView.getInstance();
        List<Runnable> held = new ArrayList<>();
        // a GL thread that runs the posted batches only when the test says
        new Cocos2dxGLSurfaceView(game.get()) {
            @Override
            public void queueEvent(Runnable r) {
                synchronized (held) {
                    // Holds each posted batch instead of running it.
                    held.add(r);
                }
            }
        };
        try {
            GameSupportLib.protocolInvoke("sdk_thread_lua_event", "1");
            Cocos2dxLuaJavaBridge.sent.clear();
            for (int i = 0; i < 15; i++) {
                LuaInvoke.invokeLua("queued", "" + i);
            }
            // Waits until four batches of the fifteen events have been posted.
            await(() -> held.size() == 4);
            game.pause();
            synchronized (held) {
                // Runs the held batches while paused, which must not leave the queue stuck.
                held.forEach(Runnable::run);
            }
            // Puts the real view back before resume, so later batches reach it.
            setStatic(Cocos2dxGLSurfaceView.class, "instance", view);
            game.resume();
            await(() -> queued().size() == 15);
            // All fifteen arrive in order, whichever batch carried them.
            assertEquals(expected("queued", 0, 15), queued());
        } finally {
            setStatic(Cocos2dxGLSurfaceView.class, "instance", view);
            LuaInvoke.setLuaEventEnable(false);
        }
    }

    @Test
    public void connectivityBroadcastTellsLuaTheNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the monitor is bound to this test's application, whatever an earlier test left
        if (GameNetWorkMonitor.getInstance().isBinded()) {
            try {
                GameNetWorkMonitor.getInstance().unbindConnectivity(app);
            } catch (IllegalArgumentException notRegisteredHere) {
            }
        }
        ScriptPlayer.launch();
        GameSupportLib.setInvokeFunction(1);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Cocos2dxLuaJavaBridge.sent.clear();
        Thread.sleep(300);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast makes Lua receive the current state: connected and wifi.
        assertEquals("{\"status\":true,\"wifi\":true}", lastLua("net_work_change"));

        Cocos2dxLuaJavaBridge.sent.clear();
        // With no active network, both status and wifi are reported false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("{\"status\":false,\"wifi\":false}", lastLua("net_work_change"));
    }

    private static void rotate(ActivityController<AppActivity> game, int orientation) {
        // Copies the current configuration so that only the orientation changes before the
        // controller delivers it.
        Configuration config = new Configuration(game.get().getResources().getConfiguration());
        config.orientation = orientation;
        game.configurationChange(config);
    }

    private static List<String> queued() {
        // Copies the recorded calls and keeps those whose text contains "queued".
        List<String> calls = new ArrayList<>(Cocos2dxLuaJavaBridge.sent);
        calls.removeIf(call -> !call.contains("queued"));
        return calls;
    }

    /**
     * Builds the exact JSON for each msg from "from" up to "to" minus one. For example, ("queued",
     * 0, 2) gives the calls with msg "0" and "1".
     */
    private static List<String> expected(String func, int from, int to) {
        List<String> calls = new ArrayList<>();
        for (int i = from; i < to; i++) {
            calls.add("{\"func\":\"" + func + "\",\"msg\":\"" + i + "\"}");
        }
        return calls;
    }
}
