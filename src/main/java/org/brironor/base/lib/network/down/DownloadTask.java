/*
 * Runs one download request from start to finish by splitting the target file into up to four byte
 * ranges, each handed to a PieceDownloader on the work thread pool. start first finds the file
 * size, either from the request or from a probe GET, then lays the pieces out in a DownloadRecord
 * and saves it; when a record already holds progress, the task carries on from it instead. Piece
 * threads call back into the synchronized onProgress, onContentLength and onPieceFinished methods.
 * These update the shared record, limit how often it is saved and how often progress is reported,
 * and settle the one final outcome. Per-request events go out through request.processCallback,
 * while end-of-task notices and network checks go through the DownQueueListener.
 */
package org.brironor.base.lib.network.down;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import net.jalvovia.HttpUtils;
import org.brironor.base.lib.task.DelayedRunnable;
import org.brironor.base.lib.utils.BaseThreadHelper;

/**
 * 下载任务.
 * <p/>
 * 下载任务完全处理一个下载请求, 负责该请求任务的下载和恢复, 一个task对应一个下载请求
 */

public class DownloadTask implements DownListener, DownController {
    // 最大线程数
    private static final byte THREAD_LIMIT = 5;
    /**
     * Read through isHttpFallback; nothing shown here ever assigns it.
     */
    private static boolean httpFallback = false;
    /**
     * Zero means no save window has started yet; stopTasks and start reset it so the next progress
     * update only stamps the time and does not save.
     */
    private long lastFlushTime = 0;
    private static final int FLUSH_INTERVAL_MS = 100;
    private long lastCallbackTime = 0;
    /**
     * Progress callbacks to processCallback are spaced at least this far apart, except for the
     * first one and for the one that reaches the end of the file.
     */
    private static final int CALLBACK_INTERVAL_MS = 40;

    /**
     * Set in startPieceTasks from request.savepath; every piece writes into this same file at its
     * own offset.
     */
    private File saveFile;
    /**
     * Holds the piece layout, per-piece progress, the file size and range support. Replaced in
     * start, and nulled on a failed fresh start or on onDestroy.
     */
    private DownloadRecord pieceRecord;

    /**
     * Bytes counted since the last resetSpeedCounter. Used for the speed figure and as a lower
     * bound in onContentLength.
     */
    private long receivedBytes;
    private long startTime;

    /**
     * Set once a final success or failure has been reported, so that later piece results are
     * dropped.
     */
    private boolean ended;
    /**
     * True when the probe saw "Accept-Ranges: bytes", when the request supplied a size, or when it
     * is restored from the record; tells each PieceDownloader whether to send a Range header.
     */
    private boolean rangeSupported;

    /**
     * Serves two roles: it is told about the end of the task through onDownEnd, and it answers
     * isNetConnected.
     */
    protected DownQueueListener endListener;

    // 线程对象
    private Vector<PieceDownloader> pieceTasks = new Vector<>(THREAD_LIMIT);

    /**
     * 文件总大小.
     */
    private long totalLength = 0;

    /**
     * 已经下载的大小.
     */
    private long downloadedLength = 0;

    // 上报进度的字节阈值和时间间隔(毫秒)
    private int reportBytes = 8192;
    /**
     * These defaults are overwritten by splitIntoPieces for fresh downloads and are passed to
     * every PieceDownloader as its batching limits.
     */
    private int reportInterval = 500;

    // 下载请求
    protected ResQuest request;

    /**
     * Checked by the listener callbacks. It is set by stopTasks and cleared by start and resume.
     */
    private boolean stopped;

    public DownloadTask(ResQuest request) {
        this.request = request;
        this.stopped = false;
    }

    /**
     * Picks the piece count and reporting limits from the size, then records inclusive ranges in
     * which the last piece absorbs the remainder. For example, 20971520 bytes gives 3 pieces of
     * 6990506: 0-6990505, 6990506-13981011, 13981012-20971519. A size of 0 gives one piece 0 to
     * -1.
     */
    private void splitIntoPieces(long size, boolean settedSize) {
        int pieces = 4;
        if (size < 5 * 1024 * 1024) {
            pieces = 1;
            reportBytes = 8192;
            reportInterval = 300;
        } else if (size < 11 * 1024 * 1024) {
            pieces = 2;
            reportBytes = 8192 * 2;
            reportInterval = 500;
        } else if (size < 40 * 1024 * 1024) {
            pieces = 3;
            reportBytes = 8192 * 3;
            reportInterval = 600;
        } else {
            pieces = 4;
            reportBytes = 8192 * 4;
            reportInterval = 800;
        }
        // The largest count chosen above is 4, so this cap never lowers it.
        pieces = Math.min(pieces, THREAD_LIMIT);

        // The size is stored before the negative check, so an unknown size stays negative in the
        // record until onContentLength fills it in.
        this.pieceRecord.setFileSize(size);

        long start = 0;
        long piece = 0, end = 0;

        // When the size is unknown there is one open-ended piece; -1 as the end means no upper
        // bound.
        if (size < 0) {
            this.pieceRecord.addPiece(0, -1, 0);
            return;
        }
        piece = size / pieces;
        for (int i = 0; i < pieces; ++i) {
            end = i < (pieces - 1) ? start + piece - 1 : size - 1;
            // When the size came from the request, the last piece is left open-ended so the
            // download is not cut short if the real file is longer.
            if (settedSize && i == pieces - 1) {
                this.pieceRecord.addPiece(start, -1, i);
            } else {
                this.pieceRecord.addPiece(start, end, i);
            }
            start += piece;
        }
    }

    /**
     * Creates missing parent folders, builds one PieceDownloader per piece that still needs
     * fetching, and submits them to the pool. The downloader list is replaced, so stopTasks later
     * cancels exactly these.
     */
    private void startPieceTasks() throws IOException {
        this.saveFile = new File(this.request.savepath);
        if ((!this.saveFile.exists()) && (!this.saveFile.getParentFile().exists())) {
            this.saveFile.getParentFile().mkdirs();
        }
        int pieceNum = this.pieceRecord.getPieceCount();
        if (pieceNum > 0) {
            PieceDownloader t;
            Vector<PieceDownloader> tmp = new Vector<>(THREAD_LIMIT);
            for (int i = 0; i < pieceNum; ++i) {
                DownProgress piece = this.pieceRecord.getPiece(i);
                long stPos = piece.position;
                long endPos = piece.endPos;
                long remaining = endPos - stPos;
                // For a piece with a positive end, stPos now holds endPos minus position.
                if (endPos > 0) {
                    stPos = remaining;
                }
                // Open-ended pieces (end 0 or -1) are always launched; a bounded piece is launched
                // only while its position has not passed its end.
                if (endPos <= 0 || stPos >= 0 || (pieceNum == 1 && endPos < 0)) {
                    t = new PieceDownloader(this.request.url, piece, this.saveFile, rangeSupported, reportBytes, reportInterval);
                    t.setListener(this);
                    tmp.add(t);
                }
            }
            // Submitted from the last piece to the first.
            for (int i = tmp.size() - 1; i >= 0; --i) {
                BaseThreadHelper.runInWorkThreadPool(new DelayedRunnable(tmp.get(i)));
            }
            pieceTasks = tmp;
        }
    }

    /**
     * Opens a GET only to read the headers: range support and the content length. The connection
     * is always disconnected, even when connecting throws. The exception reaches start, which
     * reports failure code -401.
     */
    private void probeFileLength(String urlstring) throws Exception {
        HttpURLConnection conn = null;
        try {
            if (HttpUtils.downgradeHttps && urlstring.startsWith("https")) {
                urlstring = "http" + urlstring.substring(5);
            }
            final URL url = new URL(urlstring);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent",
                    " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();

            String range = conn.getHeaderField("Accept-Ranges");
            // Only the exact value "bytes" turns range support on; the flag is never reset to
            // false here.
            if (range != null && range.equals("bytes")) {
                rangeSupported = true;
            }

            // HttpURLConnection returns -1 here when the length is unknown or larger than
            // Integer.MAX_VALUE, which leads splitIntoPieces to make a single open-ended piece.
            this.totalLength = conn.getContentLength();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected static boolean isHttpFallback() {
        return httpFallback;
    }

    /**
     * Returns false for an empty record, or when any piece's end lies more than one below its
     * position. For example, position 0 with end -1 gives -1 and passes, while position 100 with
     * end 50 gives -50 and fails, which makes start discard the record.
     */
    private boolean hasValidPieces() {
        int count = this.pieceRecord.getPieceCount();
        if (count == 0) {
            return false;
        }

        for (int i = 0; i < count; ++i) {
            DownProgress piece = this.pieceRecord.getPiece(i);
            long stPos = piece.position;
            long endPos = piece.endPos;
            long diff = endPos - stPos;
            if (diff < -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * This helper and the notify helpers below do nothing when there is no request or no
     * processCallback.
     */
    private void notifyProgress(long received, long total, long bytesPerSecond) {
        if (this.request != null) {
            DownQueue.DownCallback callback = this.request.processCallback;
            if (callback != null) {
                callback.onReceive(this.request, received, total, bytesPerSecond);
            }
        }
    }

    private void notifySuccess() {
        if (this.request != null) {
            DownQueue.DownCallback callback = this.request.processCallback;
            if (callback != null) {
                callback.onDownSuccess(this.request);
            }
        }
    }

    private void notifyStart(long total) {
        if (this.request != null) {
            DownQueue.DownCallback callback = this.request.processCallback;
            if (callback != null) {
                callback.onDownStart(this.request, total);
            }
        }
    }

    /**
     * Restarts the speed window: onProgress divides the bytes received since this point by the
     * time elapsed.
     */
    private void resetSpeedCounter() {
        this.startTime = System.currentTimeMillis();
        this.receivedBytes = 0;
    }

    /**
     * Marks the task stopped and asks each piece thread to cancel. Cancelling only sets a flag, so
     * the threads exit after their current read. With del the record and the partial file are
     * deleted; otherwise the record is saved so that resume can continue.
     */
    private void stopTasks(boolean del) {
        this.stopped = true;
        if (pieceTasks != null) {
            for (PieceDownloader ptask : pieceTasks) {
                ptask.cancel();
            }
            if (this.pieceRecord != null) {
                lastFlushTime = 0;
                if (del) {
                    this.pieceRecord.deleteFile();
                    if (saveFile != null && saveFile.exists()) {
                        saveFile.delete();
                    }
                } else {
                    this.pieceRecord.saveRecord();
                }
            }
            pieceTasks.clear();
        }
    }

    protected void notifyFail(Exception e, int code) {
        if (this.request != null) {
            DownQueue.DownCallback callback = this.request.processCallback;
            if (callback != null) {
                callback.onDownFail(this.request, e, code);
            }
        }
    }

    /**
     * 取消当前下载任务并删除已下载的数据.
     */
    protected void cancelAndDelete() {
        // Unlike stop, this removes both the progress record and the partly written file.
        stopTasks(true);
    }

    @Override
    public void stop() {
        stopTasks(false);
    }

    @Override
    public synchronized void onProgress(long receivedBytes, long pieceIndex) {
        try {
            if (this.stopped) {
                return;
            }
            DownQueue.DownCallback callback = this.request.processCallback;
            if (this.pieceRecord != null) {
                this.pieceRecord.updatePieceProgress(receivedBytes, (int) pieceIndex);
                this.downloadedLength = this.pieceRecord.getDownloaded();

                // The first update only opens the window; after that the record is saved at most
                // once every 100 ms.
                if (lastFlushTime == 0) {
                    lastFlushTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - lastFlushTime >= FLUSH_INTERVAL_MS) {
                    lastFlushTime = System.currentTimeMillis();
                    this.pieceRecord.saveRecord();
                }
                long speed = 0;
                // The parameter shadows the field: the field accumulates the batches received
                // since the last speed reset.
                this.receivedBytes += receivedBytes;
                if (this.startTime > 0) {
                    // Bytes per second: for example, 50000 bytes over 250 ms gives 50000*1000/250
                    // = 200000.
                    speed = this.receivedBytes * 1000 / (System.currentTimeMillis() - this.startTime);
                } else {
                    this.startTime = System.currentTimeMillis();
                }

                if (callback != null) {
                    // The middle test makes sure the final total is reported despite the throttle.
                    // When totalLength is -1 it compares against -2 and is always true, so every
                    // update is forwarded.
                    if (lastCallbackTime == 0 || this.downloadedLength >= this.totalLength - 1 || System.currentTimeMillis() - lastCallbackTime > CALLBACK_INTERVAL_MS) {
                        lastCallbackTime = System.currentTimeMillis();
                        callback.onReceive(this.request, this.downloadedLength, this.totalLength, speed);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public ResQuest getRequest() {
        return this.request;
    }

    @Override
    public synchronized void onContentLength(long bytes) {
        if (this.pieceRecord.getPieceCount() == 1
                && this.pieceRecord.getFileSize() < 0) {
            long len = bytes < this.receivedBytes ? this.receivedBytes : bytes;
            this.pieceRecord.setFileSize(len);
            this.pieceRecord.saveRecord();
        }
    }


    @Override
    public void resume() {
        try {
            this.stopped = false;
            this.ended = false;
            if (this.pieceRecord != null) {
                // A finished record is reported as a success right away, without downloading
                // again.
                if (this.pieceRecord.isComplete()) {
                    if (!this.request.keepPieceRecoardFile) {
                        this.pieceRecord.deleteFile();
                    }
                    notifySuccess();
                    if (this.endListener != null) {
                        this.endListener.onDownEnd(this.request.isAutoDownNextOne, this.request.url);
                    }
                } else {
                    if (this.pieceRecord.loaded) {
                        this.totalLength = this.pieceRecord.getFileSize();
                        this.downloadedLength = this.pieceRecord.getDownloaded();
                        this.rangeSupported = this.pieceRecord.isRangeSupported();
                        resetSpeedCounter();
                        notifyStart(this.totalLength);
                        notifyProgress(this.downloadedLength, this.totalLength, 0);
                        startPieceTasks();
                    } else {
                        start();
                    }
                }
            } else {
                start();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            stop();
            notifyFail(new Exception(e), -400);
        }
    }


    @Override
    public void setRequest(ResQuest request) {
        this.request = request;
    }

    @Override
    public synchronized void onPieceFinished(boolean success, Exception e,
                                             int httpcode, DownProgress piece, long bytes) {
        if (ended) {
            return;
        }
        if (stopped) {
            return;
        }
        if (!success) {
            ended = true;
            // The whole task fails on the first failed piece: progress is saved, and stop cancels
            // the other pieces and saves again.
            this.pieceRecord.saveRecord();
            stop();
            // The queue lets go of this task before the failure is told, so a retry that the
            // callback asks for is queued and tracked as a new task.
            if (isNetConnected()) {
                if (this.endListener != null) {
                    this.endListener.onDownEnd(this.request.isAutoDownNextOne, this.request.url);
                }
            }
            notifyFail(e, httpcode);
        } else {
            // A single-piece download counts as complete once its piece succeeds, even when the
            // record cannot confirm it, as with a file of unknown size.
            if (this.pieceRecord.isComplete() || (this.pieceRecord.getPieceCount() == 1)) {
                ended = true;
                if (!this.request.keepPieceRecoardFile) {
                    this.pieceRecord.deleteFile();
                }
                notifySuccess();
                if (this.endListener != null) {
                    this.endListener.onDownEnd(this.request.isAutoDownNextOne, this.request.url);
                }
            } else {
                // Other pieces are still running; progress is saved and the outcome waits for
                // them.
                this.pieceRecord.saveRecord();
            }
        }
    }

    @Override
    public void start() {
        final DelayedRunnable task = new DelayedRunnable(new Runnable() {
            @Override
            public void run() {
                if (!isNetConnected()) {
                    stop();
                    notifyFail(new Exception("Network is unconnected"), -401);
                    return;
                }
                boolean sizeSetted = false;
                stopped = false;
                ended = false;
                pieceRecord = new DownloadRecord(request.url, request.savepath);
                downloadedLength = 0;

                // A record that claims progress while the output file is missing is discarded, and
                // the download starts from zero.
                if (!new File(request.savepath).exists() && pieceRecord.getDownloaded() > 0) {
                    pieceRecord.deleteFile();
                    pieceRecord = new DownloadRecord(request.url, request.savepath);
                }

                if (pieceRecord.loaded && !hasValidPieces()) {
                    pieceRecord.deleteFile();
                    pieceRecord = new DownloadRecord(request.url, request.savepath);
                }

                if (!pieceRecord.loaded) {
                    try {
                        // A size given in the request is trusted: no probe is sent, range support
                        // is assumed, and the last piece becomes open-ended.
                        totalLength = request.fileSize;

                        if (totalLength <= 0) {
                            probeFileLength(request.url);
                            if (totalLength > 0) {
                                request.fileSize = totalLength;
                            }
                        } else if (totalLength > 0) {
                            request.fileSize = totalLength;
                            rangeSupported = true;
                            sizeSetted = true;
                        }

                        // Any old record data is removed before the new layout is saved.
                        pieceRecord.deleteFile();
                        resetSpeedCounter();
                        notifyStart(totalLength);
                        notifyProgress(downloadedLength, totalLength, 0);
                        splitIntoPieces(totalLength, sizeSetted);
                        lastFlushTime = 0;
                        // Range support is saved with the layout so that a later resume can
                        // restore it without probing again.
                        pieceRecord.setRangeSupported(rangeSupported);
                        pieceRecord.saveRecord();
                        startPieceTasks();

                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A record that was never loaded is discarded and the field is nulled, so
                        // a later resume goes back through start.
                        if (pieceRecord != null) {
                            if (!pieceRecord.loaded) {
                                pieceRecord.deleteFile();
                                pieceRecord = null;
                            }
                        }
                        DownloadTask.this.stop();
                        notifyFail(new Exception(e), -401);
                    }
                } else {
                    try {
                        totalLength = pieceRecord.getFileSize();
                        downloadedLength = pieceRecord.getDownloaded();
                        rangeSupported = pieceRecord.isRangeSupported();

                        if (pieceRecord.isComplete()) {
                            if (!request.keepPieceRecoardFile) {
                                pieceRecord.deleteFile();
                            }
                            notifySuccess();
                            if (endListener != null) {
                                endListener.onDownEnd(request.isAutoDownNextOne, request.url);
                            }
                        } else {
                            resetSpeedCounter();
                            notifyStart(totalLength);
                            notifyProgress(downloadedLength, totalLength, 0);
                            startPieceTasks();
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                        DownloadTask.this.stop();
                        notifyFail(new Exception(e), -401);
                    }
                }
            }
        });
        BaseThreadHelper.runInWorkThreadPool(task.setErrorCallback(new DelayedRunnable.ErrorCallback() {
            @Override
            public void onError(final Throwable error) {
                if (error != null) {
                   // The failure is reported from a separate work thread; errors raised while
                   // stopping or notifying there are only printed.
                   BaseThreadHelper.runOnWorkThread(new Runnable() {
										
										@Override
										public void run() {
											 try {
				                                DownloadTask.this.stop();
				                                notifyFail(new Exception(error), -401);
				                            } catch (Throwable e) {
				                                e.printStackTrace();
				                            }
										}
									} , 10L);
                }
            }
        }));
    }

    @Override
    public void setDownCallback(DownQueueListener downCallback) {
        this.endListener = downCallback;
    }

    @Override
    public boolean isNetConnected() {
        // Without a listener the network is assumed to be up.
        if (this.endListener != null) {
            return this.endListener.isNetConnected();
        }
        return true;
    }

    @Override
    public boolean isStopped() {
        return this.stopped;
    }

    @Override
    public void onDestroy() {
        try {
            ended = true;
            stop();
            endListener = null;
            pieceRecord = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
