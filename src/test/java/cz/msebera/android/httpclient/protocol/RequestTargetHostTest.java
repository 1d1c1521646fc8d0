/*
 * Tests the httpclient RequestTargetHost interceptor. The Host header comes from the context's
 * target host, or else from the connection's remote address and port. A request with neither fails
 * only from HTTP/1.1 on. A Host header already present is left alone, and a CONNECT under HTTP/1.0
 * gets no Host header. hostAfter runs the interceptor and returns the resulting header.
 */
package cz.msebera.android.httpclient.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpInetConnection;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.message.BasicHttpRequest;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.net.InetAddress;

public class RequestTargetHostTest {

    /**
     * Returns null when no Host header was added, so "no header" can be told apart from an empty
     * value.
     */
    private static String hostAfter(BasicHttpRequest request, HttpCoreContext context) throws Exception {
        new RequestTargetHost().process(request, context);
        return request.containsHeader("Host") ? request.getFirstHeader("Host").getValue() : null;
    }

    @Test
    public void hostComesFromTheTargetElseFromTheConnectionsRemoteAddress() throws Exception {
        HttpCoreContext context = HttpCoreContext.create();
        context.setTargetHost(new HttpHost("ads.example", 8443));
        // A non-default port is kept in the header: ads.example:8443.
        assertEquals("ads.example:8443", hostAfter(new BasicHttpRequest("GET", "/"), context));

        // getByAddress keeps the given host name, so the header can use peer.example without any
        // lookup.
        InetAddress remote = InetAddress.getByAddress("peer.example", new byte[] {127, 0, 0, 1});
        // The Proxy answers only the two methods the interceptor needs and returns null for every
        // other one.
        HttpInetConnection connection = (HttpInetConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpInetConnection.class},
                (proxy, method, args) -> method.getName().equals("getRemoteAddress") ? remote
                        : method.getName().equals("getRemotePort") ? 8080 : null);
        context = HttpCoreContext.create();
        // No target host is set here, only the connection, so the fallback path is taken.
        context.setAttribute(HttpCoreContext.HTTP_CONNECTION, connection);
        assertEquals("peer.example:8080", hostAfter(new BasicHttpRequest("GET", "/"), context));
    }

    @Test
    public void missingTargetFailsOnlyFromHttp11AndPresentHostOrOldConnectIsLeftAlone() throws Exception {
        HttpCoreContext empty = HttpCoreContext.create();
        assertThrows(ProtocolException.class,
                () -> new RequestTargetHost().process(new BasicHttpRequest("GET", "/", HttpVersion.HTTP_1_1), empty));
        // The same empty context under HTTP/1.0 raises nothing and adds no header.
        assertEquals(null, hostAfter(new BasicHttpRequest("GET", "/", HttpVersion.HTTP_1_0), empty));

        HttpCoreContext context = HttpCoreContext.create();
        context.setTargetHost(new HttpHost("ads.example"));
        BasicHttpRequest withHost = new BasicHttpRequest("GET", "/");
        withHost.addHeader("Host", "kept.example");
        new RequestTargetHost().process(withHost, context);
        // One header with the original value shows the interceptor neither replaced nor added a
        // Host header.
        assertEquals(1, withHost.getHeaders("Host").length);
        assertEquals("kept.example", withHost.getFirstHeader("Host").getValue());

        // A CONNECT request under HTTP/1.0 is left without a Host header even though a target is
        // set.
        BasicHttpRequest connect = new BasicHttpRequest("CONNECT", "ads.example:443", HttpVersion.HTTP_1_0);
        new RequestTargetHost().process(connect, context);
        assertFalse(connect.containsHeader("Host"));
    }
}
