package standin.precheck;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's pre-check server (the real one can't be had here): a small HTTP server on
 * 127.0.0.1 that answers GET /api_pre_check with {"handle": ...}, the order it gives the client
 * ("clear_by_user", "force_clear", or "" for nothing to do), and keeps each request's query. Point
 * the game at it with the system property game.precheck.url = url().
 */
public class PreCheckServer implements AutoCloseable {

    public final List<String> queries = new CopyOnWriteArrayList<>();
    public volatile String handle = "";
    private final HttpServer server;

    public PreCheckServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api_pre_check", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        queries.add(ex.getRequestURI().getRawQuery());
        byte[] body;
        try {
            body = new JSONObject().put("handle", handle).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
