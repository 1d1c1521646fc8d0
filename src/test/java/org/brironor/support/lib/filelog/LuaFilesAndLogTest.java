/*
 * Exercises the game's Lua-facing file calls and its Lua log through GameSupportLib while the game
 * runs. Before each test, launch starts the game via ScriptPlayer, waits for StorageUtils to
 * report the external storage root, and resets FileLogger's static fields by reflection so the
 * next log call opens a new file. The first test covers MD5 of strings, files and assets,
 * synchronous and asynchronous removal, and lines logged from several threads at once. The second
 * pins the default zone to an afternoon hour, then checks the 24-hour file name, the line's time
 * prefix and age-based pruning of old logs.
 */
package org.brironor.support.lib.filelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import org.brironor.base.lib.utils.FileUtils;
import org.brironor.base.lib.utils.StorageUtils;
import org.brironor.support.lib.GameSupportLib;
import org.cocos2dx.lua.ScriptPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** Local file utilities and the Lua log file, as Lua calls them. */
@RunWith(RobolectricTestRunner.class)
public class LuaFilesAndLogTest {

    private File files;
    /**
     * Where the log is expected: "cclog" under the external storage root.
     */
    private File logDir;

    @Before
    public void launch() throws Exception {
        ScriptPlayer.launch();
        files = RuntimeEnvironment.getApplication().getFilesDir();
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Polls up to 100 × 50 ms, about 5 s, for StorageUtils to report the same primary path as
        // Environment; if it never does, the loop just ends and the test goes on.
        for (int i = 0; i < 100 && !external.equals(StorageUtils.getPrimaryPath()); i++) {
            Thread.sleep(50);
        }
        logDir = new File(external, "cclog");
        // the logger opens one file a run: start a new run
        for (String name : new String[] {"logPath", "entries", "handler"}) {
            // Each named static field is set to null so the logger builds it again on the next
            // call; state is a primitive byte, so it needs setByte, as set(null, null) would throw
            // on it.
            Field f = FileLogger.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field state = FileLogger.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setByte(null, (byte) 0);
    }

    /** Lets the logger's thread run, and returns the log file once it holds the text. */
    private File awaitLog(String text) throws Exception {
        // Up to 100 rounds of 50 ms looper time plus a 20 ms sleep; getLogPath is asked again each
        // round, and a missing file reads as null and just means another round.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            File log = new File(FileLogger.getLogPath());
            String body = FileUtils.readFileAsString(log);
            if (body != null && body.contains(text)) {
                return log;
            }
        }
        // fail throws an AssertionError, so the null below is never returned.
        fail("no log line " + text);
        return null;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // Two uppercase hex digits per byte, e.g. 0x0F gives "0F", matching the form
            // sdk_md5_of_file_path returns.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    @Test
    public void luaRemovesFilesHashesThemAndLogsToTheLogFile() throws Exception {
        File text = new File(files, "tmp/abc.txt");
        text.getParentFile().mkdirs();
        FileUtils.writeTextFile("abc", text);
        // The same "abc" bytes hash to lowercase hex as a string but to uppercase hex as a file,
        // below.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", GameSupportLib.protocolInvoke("sdk_md5_of_string", "abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72",
                GameSupportLib.protocolInvoke("sdk_md5_of_file_path", text.getPath()));
        String asset = "res/attach/notification/notification.json";
        // The expected hash is read from the source assets folder by a relative path, so the test
        // must run from the module root.
        String assetMd5 = md5(Files.readAllBytes(Paths.get("src/main/assets", asset)));
        assertEquals(assetMd5, GameSupportLib.protocolInvoke("sdk_md5_of_file_path", "assets/" + asset));
        // An asset path hashes the same with or without the "assets/" prefix.
        assertEquals(assetMd5, GameSupportLib.protocolInvoke("sdk_md5_of_file_path", asset));
        // A missing file yields the empty string rather than an error.
        assertEquals("", GameSupportLib.protocolInvoke("sdk_md5_of_file_path", files + "/missing.txt"));

        GameSupportLib.protocolInvoke("sdk_remove_file", text.getPath());
        assertFalse(text.exists());
        File tree = new File(files, "tree");
        new File(tree, "deep").mkdirs();
        FileUtils.writeTextFile("x", new File(tree, "deep/x.txt"));
        // The test then polls up to about 2 s for the asynchronous removal to delete the whole
        // tree, including its nonempty subfolder.
        GameSupportLib.protocolInvoke("sdk_remove_file_asyn", tree.getPath());
        for (int i = 0; i < 100 && tree.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(tree.exists());

        GameSupportLib.cacheCCLog("[lua] hello");
        File log = awaitLog("[lua] hello");
        // The log file must sit directly in cclog.
        assertEquals(logDir, log.getParentFile());

        // lines logged from several threads at once are all written
        Thread[] threads = new Thread[4];
        // Four threads log 2000 lines each with no pause between calls, so their writes overlap.
        for (int t = 0; t < threads.length; t++) {
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 2000; i++) {
                    GameSupportLib.cacheCCLog("line " + i);
                }
            });
            threads[t].start();
        }
        for (Thread t : threads) {
            t.join();
        }
        GameSupportLib.cacheCCLog("[lua] bye");
        // 8002 = hello + 4 × 2000 + bye, one line each, so no line was lost or merged; bye is
        // logged only after every thread has joined.
        assertEquals(8002, FileUtils.readFileAsString(awaitLog("[lua] bye")).split("\n").length);
    }

    @Test
    public void logIsNamedOnA24HourClockAndOnlyLogsOlderThanTwoDaysArePruned() throws Exception {
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is afternoon now
        int offset = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        offset += offset > 14 ? -24 : offset < -12 ? 24 : 0;
        // Formats e.g. "GMT-05:00"; the expected name and prefix below are formatted in this
        // default zone too.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        try {
            logDir.mkdirs();
            for (int i = 0; i < 17; i++) {
                File old = new File(logDir, "log_old_" + i + ".txt");
                FileUtils.writeTextFile("old", old);
                // Files 0 and 1 are dated three days back and files 2 to 16 one hour back; only
                // the first two may go, so pruning is by age, and fifteen recent files must all
                // survive.
                old.setLastModified(now - (i < 2 ? TimeUnit.DAYS.toMillis(3) : TimeUnit.HOURS.toMillis(1)));
            }
            GameSupportLib.cacheCCLog("afternoon");
            File log = awaitLog("afternoon");
            String hour = new SimpleDateFormat("yyyy_MM_dd_HH").format(new Date());
            assertTrue(log.getName(), log.getName().startsWith("log_" + hour));
            String line = FileUtils.readFileAsString(log);
            // The first line must begin with the date and the 24-hour hour followed by a colon.
            assertTrue(line, line.startsWith(new SimpleDateFormat("yyyy-MM-dd HH:").format(new Date())));
        } finally {
            // Restored in finally so a failed assertion does not leave the pinned zone for later
            // tests.
            TimeZone.setDefault(zone);
        }
        // Pruning is checked only once the first line is in the new log.
        assertFalse(new File(logDir, "log_old_0.txt").exists());
        assertFalse(new File(logDir, "log_old_1.txt").exists());
        for (int i = 2; i < 17; i++) {
            assertTrue(new File(logDir, "log_old_" + i + ".txt").exists());
        }
    }
}
