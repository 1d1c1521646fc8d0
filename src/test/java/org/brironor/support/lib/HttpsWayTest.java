/*
 * Checks the HTTPS handling way that Lua sets, through protocolInvoke or setHttpSSLHandleWay. It
 * reads the resulting trust and downgrade switches in Cocos2dxHttpURLConnection and HttpUtils.
 * With no failed handshake, every way leaves them off. After the pre-check has hit a TLS handshake
 * failure, way 1 turns on trust and way 3 also turns on downgrade. Every test sets the way back to
 * 0 in finally, because the switches are static.
 */
package org.brironor.support.lib;

import static org.brironor.support.lib.GameStartTest.getStatic;
import static org.brironor.support.lib.GameStartTest.lastLua;
import static org.brironor.support.lib.GameStartTest.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.jalvovia.HttpUtils;

import org.cocos2dx.lib.Cocos2dxHttpURLConnection;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** The HTTPS fallback switches that Lua sets. */
@RunWith(RobolectricTestRunner.class)
public class HttpsWayTest {

    @Test
    public void waysTrustAndDowngradeNothingWithoutAFailedHandshake() throws Exception {
        ScriptPlayer.launch();
        try {
            // The call returns "" for this protocol, and way 2 without a failure turns nothing on.
            assertEquals("", GameSupportLib.protocolInvoke("sdk_set_https_ssl_way", "2"));
            assertSwitches(false, false);
            GameSupportLib.setHttpSSLHandleWay(3);
            assertSwitches(false, false);
        } finally {
            GameSupportLib.setHttpSSLHandleWay(0);
        }
    }

    @Test
    public void aFailedHandshakeAtThePreCheckTellsLuaAndLetsTheWaysTrust() throws Exception {
        ScriptPlayer.launch();
        GameSupportLib.setInvokeFunction(1);
        // The pre-check URL comes from this system property; it is saved and put back in finally.
        String url = System.getProperty("game.precheck.url");
        Object initialized = getStatic(GameSupportLib.class, "initialized");
        // Lua has called initAsyn; the pre-check server hangs up on the TLS handshake
        setStatic(GameSupportLib.class, "initialized", true);
        // Port 0 takes any free port, bound to loopback only.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // Accepts each connection, reads one byte and closes it, so the TLS handshake cannot
            // finish. When try-with-resources closes the server, accept throws and the thread
            // ends.
            Thread hangUp = new Thread(() -> {
                while (true) {
                    try (Socket client = server.accept()) {
                        client.getInputStream().read();
                    } catch (Exception closed) {
                        return;
                    }
                }
            });
            // A daemon thread, so it never keeps the JVM alive.
            hangUp.setDaemon(true);
            hangUp.start();
            System.setProperty("game.precheck.url", "https://127.0.0.1:" + server.getLocalPort() + "/");
            GameSupportLib.setHttpSSLHandleWay(1);
            // Creating another activity runs the pre-check against the socket above.
            Robolectric.buildActivity(AppActivity.class).setup();
            // Lua gets game_ssl_error with the exception's text.
            String msg = new JSONObject(lastLua("game_ssl_error")).getString("msg");
            assertTrue(msg, msg.contains("SSLHandshakeException"));
            assertSwitches(true, false);
            GameSupportLib.setHttpSSLHandleWay(3);
            assertSwitches(true, true);
        } finally {
            System.setProperty("game.precheck.url", url);
            setStatic(GameSupportLib.class, "initialized", initialized);
            // Clearing sslErrorMsg keeps later tests from acting as if a handshake had already
            // failed.
            setStatic(GameSupportLib.class, "sslErrorMsg", null);
            GameSupportLib.setHttpSSLHandleWay(0);
        }
    }

    private static void assertSwitches(boolean trust, boolean downgrade) {
        // Each expected state must hold in both flags of a pair; one flag on without the other
        // counts as off.
        assertEquals(trust, Cocos2dxHttpURLConnection.sslExp && Cocos2dxHttpURLConnection.canTrueSelfSSL);
        assertEquals(trust, HttpUtils.trustCertificates && HttpUtils.trustRequested);
        assertEquals(downgrade, Cocos2dxHttpURLConnection.canHttpsToHttp && HttpUtils.downgradeHttps);
    }
}
