package standin.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's download host (the real one can't be had here): a local HTTP server on
 * 127.0.0.1 that serves byte arrays by path, answers "Range: bytes=a-b" and "bytes=a-" with 206 and the inclusive slice, an unknown path with
 * 404, and keeps every request's path, method, Range and User-Agent.
 */
public class RangeServer implements AutoCloseable {

    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Milliseconds to wait before each 64 KB chunk, so a download can be stopped half way. */
    public volatile long chunkDelayMs;
    /** When set, Range is ignored and every answer is 200 with the whole body. */
    public volatile boolean ignoreRange;
    private final HttpServer server;

    public RangeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String range = ex.getRequestHeaders().getFirst("Range");
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + range + " "
                + ex.getRequestHeaders().getFirst("User-Agent"));
        byte[] body = files.get(path);
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0, to = body.length - 1, code = 200;
        if (range != null && range.startsWith("bytes=") && !ignoreRange) {
            String[] parts = range.substring(6).split("-", -1);
            from = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(parts[1]));
            }
            if (from > to) {
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            code = 206;
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().add("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(code, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            for (int pos = from; pos <= to; pos += 65536) {
                if (chunkDelayMs > 0) {
                    Thread.sleep(chunkDelayMs);
                }
                out.write(body, pos, Math.min(65536, to - pos + 1));
            }
        } catch (InterruptedException | IOException ignored) {
            // the client went away
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
