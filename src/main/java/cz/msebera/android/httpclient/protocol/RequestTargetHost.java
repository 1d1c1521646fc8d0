/*
 * Holds no fields, so one instance can serve any number of requests. The method and protocol
 * version come from the request line, and the target comes from the HttpCoreContext.
 */
package cz.msebera.android.httpclient.protocol;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpInetConnection;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.ProtocolException;
import cz.msebera.android.httpclient.ProtocolVersion;
import cz.msebera.android.httpclient.HttpConnection;
import cz.msebera.android.httpclient.annotation.Contract;
import cz.msebera.android.httpclient.annotation.ThreadingBehavior;
import cz.msebera.android.httpclient.util.Args;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Adds a Host header to requests that lack one, taken from the target host
 * or, failing that, from the remote address of the connection.
 */
@Contract(threading = ThreadingBehavior.IMMUTABLE)
public class RequestTargetHost implements HttpRequestInterceptor {

    public RequestTargetHost() {
        super();
    }

    /**
     * Only requests without a Host header are changed, so a Host header that is already set is
     * kept as it is.
     */
    @Override
    public void process(final HttpRequest request, final HttpContext context)
            throws HttpException, IOException {
        Args.notNull(request, "HTTP request");
        // adapt exposes the plain HttpContext through typed getters for the target host and the
        // connection.
        HttpCoreContext clientContext = HttpCoreContext.adapt(context);
        ProtocolVersion protocolVersion = request.getRequestLine().getProtocolVersion();
        String method = request.getRequestLine().getMethod();
        // A CONNECT request at HTTP/1.0 or earlier gets no Host header and goes on unchanged.
        if (method.equalsIgnoreCase("CONNECT") && protocolVersion.lessEquals(HttpVersion.HTTP_1_0)) {
          return;
        }

        // The header name check is the only test for an existing Host header, so a Host header
        // that is present is never replaced or duplicated.
        if (!request.containsHeader("Host")) {
            HttpHost targetHost = clientContext.getTargetHost();
            // With no target host in the context, the remote address and port of the connection
            // are used as the target instead.
            if (targetHost == null) {
                HttpConnection conn = clientContext.getConnection();
                if (conn instanceof HttpInetConnection) {
                    // Fall back to the remote address of the connection.
                    HttpInetConnection inetConnection = (HttpInetConnection) conn;
                    InetAddress address = inetConnection.getRemoteAddress();
                    int port = inetConnection.getRemotePort();
                    if (address != null) {
                        // getHostName may perform a reverse lookup of the remote address. The
                        // remote port is kept, so the header carries the connection's actual port.
                        targetHost = new HttpHost(address.getHostName(), port);
                    }
                }
                // With no target at all, HTTP/1.1 and later fail with a ProtocolException, because
                // Host is required there. HTTP/1.0 and older are sent without Host.
                if (targetHost == null) {
                    // An HTTP/1.1 request with no target throws here, while an HTTP/1.0 request
                    // returns without a Host header.
                    if (!protocolVersion.lessEquals(HttpVersion.HTTP_1_0)) {
                        throw new ProtocolException("Target host missing");
                    }
                    return;
                }
            }
            // toHostString adds ":port" only when the host has an explicit port, so host h on port
            // 8080 gives "h:8080".
            request.addHeader("Host", targetHost.toHostString());
        }
    }

}
