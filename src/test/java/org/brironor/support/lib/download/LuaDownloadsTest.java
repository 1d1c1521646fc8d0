/*
 * Exercises the asset, hot-update, icon and single-file downloads that Lua starts with
 * protocolInvoke, serving bodies from ScriptPlayer's RangeServer and, for timing and failure
 * cases, from small HttpServers the test starts itself. Each test puts bytes on a host, issues a
 * protocol with a JSON request, then waits in awaitLua for the callback event naming the url and a
 * status, and checks the files written under the app's files folder and the host's request log.
 * Offline cases swap the shadow ConnectivityManager's active network, and poolCatchUp lets queued
 * worker tasks run before request counts are checked. Tests that lower the icon download limit or
 * stop automatic next downloads put them back in finally blocks.
 */
package org.brironor.support.lib.download;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.brironor.base.lib.network.monitor.GameNetWorkMonitor;
import org.brironor.base.lib.utils.BaseThreadHelper;
import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.LibUtils;
import org.brironor.support.lib.GameSupportLib;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ScriptPlayer;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.download.RangeServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The downloads that Lua asks for through protocolInvoke, against the local download host. */
@RunWith(RobolectricTestRunner.class)
public class LuaDownloadsTest {

    private ActivityController<AppActivity> game;
    private RangeServer host;
    private File files;
    /**
     * The real active network, kept on the first call to online, so online(true) can put it back.
     */
    private NetworkInfo network;

    @Before
    public void launch() throws Exception {
        game = ScriptPlayer.launch();
        host = ScriptPlayer.host;
        files = RuntimeEnvironment.getApplication().getFilesDir();
        // Set before any download, as in the other Lua tests.
        GameSupportLib.setInvokeFunction(1);
    }

    /**
     * Each entry's body is "body of " plus its name, so an unzipped file can be checked by reading
     * it back.
     */
    static byte[] zip(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String e : entries) {
                out.putNextEntry(new ZipEntry(e));
                out.write(("body of " + e).getBytes(UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private String serve(String path, byte[] body) {
        // The host serves whatever bytes are stored under the path; the returned url is the full
        // address for that path.
        host.files.put(path, body);
        return host.url(path);
    }

    private int requests(String path) {
        int n = 0;
        for (String r : host.requests) {
            // The trailing space in the match keeps a longer path that starts with this one from
            // being counted.
            n += r.startsWith("GET " + path + " ") ? 1 : 0;
        }
        return n;
    }

    /** Waits for the event sent to Lua for the url with the status, and returns its message. */
    static JSONObject awaitLua(String func, String url, String status) throws Exception {
        // Waits up to 15 s of wall-clock time and, unlike the removal-based waits elsewhere,
        // leaves events in the list, so a test that repeats a download clears it first.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            synchronized (Cocos2dxLuaJavaBridge.sent) {
                for (String s : Cocos2dxLuaJavaBridge.sent) {
                    JSONObject e = new JSONObject(s);
                    // The message is parsed as JSON only for events of the wanted function;
                    // optString gives "" for a missing url or status, which then doesn't match.
                    JSONObject msg = e.getString("func").equals(func) ? new JSONObject(e.getString("msg")) : null;
                    if (msg != null && url.equals(msg.optString("url")) && status.equals(msg.optString("status"))) {
                        return msg;
                    }
                }
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        fail("no " + func + " " + status + " for " + url);
        // fail always throws; the return only satisfies Java's rule that the method end in a
        // return.
        return null;
    }

    private static void clearSent() {
        synchronized (Cocos2dxLuaJavaBridge.sent) {
            Cocos2dxLuaJavaBridge.sent.clear();
        }
    }

    private static String read(File f) {
        return FileUtils.readFileAsString(f);
    }

    private void online(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (network == null) {
            network = manager.getActiveNetworkInfo();
        }
        // Offline means no active network at all, rather than a disconnected one.
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    private String asset(String url, String name) throws Exception {
        // down_path is where the zip lands and save_path where it is unzipped, both named after
        // the asset.
        return new JSONObject().put("url", url).put("down_path", files + "/down/" + name)
                .put("save_path", files + "/res/" + name).put("asset_id", name).toString();
    }

    @Test
    public void assetZipIsDownloadedAndUnzippedIntoTheSavePath() throws Exception {
        String url = serve("/asset/a1.zip", zip("a.txt", "img/b.png"));
        File save = new File(files, "res/a1");
        // The request is asset(url, "a1"), so callbacks carry assetid "a1" and files land under
        // res/a1.
        GameSupportLib.protocolInvoke("sdk_asset_resources_down", asset(url, "a1"));

        // A start event comes before success, both with the asset id.
        assertEquals("a1", awaitLua("asset_down_callback", url, "start").get("assetid"));
        assertEquals("a1", awaitLua("asset_down_callback", url, "success").get("assetid"));
        assertEquals("body of img/b.png", read(new File(save, "img/b.png")));
        assertEquals("body of a.txt", read(new File(save, "a.txt")));
        // Once unzipped, no .zip file is left in the download folder.
        for (String name : new File(files, "down").list()) {
            assertFalse(name, name.endsWith(".zip"));
        }
    }

    @Test
    public void assetMissingOnTheHostFailsWithoutRetries() throws Exception {
        // Nothing is stored under this path, so the host answers it as missing.
        String url = host.url("/asset/missing.zip");
        GameSupportLib.protocolInvoke("sdk_asset_resources_down", asset(url, "miss"));

        awaitLua("asset_down_callback", url, "fail");
        assertEquals(2, requests("/asset/missing.zip")); // the size probe and one try
    }

    @Test
    public void assetDownloadParkedOfflineGoesOnWhenTheGameResumes() throws Exception {
        String url = serve("/asset/offline.zip", zip("c.txt"));
        online(false);
        GameSupportLib.protocolInvoke("sdk_asset_resources_down", asset(url, "off"));
        // Two rounds, so a task queued by a task of the first round has also run before the
        // request count is read.
        poolCatchUp();
        poolCatchUp();
        // No request reached the host while offline; the download was held back rather than
        // failed.
        assertEquals(0, requests("/asset/offline.zip"));

        online(true);
        // Going back online alone is not enough here; pausing and resuming the game sends the held
        // download on.
        game.pause().resume();
        awaitLua("asset_down_callback", url, "success");
        assertEquals("body of c.txt", read(new File(files, "res/off/c.txt")));
    }

    private String project(String url) throws Exception {
        // local_path points at the local project manifest whose version decides which patch is
        // fetched.
        return new JSONObject().put("url", url).put("down_path", files + "/down/").put("save_path", files + "/res/h")
                .put("asset_id", "h").put("local_path", files + "/res/local_manifest/h/project.manifest").toString();
    }

    @Test
    public void hotUpdateDownloadsThePatchForTheLocalVersionAndThenIsUpToDate() throws Exception {
        byte[] patch = zip("src/main.lua");
        // The remote manifest is version 2, its packageUrl is the "${base}" placeholder, and it
        // lists v1.zip with the patch's real size and 2.zip with size 1000.
        String manifest = serve("/hot/project.manifest", new JSONObject().put("version", "2").put("packageUrl", "${base}")
                .put("assets", new JSONObject().put("v1.zip", new JSONObject().put("size", patch.length))
                        .put("2.zip", new JSONObject().put("size", 1000))).toString().getBytes(UTF_8));
        String patchUrl = serve("/hot/v1.zip", patch);
        File local = new File(files, "res/local_manifest/h/project.manifest");
        local.getParentFile().mkdirs();
        // The local manifest says version 1, so the patch taken is v1.zip and 2.zip is never asked
        // for.
        FileUtils.writeTextFile("{\"version\":\"1\"}", local);
        GameSupportLib.protocolInvoke("sdk_asset_project_resources_down", project(manifest));

        assertEquals("h", awaitLua("asset_project_down_callback", patchUrl, "success").get("assetid"));
        assertEquals("body of src/main.lua", read(new File(files, "res/h/src/main.lua")));
        assertEquals(0, requests("/hot/2.zip"));
        // After success the local manifest becomes the remote one at version 2, with "${base}"
        // replaced by the folder the manifest was served from.
        JSONObject updated = new JSONObject(read(local));
        assertEquals("2", updated.get("version"));
        assertEquals(host.url("/hot"), updated.get("packageUrl"));

        GameSupportLib.protocolInvoke("sdk_asset_project_resources_down", project(manifest));
        // Now the local version is 2, so the second run reports success on the manifest url
        // without fetching v1.zip again.
        awaitLua("asset_project_down_callback", manifest, "success");
        assertEquals(1, requests("/hot/v1.zip"));
    }

    @Test
    public void hotUpdateWhoseManifestCantBeFetchedAgainReportsFailure() throws Exception {
        String manifest = host.url("/gone/project.manifest");
        // A leftover temporary manifest, named after the md5 of the manifest url, as a previous
        // run would leave it.
        File stale = new File(files, "down/_tmp_" + LibUtils.textOfMd5(manifest) + "_project.manifest");
        stale.getParentFile().mkdirs();
        FileUtils.writeTextFile(new JSONObject().put("version", "3").put("packageUrl", "http://old.example/")
                .put("remoteManifestUrl", "http://old.example/project.manifest")
                .put("assets", new JSONObject().put("3.zip", new JSONObject())).toString(), stale);
        GameSupportLib.protocolInvoke("sdk_asset_project_resources_down", project(manifest));

        // The host has nothing at /gone, so the update fails even though a stale temporary
        // manifest exists, and that file is deleted.
        awaitLua("asset_project_down_callback", manifest, "fail");
        assertFalse(stale.exists());
    }

    private String icon(String url, String name, boolean forced) throws Exception {
        // forcedown asks for the download even when the icon is already marked as done.
        return new JSONObject().put("url", url).put("down", files + "/down/icon").put("forcedown", forced)
                .put("storage", files + "/res/icons/" + name).toString();
    }

    @Test
    public void iconZipIsUnzippedMarkedAndNotDownloadedAgainUnlessForced() throws Exception {
        String url = serve("/icons/i1.zip", zip("i1.png"));
        // sdk_did_down_icon_url answers "0" before the download and "1" after it.
        assertEquals("0", GameSupportLib.protocolInvoke("sdk_did_down_icon_url", icon(url, "i1", false)));
        GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(url, "i1", false));

        awaitLua("icon_down_callback", url, "success");
        assertEquals("body of i1.png", read(new File(files, "res/icons/i1/i1.png")));
        assertEquals("1", GameSupportLib.protocolInvoke("sdk_did_down_icon_url", icon(url, "i1", false)));
        int asked = requests("/icons/i1.zip");

        clearSent();
        // A second, unforced download reports success without asking the host again.
        GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(url, "i1", false));
        awaitLua("icon_down_callback", url, "success");
        assertEquals(asked, requests("/icons/i1.zip"));
        clearSent();
        // A forced download reports start again and makes at least one more request.
        GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(url, "i1", true));
        awaitLua("icon_down_callback", url, "start");
        awaitLua("icon_down_callback", url, "success");
        assertTrue(requests("/icons/i1.zip") > asked);
    }

    @Test
    public void iconDownloadParkedOfflineGoesOnWhenTheNetworkComesBack() throws Exception {
        String url = serve("/icons/parked.zip", zip("p.png"));
        online(false);
        GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(url, "parked", false));
        poolCatchUp();
        poolCatchUp();
        assertEquals(0, requests("/icons/parked.zip"));

        online(true);
        // Feeding the network monitor a connectivity broadcast after going online is what sends
        // the held icon download on.
        GameNetWorkMonitor.getInstance().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitLua("icon_down_callback", url, "success");
        assertEquals("body of p.png", read(new File(files, "res/icons/parked/p.png")));
    }

    /** A local server of the test's own, answering as the handler says. */
    private static HttpServer server(HttpHandler handler) throws Exception {
        // Port 0 takes any free local port; the cached pool lets a slow handler block without
        // holding up other requests.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** Waits until what the game handed to its worker pool so far has run. */
    private static void poolCatchUp() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        BaseThreadHelper.runInWorkThreadPool(ran::countDown);
        assertTrue(ran.await(20, TimeUnit.SECONDS));
        // The extra 100 ms gives work that those tasks passed on time to get going.
        Thread.sleep(100);
    }

    @Test
    public void iconDownloadHeldInTheQueueGoesOnWhenTheGameResumes() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        byte[] body = zip("f.png");
        // Holds each response until the gate opens, up to 20 s, so the first download stays in
        // flight.
        HttpServer slow = server(ex -> {
            try {
                gate.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        String first = "http://127.0.0.1:" + slow.getAddress().getPort() + "/first.zip";
        String held = serve("/icons/held.zip", zip("h.png"));
        // At most one icon download at a time, so the second request has to wait in the queue.
        GameSupportLib.protocolInvoke("sdk_icon_resources_max_down", "1");
        try {
            GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(first, "first", false));
            // once there is an icon downloader
            GameSupportLib.protocolInvoke("sdk_set_auto_down_next_icon", "0");
            poolCatchUp();
            GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(held, "held", false));
            poolCatchUp();
            gate.countDown();
            // Opening the gate lets the first download finish.
            awaitLua("icon_down_callback", first, "success");
            Thread.sleep(500);
            // Half a second after the first finished the held icon was still not requested, since
            // automatic next downloads were turned off.
            assertEquals(0, requests("/icons/held.zip"));
            // Pausing and resuming the game starts the queued icon.
            game.pause().resume();
            awaitLua("icon_down_callback", held, "success");
        } finally {
            // Opens the gate and restores auto-next and the limit of 8, since these settings
            // outlive this test.
            gate.countDown();
            slow.stop(0);
            GameSupportLib.protocolInvoke("sdk_set_auto_down_next_icon", "1");
            GameSupportLib.protocolInvoke("sdk_icon_resources_max_down", "8");
        }
    }

    @Test
    public void failedIconIsRetriedInTheQueueWithinItsLimit() throws Exception {
        // failures starts at 4, so the first four requests for /flaky.zip get 503; most records
        // the largest number of requests in flight at once.
        AtomicInteger inFlight = new AtomicInteger(), most = new AtomicInteger(), failures = new AtomicInteger(4);
        byte[] body = zip("r.png");
        HttpServer server = server(ex -> {
            most.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
            boolean fails = ex.getRequestURI().getPath().equals("/flaky.zip") && failures.getAndDecrement() > 0;
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            inFlight.decrementAndGet();
            // A length of -1 sends headers with no body.
            ex.sendResponseHeaders(fails ? 503 : 200, fails ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(fails ? new byte[0] : body);
            }
        });
        // the size probe and the piece's three tries fail, so the downloader asks again
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        GameSupportLib.protocolInvoke("sdk_icon_resources_max_down", "1");
        try {
            GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(base + "/flaky.zip", "flaky", false));
            awaitLua("icon_down_callback", base + "/flaky.zip", "start");
            // Queued while flaky is still being retried, so with a limit of one it must wait its
            // turn.
            GameSupportLib.protocolInvoke("sdk_icon_resources_down", icon(base + "/steady.zip", "steady", false));

            awaitLua("icon_down_callback", base + "/steady.zip", "success");
            awaitLua("icon_down_callback", base + "/flaky.zip", "success");
            assertEquals("body of r.png", read(new File(files, "res/icons/flaky/r.png")));
            // A peak of one in-flight request shows the retries never ran beside steady's
            // download.
            assertEquals(1, most.get());
        } finally {
            GameSupportLib.protocolInvoke("sdk_icon_resources_max_down", "8");
            server.stop(0);
        }
    }

    private String file(String url, String byPath) throws Exception {
        JSONObject request = new JSONObject().put("url", url);
        // Without by_path the file goes to the default place; with it, the value says where under
        // the files folder to save.
        return (byPath == null ? request : request.put("by_path", byPath)).toString();
    }

    @Test
    public void singleFileGoesToTheDefaultPlaceOnceAndIsThenFoundThere() throws Exception {
        String url = serve("/files/level1.json", "{\"level\":1}".getBytes(UTF_8));
        // Before any download the answer is "0"; afterwards it is the saved file's absolute path.
        assertEquals("0", GameSupportLib.protocolInvoke("sdk_did_down_file_url", url));
        GameSupportLib.protocolInvoke("sdk_file_resources_down", file(url, null));

        awaitLua("file_down_callback", url, "success");
        // The default place is single_files, named by the md5 of the url plus the url's extension.
        File saved = new File(files, "single_files/" + LibUtils.textOfMd5(url) + ".json");
        assertEquals("{\"level\":1}", read(saved));
        assertEquals(saved.getAbsolutePath(), GameSupportLib.protocolInvoke("sdk_did_down_file_url", url));
        int asked = requests("/files/level1.json");

        clearSent();
        // A by_path of "0" finds the file already saved and makes no new request.
        GameSupportLib.protocolInvoke("sdk_file_resources_down", file(url, "0"));
        awaitLua("file_down_callback", url, "success");
        assertEquals(asked, requests("/files/level1.json"));

        // a path with no extension, on a host with dots in its address
        url = serve("/files/level2", "{\"level\":2}".getBytes(UTF_8));
        GameSupportLib.protocolInvoke("sdk_file_resources_down", file(url, null));
        awaitLua("file_down_callback", url, "success");
        // With no extension on the path the saved name ends in a bare ".", even though the host's
        // address contains dots.
        assertEquals("{\"level\":2}", read(new File(files, "single_files/" + LibUtils.textOfMd5(url) + ".")));
    }

    @Test
    public void singleFileByPathIsSavedUnderTheFilesFolder() throws Exception {
        String url = serve("/files/map.bin", "map data".getBytes(UTF_8));
        GameSupportLib.protocolInvoke("sdk_file_resources_down", file(url, "maps/m1.bin"));

        awaitLua("file_down_callback", url, "success");
        // by_path is taken relative to the files folder, and the ".temp" file used while
        // downloading is gone afterwards.
        assertEquals("map data", read(new File(files, "maps/m1.bin")));
        assertFalse(new File(files, "maps/m1.bin.temp").exists());
    }
}
