/*
 * Exercises ZipUtils and FileUtils on real files under the app's files directory, plus URL
 * building in LibUtils and delayed work on BaseThreadHelper's work thread. zip builds archives in
 * which each entry holds "body of" plus its own name, so extracted content can be matched to its
 * entry. isOpen looks through this process's descriptor links under /proc/self/fd to tell whether
 * an archive is still held open.
 */
package org.brironor.base.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesAndZipTest {

    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    private File zip(String name, String... entries) throws Exception {
        File f = new File(dir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (String e : entries) {
                out.putNextEntry(new ZipEntry(e));
                out.write(("body of " + e).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return f;
    }

    @Test
    public void unzipsIntoTheFolderAndRefusesEntriesThatLeaveIt() throws Exception {
        File target = new File(dir, "res/h");
        File ok = zip("ok.zip", "a.txt", "sub/b.txt");
        // Entries inside folders, like sub/b.txt, are created together with their parent folder
        // under the target.
        assertEquals(ZipUtils.STATUS_SUCCESS, ZipUtils.unzip(ok.getPath(), target.getPath()));
        assertEquals("body of sub/b.txt", FileUtils.readFileAsString(new File(target, "sub/b.txt")));
        assertEquals("body of a.txt", FileUtils.readFileAsString(new File(target, "a.txt")));

        File inside = new File(dir, "res/evil");
        // This entry's path climbs one level above res/evil, which would place it at
        // res/escaped.txt.
        File evil = zip("evil.zip", "../escaped.txt");
        assertEquals(ZipUtils.STATUS_FAILED, ZipUtils.unzip(evil.getPath(), inside.getPath()));
        assertFalse(new File(dir, "res/escaped.txt").exists());
        // the archive is closed after a success and after a failure alike
        assertFalse(isOpen(ok) || isOpen(evil));
    }

    private static boolean isOpen(File f) throws Exception {
        // Reading /proc/self/fd works on Linux only; each link there points at the file one
        // descriptor holds open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // Canonical paths are compared because the link target is fully resolved, while
                // the File may hold a relative or linked path.
                if (Files.readSymbolicLink(fd.toPath()).equals(f.getCanonicalFile().toPath())) {
                    return true;
                }
            } catch (java.io.IOException gone) {
                // the listing's own descriptor is closed by now
            }
        }
        return false;
    }

    @Test
    public void writesReadsAndDeletesFolders() throws Exception {
        File folder = new File(dir, "tree");
        File text = new File(folder, "deep/note.txt");
        text.getParentFile().mkdirs();
        FileUtils.writeTextFile("line one\nline two", text);
        // The text is trimmed before comparing, so whitespace around what is read back does not
        // count.
        assertEquals("line one\nline two", FileUtils.readTextFile(text.getPath(), RuntimeEnvironment.getApplication()).trim());
        FileUtils.deleteFolder(folder.getPath());
        assertFalse(folder.exists());
        // a full disk fails the write instead of reporting it done
        assertThrows(RuntimeException.class, () -> FileUtils.writeTextFile("line", new File("/dev/full")));
    }

    @Test
    public void urlParamsEncodeSpacesAsPercent20AndPlusAsPercent2B() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ca", "a b+c");
        params.put("e", null);
        // The base URL already has a query, so the params follow with &. The null value becomes an
        // empty one, and the LinkedHashMap keeps ca before e.
        assertEquals("http://h/p?x=1&ca=a%20b%2Bc&e=", LibUtils.convertMapToUrlPath("http://h/p?x=1", params, true));
    }

    @Test
    public void delayedWorkRunsOnTheWorkThreadWithOnlyItsHandler() throws Exception {
        java.lang.reflect.Field main = BaseThreadHelper.class.getDeclaredField("mainHandler");
        main.setAccessible(true);
        // Clearing mainHandler leaves the work handler as the only handler, so the delayed task
        // must run there.
        main.set(null, null);
        BaseThreadHelper.initWorkHandler();
        final String[] thread = new String[1];
        BaseThreadHelper.runOnWorkThread(() -> thread[0] = Thread.currentThread().getName(), 10);
        // Advances the main looper clock past the 10 ms delay; the loop below then polls up to 100
        // times at 20 ms, about two seconds, for the task.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && thread[0] == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(thread[0]), "game_suport_lib".equals(thread[0]));
    }
}
