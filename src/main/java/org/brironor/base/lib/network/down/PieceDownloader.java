/*
 * Downloads one piece of a file over HTTP and writes it into the shared output file at the piece's
 * offset. Progress goes to the listener in batches, and each batch carries only the bytes read
 * since the previous one. A failed attempt is retried up to three times in a row while the network
 * is up. After the loop the listener gets exactly one finish report, with finished as its success
 * flag. cancel only sets a flag, which the loop checks between reads and between attempts.
 */
package org.brironor.base.lib.network.down;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import net.jalvovia.HttpUtils;

public class PieceDownloader implements Runnable {

    /**
     * Each new downloader takes the next value as its taskId, so ids start at 1.
     */
    private static long taskCounter = 0;

    private String url = null;
    private DownProgress piece;
    //任务id
    private long taskId = 0;
    private File file = null;
    //是否支持分段
    private boolean rangeEnabled = true;

    /**
     * Set by cancel, and also set internally on a 404 or 401 to stop further attempts.
     */
    private boolean cancelled;
    private boolean finished;

    String fileName = null;

    private DownListener listener;
    private int reportBytes;
    private int reportInterval;

    public PieceDownloader(String url, DownProgress piece, File file,
                           boolean isRange, int reportBytes, int reportInterval) {
        this.url = url;
        this.file = file;
        this.rangeEnabled = isRange;
        this.piece = piece;
        this.reportBytes = reportBytes;
        this.reportInterval = reportInterval;
        taskId = ++taskCounter;
        int pos = url.lastIndexOf("/");
        if (pos > 0) {
            fileName = url.substring(pos + 1);
        }
    }

    private void reportContentLength(long bytes) {
        DownListener l = this.listener;
        if (l != null) {
            l.onContentLength(bytes);
        }
    }

    private void reportFinished(Exception e, int httpcode, long respLen) {
        DownListener l = this.listener;
        if (l != null) {
            l.onPieceFinished(finished, e, httpcode, piece, respLen);
        }
    }

    private void reportProgress(int readed) {
        DownListener l = this.listener;
        if (l != null) {
            l.onProgress(readed, piece.index);
        }
    }

    private boolean checkNetwork() {
        DownListener l = this.listener;
        if (l != null) {
            return l.isNetConnected();
        }
        return true;
    }

    /**
     * Each attempt reads piece.position and piece.endPos afresh instead of reusing earlier values.
     */
    private void download() {
        int MAX_RETRY = 3;
        finished = false;
        int retries = 0;
        long respLen = 0;
        int httpcode = -1;
        Throwable e = null;
        while (!finished && !cancelled && retries < MAX_RETRY) {
            ++retries;
            long startPos = piece.position;
            long endPos = piece.endPos;
            HttpURLConnection conn = null;
            try {
                if (HttpUtils.downgradeHttps && url.startsWith("https")) {
                    url = "http" + url.substring(5);
                }
                final URL myurl = new URL(url);
                conn = (HttpURLConnection) myurl.openConnection();
                conn.setConnectTimeout(12000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty(
                        "User-Agent",
                        " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36"
                );
                conn.setRequestProperty("Accept", "*/*");

                // A bounded piece asks for an inclusive range, such as "bytes=0-1048575"; an
                // open-ended one asks for "bytes=1048576-".
                if (rangeEnabled) {
                    if (endPos > 0) {
                        conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
                    } else {
                        conn.setRequestProperty("Range", "bytes=" + startPos + "-");
                    }
                }

                // A value of -1 means the server gave no usable length.
                respLen = conn.getContentLength();
                httpcode = conn.getResponseCode();
                // Only 206 reports in batches during the read; a 200 response keeps counting and
                // reports the whole amount once at the end. For example, with reportBytes 16384
                // and 10240-byte reads, the second read reports 20480.
                if (httpcode == HttpURLConnection.HTTP_PARTIAL || httpcode == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();
                    // The "rwd" mode makes each write reach the storage device before returning;
                    // each piece has its own handle, positioned at startPos.
                    RandomAccessFile rf = new RandomAccessFile(file, "rwd");
                    rf.seek(startPos);
                    byte[] buff = new byte[1024 * 10];
                    // 尚未上报的已读字节数
                    int readed = 0;
                    int count;
                    long flushTime = System.currentTimeMillis();
                    try {
                        while (!cancelled && (count = is.read(buff, 0, buff.length)) > 0) {
                            rf.write(buff, 0, count);
                            readed += count;
                            if (httpcode == HttpURLConnection.HTTP_PARTIAL) {
                                if (readed >= this.reportBytes || (System.currentTimeMillis() - flushTime) > this.reportInterval) {
                                    reportProgress(readed);
                                    readed = 0;
                                    flushTime = System.currentTimeMillis();
                                }
                            }
                            // Any successful read resets the attempt count, so only consecutive
                            // failed attempts use up the three tries.
                            if (retries > 0) {
                                retries = 0;
                            }
                        }
                        // Only a clean end of stream, not a cancel, marks the piece finished; a
                        // read that throws leaves finished false so the loop tries again.
                        if (!cancelled) {
                            finished = true;
                            if (readed > 0) {
                                reportProgress(readed);
                            }
                            // An open-ended piece passes on the response length so that a file of
                            // unknown size can have its size recorded.
                            if (endPos < 0) {
                                reportContentLength(respLen);
                            }
                        }
                    } catch (Throwable e2) {
                        e = e2;
                    }
                    try {
                        is.close();
                    } catch (Throwable t) {
                    }
                    try {
                        rf.close();
                    } catch (Throwable t) {
                    }

                } else {
                    // For 404 and 401 there are no more attempts; any other status is retried.
                    if (httpcode == HttpURLConnection.HTTP_NOT_FOUND || httpcode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        //don't retry
                        retries = MAX_RETRY;
                        cancelled = true;
                    }
                }
            } catch (Throwable t) {
                e = t;
            } finally {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Throwable t) {
                }
            }
            // The loop goes on to another attempt only while the network is reported up; continue
            // exits anyway once the piece is cancelled or finished.
            if (cancelled || finished || checkNetwork()) {
                continue;
            }
            break;
        }
        // An exception object is passed even on success; the listener should rely on the success
        // flag, not on the exception.
        reportFinished(new Exception(e), httpcode, respLen);
    }


    boolean isCancelled() {
        return cancelled;
    }

    void setListener(DownListener l) {
        this.listener = l;
    }


    /**
     * A read already in progress completes first, and a finish report with success false still
     * follows.
     */
    void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        download();
    }
}
