/*
 * Runs one queued download request. start checks connectivity, takes the size from the request or
 * probes it, reports the start, and hands a DownloadWorker to the thread pool with itself as the
 * listener. Worker callbacks become calls on the request's processCallback (progress with speed,
 * success, failure) and on the queue's onDownEnd. The cancelled and ended flags gate those
 * callbacks, so after a stop or an end, later worker reports are dropped until start runs again.
 * onDestroy ends the task and detaches it from the queue.
 */
package org.brironor.base.lib.network.down;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import net.jalvovia.HttpUtils;
import org.brironor.base.lib.utils.BaseThreadHelper;

public class SingleFileDownTask implements DownListener, DownController {
    private static final byte HTTPS_PREFIX_SKIP = 5;

    private static boolean sslFallback = false;

    private boolean rangeSupported;

    private long lastReceived = 0;

    /**
     * The size comes from the request or from a probe. A value of 0 or less means it is unknown.
     */
    private long contentLength;

    private long startTime;

    private DownloadWorker worker;

    private File file;

    protected ResQuest request;

    protected DownQueueListener callback;

    /**
     * cancelled is set by stop and checked by the callbacks. ended is set when the first finish
     * report is handled.
     */
    private boolean cancelled;

    private boolean ended;

    public SingleFileDownTask(ResQuest request) {
        this.request = request;
        this.cancelled = false;
    }

    private void doDownload() {
        // Any earlier worker is cancelled first, so two workers don't write the same file.
        if (this.worker != null) {
            this.worker.cancel();
            this.worker = null;
        }
        this.worker = new DownloadWorker(this.request.url, this.file,
                this.contentLength, this.rangeSupported);
        this.worker.setListener(this);
        BaseThreadHelper.runInWorkThreadPool(this.worker);
    }

    /**
     * The probe sends a GET and reads only the headers. On any failure the fields keep their
     * earlier values.
     */
    private void probeFileLength(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url)
                    .openConnection();

            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setRequestMethod("GET");
            conn.setRequestProperty(
                    "User-Agent",
                    " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();

            String value = conn.getHeaderField("Accept-Ranges");
            if (value != null) {
                if (value.equals("bytes")) {
                    this.rangeSupported = true;
                }
            }

            // getContentLength gives -1 when the length is missing or too large for an int.
            this.contentLength = conn.getContentLength();
        } catch (Exception ignored) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected static boolean isSslFallback() {
        return sslFallback;
    }

    private void notifyReceive(long downLoaded, long totalSize, long speed) {
        if (this.request != null) {
            if (request.processCallback != null) {
                request.processCallback.onReceive(request,
                        downLoaded, totalSize, speed);
            }
        }

    }

    private void notifySuccess() {
        if (this.request != null) {
            if (request.processCallback != null) {
                request.processCallback.onDownSuccess(request);
            }
        }

    }

    private void notifyStart(long totalSize) {
        if (this.request != null) {
            if (request.processCallback != null) {
                request.processCallback.onDownStart(request, totalSize);
            }
        }

    }

    private void resetSpeedTimer() {
        this.startTime = System.currentTimeMillis();
        lastReceived = 0;
    }

    private void cancelWorker(boolean del) {
        // The flag is set before the worker is cancelled, so any callback still on its way is
        // ignored.
        cancelled = true;
        if (this.worker != null) {
            this.worker.cancel();
            this.worker = null;
        }
    }

    @Override
    public void stop() {
        cancelWorker(false);
    }

    @Override
    public synchronized void onProgress(long append, long downLoaded) {
        try {
            if (this.cancelled) {
                return;
            }
            this.lastReceived = downLoaded;
            DownQueue.DownCallback t = this.request.processCallback;
            long downloadSpeed = 0;
            if (this.startTime > 0) {
                // The speed is in bytes per second. For example, 2,000,000 bytes over 4000 ms
                // gives 500,000. downLoaded is the worker's offset in the file, so bytes from
                // before a resume are counted too.
                downloadSpeed = 1000 * downLoaded
                        / (System.currentTimeMillis() - this.startTime);
            } else {
                this.startTime = System.currentTimeMillis();
            }

            if (t != null) {
                t.onReceive(this.request, downLoaded, this.contentLength,
                        downloadSpeed);
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public ResQuest getRequest() {
        return request;
    }

    @Override
    public void onContentLength(long size) {
        // Only the first positive size is taken, and only when no size is known yet.
        if (size > 0 && this.contentLength < 1) {
            this.contentLength = size;
            this.notifyStart(size);
        }

    }

    @Override
    public void resume() {

        try {

            cancelled = false;
            ended = false;
            start();
        } catch (Throwable e) {
            e.printStackTrace();
            stop();
            // A failure while restarting is reported with code -400.
            notifyFail(new Exception(e), -400);
        }

    }

    @Override
    public void setRequest(ResQuest request) {
        this.request = request;
    }

    @Override
    public void onPieceFinished(boolean success, Exception exception, int code,
                                DownProgress progress, long totalReceived) {
        // Only the first finish report of a run is handled, and none after a stop.
        if (this.ended) {
            return;
        }
        if (this.cancelled) {
            return;
        }
        if (!success) {
            ended = true;
            stop();
            // On failure the queue only moves on while online, so an offline failure leaves the
            // queue waiting. It lets go of this task before the failure is told, so a retry that
            // the callback asks for is queued and tracked as a new task.
            if (isNetConnected()) {
                if (this.callback != null) {
                    callback.onDownEnd(request.isAutoDownNextOne, request.url);
                }
            }
            // 通知回掉下载失败
            this.notifyFail(exception, code);
        } else {
            // On success the callback hears of it before the queue is told to move on.
            ended = true;
            // 通知回掉下载成功
            this.notifySuccess();
            if (this.callback != null) {
                callback.onDownEnd(request.isAutoDownNextOne, request.url);
            }
        }

    }

    protected void notifyFail(Exception exe, int code) {
        if (this.request != null) {
            if (request.processCallback != null) {
                request.processCallback.onDownFail(request, exe, code);
            }
        }
    }

    @Override
    public void start() {
        if (!isNetConnected()) {
            stop();
            // Offline starts fail at once with code -401, and no worker is created.
            this.notifyFail(new Exception("SingleFileDownTask Network is unconnected"),
                    -401);
            return;
        }
        cancelled = false;
        ended = false;
        file = new File(request.savepath);
        if (file.exists()) {
            lastReceived = file.length();
        }
        resetSpeedTimer();
        contentLength = request.fileSize;
        // When the request carries a size, no probe runs, so rangeSupported keeps its earlier
        // value.
        if (contentLength < 1) {
            probeFileLength(request.url);
        }
        // notifyStart is passed the size even when it is still unknown (0 or -1).
        notifyStart(contentLength);
        doDownload();
    }

    protected void cancelAndDelete() {
        cancelWorker(true);
    }

    @Override
    public void setDownCallback(DownQueueListener downCallback) {
        this.callback = downCallback;
    }

    @Override
    public boolean isNetConnected() {
        if (this.callback != null) {
            return this.callback.isNetConnected();
        }
        return true;
    }

    @Override
    public boolean isStopped() {
        return cancelled;
    }

    @Override
    public void onDestroy() {
        try {
            ended = true;
            stop();
            // With callback cleared, later finish reports skip onDownEnd, and isNetConnected then
            // answers true.
            callback = null;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

}
