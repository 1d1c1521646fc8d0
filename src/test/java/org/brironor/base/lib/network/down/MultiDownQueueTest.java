/*
 * Drives MultiDownQueue against a local RangeServer that logs each request and can slow its
 * chunks. The tests cover ranged pieces, pause and resume from the record file, resuming a piece
 * with one byte left, HTTP error codes and the cap on tasks running together. setUp gives every
 * test a fresh server and queue, and tearDown stops the queue, then the server. Events collects
 * the callbacks each request reports, and the tests wait on its latches rather than on fixed
 * sleeps.
 */
package org.brironor.base.lib.network.down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import standin.download.RangeServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MultiDownQueueTest {

    private RangeServer server;
    private MultiDownQueue queue;
    private File dir;

    /** Records what the queue reports; counts down on each success or failure. */
    static class Events implements DownQueue.DownCallback {
        /**
         * A copy-on-write list, because callbacks add to it while the test thread reads it.
         */
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * Opened by the first success or failure, so await returns after the first final result of
         * that request.
         */
        volatile CountDownLatch done = new CountDownLatch(1);
        /**
         * Opened by the first progress report with bytes received, which lets a test pause only
         * after data has started to flow.
         */
        volatile CountDownLatch received = new CountDownLatch(1);

        @Override public void onDownFail(ResQuest r, Exception e, int httpcode) {
            log.add("fail " + httpcode);
            done.countDown();
        }
        @Override public void onDownStart(ResQuest r, long filesize) {
            log.add("start " + filesize);
        }
        @Override public void onDownSuccess(ResQuest r) {
            log.add("success");
            done.countDown();
        }
        @Override public void onReceive(ResQuest r, long length, long filesize, long speed) {
            if (length > 0) {
                received.countDown();
            }
        }
        /**
         * Fails the test after 30 seconds without a final result, printing the log collected so
         * far.
         */
        void await() throws InterruptedException {
            assertTrue(log.toString(), done.await(30, TimeUnit.SECONDS));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new RangeServer();
        queue = new MultiDownQueue();
        queue.setAppContext(RuntimeEnvironment.getApplication());
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    @After
    public void tearDown() {
        queue.stop();
        server.close();
    }

    private byte[] serve(String path, int size) {
        byte[] data = new byte[size];
        // Seeding the generator with the size makes the content the same on every run for a given
        // size.
        new Random(size).nextBytes(data);
        server.files.put(path, data);
        return data;
    }

    private ResQuest request(String path, Events events) {
        ResQuest r = new ResQuest();
        r.url = server.url(path);
        r.savepath = new File(dir, "dl" + path).getAbsolutePath();
        // A size of -1 leaves the length to the server; the start callback then reports the served
        // length, as the first test checks.
        r.fileSize = -1;
        r.processCallback = events;
        r.isAutoDownNextOne = true;
        return r;
    }

    private File record(ResQuest r) {
        // The record file sits beside the download and is named after it plus its folder: for
        // .../dl/big.zip it is .../dl/big.zipdl.lrd.
        return new File(r.savepath + new File(r.savepath).getParentFile().getName() + ".lrd");
    }

    @Test
    public void downloadsInRangedPiecesAndResumesFromTheRecordAfterAPause() throws Exception {
        byte[] data = serve("/big.zip", 6 * 1024 * 1024);
        // A 20 ms delay per chunk keeps the transfer running long enough for the pause to land
        // mid-download.
        server.chunkDelayMs = 20;
        Events events = new Events();
        ResQuest r = request("/big.zip", events);
        queue.start(r);
        assertTrue(events.received.await(30, TimeUnit.SECONDS));
        queue.pause();
        // Gives the paused pieces time to stop and write their progress to the record.
        Thread.sleep(300);
        assertTrue(record(r).exists());
        assertTrue(events.log.contains("start " + data.length));
        // two pieces for a file of 5 to 11 MB, asked from their starts
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(s -> s.contains("bytes=0-3145727")));
        // 6 MB is 6291456 bytes, split into two 3145728-byte pieces: 0-3145727 and
        // 3145728-6291455.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(s -> s.contains("bytes=3145728-6291455")));

        server.requests.clear();
        server.chunkDelayMs = 0;
        queue.resume();
        events.await();
        assertEquals("success", events.log.get(events.log.size() - 1));
        assertArrayEquals(data, Files.readAllBytes(new File(r.savepath).toPath()));
        // A finished download leaves no record behind.
        assertFalse(record(r).exists());
        // the resumed pieces start where the pause left them: less than the whole file is asked again
        long asked = 0;
        for (String req : server.requests) {
            // The third field of a logged request is the range header. Dropping "bytes=" leaves
            // start-end, and end - start + 1 is the length asked for: 3145728 for 0-3145727.
            String[] range = req.split(" ")[2].substring(6).split("-");
            asked += Long.parseLong(range[1]) - Long.parseLong(range[0]) + 1;
        }
        assertTrue(server.requests.toString(), asked < data.length);
    }

    @Test
    public void aPieceWithOneByteLeftIsFinished() throws Exception {
        byte[] data = serve("/one.bin", 1000);
        Events events = new Events();
        ResQuest r = request("/one.bin", events);
        File file = new File(r.savepath);
        file.getParentFile().mkdirs();
        // The file on disk holds the first 999 bytes, and the record below marks the piece as 999
        // bytes done of 1000.
        Files.write(file.toPath(), java.util.Arrays.copyOf(data, 999));
        DownloadRecord rec = new DownloadRecord(r.url, r.savepath);
        rec.setFileSize(1000);
        rec.addPiece(0, 999, 0);
        rec.updatePieceProgress(999, 0);
        rec.setRangeSupported(true);
        rec.saveRecord();

        queue.start(r);
        events.await();
        assertEquals("success", events.log.get(events.log.size() - 1));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // Only the last byte, 999-999, is asked for, so a piece one byte short is resumed rather
        // than treated as complete.
        assertTrue(server.requests.toString(), server.requests.get(0).contains("bytes=999-999"));
    }

    @Test
    public void anHttpErrorIsReportedWithItsCode() throws Exception {
        Events events = new Events();
        queue.start(request("/missing.zip", events));
        events.await();
        assertTrue(events.log.toString(), events.log.contains("fail 404"));
    }

    @Test
    public void runsNoMoreThanTheLimitAtOnceAndThenTheNext() throws Exception {
        serve("/a.zip", 300 * 1024);
        serve("/b.zip", 300 * 1024);
        byte[] c = serve("/c.zip", 300 * 1024);
        // A 50 ms delay per chunk keeps a and b running while the checks below inspect the queue.
        server.chunkDelayMs = 50;
        queue.setMaxDowonTaskSize(2);
        Events a = new Events(), b = new Events(), ce = new Events();
        queue.addDownResQuest(request("/a.zip", a));
        queue.addDownResQuest(request("/b.zip", b));
        ResQuest rc = request("/c.zip", ce);
        queue.addDownResQuest(rc);
        queue.start();
        assertTrue(queue.isFullDowningTaks());
        assertTrue(queue.isDowning(server.url("/a.zip")) && queue.isDowning(server.url("/b.zip")));
        // The third request waits in the queue: known to it, but not yet downloading.
        assertFalse(queue.isDowning(rc.url));
        assertTrue(queue.isExist(rc.url));
        a.await();
        b.await();
        // c starts only once a or b finishes, and its bytes must match what was served.
        ce.await();
        assertArrayEquals(c, Files.readAllBytes(new File(rc.savepath).toPath()));
    }
}
