package standin.aly;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.registry.StringRegistry;

/**
 * Stand-in for the ALY analytics server (the real one can't be had here): a small HTTP server on
 * 127.0.0.1. It hands out user ids per device id, serves the remote config, keeps the uploaded
 * events, AppsFlyer ids and purchase receipts, and answers A/B and conversion queries. Its messages
 * use the same StringRegistry names the SDK reads. Point the SDK at it with the system property
 * aly.server.url = url().
 */
public class AlyAnalyticsServer {
    /** Every request: its path and form params, in order. */
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    /** Uploaded events, each with the token (user id) it came with. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    /** Remote config served by init: ad type to enabled. */
    public final Map<String, Boolean> adTypes = new ConcurrentHashMap<>();
    /** Conversion data the server knows, by conversion key. */
    public final Map<String, String> conversions = new ConcurrentHashMap<>();
    /** How many coming event uploads to refuse with status 500. */
    public volatile int failUploads;
    /** How many coming AF-id sends to refuse with status 500. */
    public volatile int failAfIds;
    public volatile String sessionTimeout = "21600";
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AlyAnalyticsServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> requestsTo(String path) {
        List<Map<String, String>> list = new CopyOnWriteArrayList<>();
        for (Map<String, String> r : requests) if (path.equals(r.get("path"))) list.add(r);
        return list;
    }

    private void handle(HttpExchange ex) {
        try {
            Map<String, String> p = parse(ex.getRequestBody());
            String path = ex.getRequestURI().getPath().substring(1);
            p.put("path", path);
            requests.add(p);
            int status = 200;
            JSONObject answer = new JSONObject().put(StringRegistry.JSON_SUCCESS, true);
            switch (path) {
                case "init":
                    JSONObject ads = new JSONObject();
                    for (Map.Entry<String, Boolean> e : adTypes.entrySet())
                        ads.put(e.getKey(), new JSONObject().put(StringRegistry.KEY_AD_ENABLED, e.getValue() ? "1" : "0"));
                    answer = new JSONObject().put(StringRegistry.JSON_SESSION_TIMEOUT, sessionTimeout).put(StringRegistry.JSON_AD_NETWORKS, ads);
                    break;
                case "userId":
                    String did = p.get("did");
                    if (did == null || did.isEmpty()) {
                        answer.put(StringRegistry.JSON_SUCCESS, false).put(StringRegistry.JSON_CODE, 400);
                        break;
                    }
                    userIds.putIfAbsent(did, "u" + (userIds.size() + 1));
                    answer.put(StringRegistry.JSON_USER_ID, userIds.get(did)).put(StringRegistry.JSON_CODE, 200);
                    break;
                case "events":
                    if (failUploads > 0) {
                        failUploads--;
                        status = 500;
                        break;
                    }
                    JSONArray list = new JSONArray(p.get("events"));
                    for (int i = 0; i < list.length(); i++) events.add(list.getJSONObject(i).put("token", p.get("token")));
                    break;
                case "abTest":
                    String uid = String.valueOf(p.get("uid"));
                    answer.put("uid", uid).put("variant", Math.abs(uid.hashCode()) % 2 == 0 ? "A" : "B");
                    break;
                case "conversion":
                    String data = conversions.get(String.valueOf(p.get("key")));
                    if (data == null) status = 404;
                    else answer.put("type", p.get("type")).put("data", data);
                    break;
                case "sendAFId":
                    if (failAfIds > 0) {
                        failAfIds--;
                        status = 500;
                    }
                    break;
                case "token":
                case "zflog":
                    break;
                default:
                    status = 404;
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            ex.sendResponseHeaders(status, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    private static Map<String, String> parse(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        Map<String, String> map = new ConcurrentHashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
