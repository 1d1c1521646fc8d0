/*
 * Checks HttpUtils.get against a local RangeServer and a local HTTPS server. A reachable path
 * returns its body and logs the user agent that was sent. An error status or a refused TLS
 * handshake instead yields an empty string, with the cause left in getLastError. The HTTPS case
 * switches to platform trust first, so its result depends on that static setting as well as on the
 * server's self-signed key.
 */
package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import standin.download.RangeServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void getReadsTheBodyWithTheGivenUserAgent() throws Exception {
        try (RangeServer server = new RangeServer()) {
            server.files.put("/conf", "{\"v\":1}".getBytes(StandardCharsets.UTF_8));
            assertEquals("{\"v\":1}", HttpUtils.get(server.url("/conf?a=1"), "game-ua"));
            // Each logged request reads as method, path with query, range header and user agent;
            // "null" in the third place shows that no range header was sent.
            assertTrue(server.requests.toString(), server.requests.get(0).startsWith("GET /conf?a=1 null game-ua"));
            // an error status is no answer: the caller finds the error
            HttpUtils.setLastError(null);
            // Because the error was cleared just above, a non-null error afterwards can only come
            // from this request.
            assertEquals("", HttpUtils.get(server.url("/none"), null));
            assertNotNull(HttpUtils.getLastError());
        }
    }

    @Test
    public void theTrustSwitchStillRefusesACertificateThatNoTrustedAuthoritySigned() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("self-signed.p12")) {
            keys.load(in, pass);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which is read back through getAddress; the
        // context answers every path with the same two-byte body.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            ex.close();
        });
        server.start();
        try {
            HttpUtils.usePlatformTrust();
            assertEquals("", HttpUtils.get("https://127.0.0.1:" + server.getAddress().getPort() + "/", null));
            assertTrue(HttpUtils.getLastError(), HttpUtils.getLastError().contains("SSLHandshakeException"));
        } finally {
            server.stop(0);
        }
    }
}
