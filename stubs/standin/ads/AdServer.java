/*
 * Stand-in for the ad SDK's server (com.ms.sdk): a small local HTTP server that serves the online
 * ad config on /init/… and records every request (config fetches and ad reports). Its JSON is
 * built from the SDK's own key names (ConfigLoader). start() points the SDK at it through the
 * system property "ms.sdk.server".
 */
package standin.ads;

import com.ms.sdk.strings.ConfigLoader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdServer {
    private static AdServer instance;
    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private volatile int code = 200;
    private volatile JSONObject config;

    private AdServer() throws Exception {
        config = config("max");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                handleRequest(exchange);
            }
        });
        server.start();
    }

    /** Starts the server once per process and points the SDK at it. */
    public static synchronized AdServer start() throws Exception {
        if (instance == null) {
            instance = new AdServer();
            System.setProperty("ms.sdk.server", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        return instance;
    }

    /**
     * A config that puts one ad unit of the given network in each ad type, with two load
     * timeouts (15 s and 30 s).
     */
    public static JSONObject config(String network) throws Exception {
        JSONObject adConfig = new JSONObject();
        String[] types = {ConfigLoader.KEY_REWARD, ConfigLoader.KEY_INTERSTITIAL, ConfigLoader.KEY_BANNER};
        for (String type : types) {
            JSONObject aff = new JSONObject().put(ConfigLoader.KEY_AFF_NAME, network).put(ConfigLoader.KEY_AFF_KEY, type + "-unit");
            adConfig.put(type, new JSONObject().put(ConfigLoader.KEY_AFF_LIST, new JSONArray().put(aff)));
        }
        JSONObject timeouts = new JSONObject().put(ConfigLoader.KEY_TIMEOUT_COUNT, 2).put(ConfigLoader.KEY_TIMEOUT_VALUES, new JSONArray().put(15).put(30));
        return new JSONObject().put(ConfigLoader.KEY_UPDATE_TIME, System.currentTimeMillis()).put(ConfigLoader.KEY_CHANNEL_ID, "channel-1")
                .put(ConfigLoader.KEY_LOAD_TIMEOUT, timeouts).put(ConfigLoader.KEY_AD_CONFIG, adConfig);
    }

    /** The config served from now on. */
    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** The code the config reply carries from now on (200 serves the config). */
    public void setCode(int code) {
        this.code = code;
    }

    /** Every request so far whose path starts with the prefix, as "path?query body". */
    public List<String> requests(String pathPrefix) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(pathPrefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public void clear() {
        synchronized (requests) {
            requests.clear();
        }
    }

    private void handleRequest(HttpExchange exchange) {
        try {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getRawPath();
            synchronized (requests) {
                requests.add(path + "?" + exchange.getRequestURI().getRawQuery() + " " + body.toString("UTF-8"));
            }
            String reply = "";
            if (path.startsWith("/init/")) {
                JSONObject json = new JSONObject().put(ConfigLoader.KEY_CODE, code);
                if (code == 200) {
                    json.put(ConfigLoader.KEY_CONFIG, config.toString());
                }
                reply = json.toString();
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
