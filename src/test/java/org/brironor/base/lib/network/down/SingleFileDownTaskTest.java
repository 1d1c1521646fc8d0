/*
 * Checks the single-file download path of MultiDownQueue. A partial temp file on disk is resumed
 * with an open-ended range. When the server ignores ranges and answers with the whole file, the
 * result must still match the served bytes exactly, with nothing appended. download writes the
 * given partial content, runs one request on a new queue and asserts on the final file.
 */
package org.brironor.base.lib.network.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import standin.download.RangeServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SingleFileDownTaskTest {

    @Test
    public void resumesByAppendingToWhatIsOnDiskOrStartsOverOnAWholeFileAnswer() throws Exception {
        try (RangeServer server = new RangeServer()) {
            byte[] data = new byte[200 * 1024];
            new Random(7).nextBytes(data);
            server.files.put("/icon.png", data);
            File temp = new File(RuntimeEnvironment.getApplication().getFilesDir(), "single/icon.png.temp");
            temp.getParentFile().mkdirs();
            // 50000 of the 204800 bytes are already on disk, so the request should ask for byte
            // 50000 to the end.
            download(server, temp, Arrays.copyOf(data, 50000));
            assertTrue(server.requests.toString(), server.requests.get(server.requests.size() - 1).contains("bytes=50000-"));

            // a server that ignores the range answers 200 with the whole file
            server.ignoreRange = true;
            // The same 50000 bytes are written again, so the full 200 answer must replace them
            // rather than follow them.
            download(server, temp, Arrays.copyOf(data, 50000));
        }
    }

    private static void download(RangeServer server, File temp, byte[] onDisk) throws Exception {
        Files.write(temp.toPath(), onDisk);
        MultiDownQueueTest.Events events = new MultiDownQueueTest.Events();
        ResQuest r = new ResQuest();
        r.url = server.url("/icon.png");
        r.savepath = temp.getAbsolutePath();
        r.fileSize = -1;
        r.isSingleFile = true;
        r.processCallback = events;
        MultiDownQueue queue = new MultiDownQueue();
        queue.setAppContext(RuntimeEnvironment.getApplication());
        queue.start(r);
        events.await();

        assertEquals("success", events.log.get(events.log.size() - 1));
        assertArrayEquals(server.files.get("/icon.png"), Files.readAllBytes(temp.toPath()));
    }
}
