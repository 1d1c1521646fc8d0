/*
 * Drives the game from a script, one call a line, under Robolectric. launch starts the helper
 * servers once per JVM, keeping them in static fields that LuaFilesAndLogTest also relies on, and
 * builds an activity that has been through setup. play puts the script's sibling files on host,
 * then for each line fills in the placeholders, parses the arguments as a JSON array, and either
 * drives the activity controller or hands the line to call. call picks the public static method by
 * reflection, and pass advances the main looper together with real time, so both posted work and
 * background threads progress. Every line ends with pass(0), so its effects settle before the next
 * one.
 */
package org.cocos2dx.lua;

import android.content.res.Configuration;

import org.brironor.db.lib.DBLib;
import org.brironor.support.lib.GameSupportLib;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.ads.AdServer;
import standin.aly.AlyAnalyticsServer;
import standin.download.RangeServer;
import standin.precheck.PreCheckServer;

import java.lang.reflect.Method;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Plays the Lua side of the game: starts AppActivity under Robolectric, then runs a script file
 * of Lua-side calls, one a line, through reflection as the engine's Lua bridge would. A line is a
 * GameSupportLib static method's name, or "DBLib." and a DBLib method's, followed by its arguments
 * as comma-separated JSON values, e.g. {@code protocolInvoke "sdk_md5_of_string", "hello"}; the
 * method form whose parameter types fit the values is called. {@code wait 500} lets 500 ms pass;
 * {@code pause}, {@code resume}, {@code stop}, {@code back}, {@code rotate}, {@code destroy} drive
 * the activity; lines starting with "--" are comments; "${host}" stands for the download host,
 * which serves the files beside the script, and "${files}" for the game's files folder. Each
 * return value is printed after "=", and every event that Java sends to Lua is printed by the
 * engine stand-in as "lua <-". The stand-in
 * servers (pre-check, ads, analytics, downloads) are started first, and the device has no Play
 * services. Run: mvn -B test -Dtest=ScriptPlayer -Dscript=examples/start.script
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptPlayer {

    /**
     * launch uses host alone as its started flag, so all the servers are created together, and
     * only on the first launch.
     */
    public static PreCheckServer preCheck;
    public static AlyAnalyticsServer aly;
    public static RangeServer host;

    /** Starts the stand-in servers once, points the game at them, and launches the game. */
    public static ActivityController<AppActivity> launch() throws Exception {
        if (host == null) {
            preCheck = new PreCheckServer();
            System.setProperty("game.precheck.url", preCheck.url());
            aly = new AlyAnalyticsServer();
            System.setProperty("aly.server.url", aly.url());
            AdServer.start();
            host = new RangeServer();
        }
        // Runs on every launch, since Robolectric gives each test a new application; binding this
        // advertising-id action then fails.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void play() throws Exception {
        File script = new File(System.getProperty("script"));
        ActivityController<AppActivity> activity = launch();
        // Every regular file beside the script, the script itself included, goes into host.files
        // keyed by "/" plus its name.
        for (File f : script.getAbsoluteFile().getParentFile().listFiles(File::isFile)) {
            host.files.put("/" + f.getName(), Files.readAllBytes(f.toPath()));
        }
        for (String line : Files.readAllLines(script.toPath())) {
            // Placeholders are filled in before the comment check, and only lines that start with
            // "--" after trimming are skipped.
            line = line.trim().replace("${host}", host.url(""))
                    .replace("${files}", activity.get().getFilesDir().getPath());
            if (line.isEmpty() || line.startsWith("--")) {
                continue;
            }
            System.out.println("lua -> " + line);
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            // The text after the first space is wrapped in brackets, e.g. protocolInvoke "a", 1
            // gives ["a",1]; a line with no space gives an empty array.
            JSONArray args = new JSONArray("[" + (space < 0 ? "" : line.substring(space + 1)) + "]");
            switch (name) {
                case "wait":
                    pass(args.getLong(0));
                    break;
                case "pause": activity.pause(); break;
                case "resume": activity.resume(); break;
                case "stop": activity.stop(); break;
                case "back": activity.get().onBackPressed(); break;
                case "rotate":
                    Configuration config = new Configuration(activity.get().getResources().getConfiguration());
                    // The number is used as given, e.g. 2 is Configuration.ORIENTATION_LANDSCAPE
                    // and 1 ORIENTATION_PORTRAIT.
                    config.orientation = args.getInt(0);
                    activity.configurationChange(config);
                    break;
                case "destroy": activity.destroy(); break;
                default:
                    System.out.println("   = " + call(name, args));
            }
            // Runs after wait as well; pass(0) still idles the looper and sleeps one 50 ms step.
            pass(0);
        }
    }

    /** Lets time pass on the looper clock and for the real threads together, 50 ms at a time. */
    private static void pass(long ms) throws InterruptedException {
        // A do-while, so pass(0) still takes one step; e.g. 120 ms idles 50, 50 and 20 ms of
        // looper time while sleeping 150 ms of real time.
        do {
            ShadowLooper.idleMainLooper(Math.min(ms, 50), TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            ms -= 50;
        } while (ms > 0);
        // A last idle with no time added runs whatever has come due.
        ShadowLooper.idleMainLooper();
    }

    private static Object call(String name, JSONArray args) throws Exception {
        // Names starting with "DBLib." go to DBLib, all others to GameSupportLib; without a dot
        // indexOf gives -1, so the substring keeps the whole name.
        Class<?> owner = name.startsWith("DBLib.") ? DBLib.class : GameSupportLib.class;
        name = name.substring(name.indexOf('.') + 1);
        next:
        for (Method m : owner.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            // getMethods lists only public methods, inherited ones included; overloads are tried
            // in that order, and the first whose count and types fit is called.
            if (!m.getName().equals(name) || types.length != args.length()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Class<?> t = types[i];
                Object v = args.get(i);
                // A String parameter needs a JSON string, a boolean needs a Boolean, and any other
                // type needs a Number, so a JSON null, object or array argument matches no method.
                if (t == String.class ? !(v instanceof String) : t == boolean.class
                        ? !(v instanceof Boolean) : !(v instanceof Number)) {
                    continue next;
                }
                // int and float parameters are converted from the JSON number, e.g. 1.5 becomes
                // 1.5f; every other type gets the parsed value as it is.
                values[i] = t == int.class ? args.getInt(i) : t == float.class ? (float) args.getDouble(i) : v;
            }
            return m.invoke(null, values);
        }
        // Reached when no public method of that name fits both the count and the types.
        throw new NoSuchMethodException(name + " with " + args.length() + " arguments");
    }
}
