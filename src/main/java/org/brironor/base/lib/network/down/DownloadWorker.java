/*
 * The worker fetches the URL with HttpURLConnection and writes the body into the target file
 * through RandomAccessFile. It reports to the DownListener given by setListener: onProgress during
 * a transfer, and onPieceFinished once each time download() returns. After an attempt that fails,
 * it asks isNetConnected to decide whether to keep going. cancel() only sets a flag, which is
 * checked between reads and between attempts.
 */
package org.brironor.base.lib.network.down;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import net.jalvovia.HttpUtils;

/**
 * Downloads one URL into a file on a pool thread. With ranges enabled it appends from the current
 * file length, unless the server answers 200 with the whole file. It makes up to three attempts in
 * a row.
 */
public class DownloadWorker implements Runnable {

	private boolean cancelled;

    private boolean completed;

	private String url = null;

	private File file = null;

	/**
	 * reportBytes (32768) and reportInterval (200 ms) are the byte and time thresholds for
	 * progress reports.
	 */
	private int reportBytes, reportInterval;

	private boolean rangeEnabled = true;

	/**
	 * When positive, this is used as the end of the Range header.
	 */
	private long contentLength = 0;

	private DownListener listener;

	public DownloadWorker(String url,
			File file, long contentLength,
			boolean isRange) {
		super();
		this.url = url;
		this.file = file;
		this.reportBytes = 32768;
		this.reportInterval = 200;
		this.contentLength = contentLength;
		this.rangeEnabled = isRange;
	}

	private void notifyContentLength(long t) {
		if (this.listener != null) {
			this.listener.onContentLength(t);
		}
	}

	private void notifyEnd(Exception exception, int code, long totalReceived) {
		if (this.listener != null) {
			this.listener.onPieceFinished(this.completed, exception,
					code, null, totalReceived);
		}
	}

	private void notifyProgress(int count, long receivedCount) {
		if (this.listener != null) {
			this.listener.onProgress(count, receivedCount);
		}
	}

	private boolean checkNetwork() {
		if (this.listener != null) {
			return this.listener.isNetConnected();
		}
		// With no listener the network counts as connected, so a failure does not stop the retries
		// by itself.
		return true;
	}

	private void download() {
		long downloaded = 0;
        completed = false;
        Throwable exe = null;
        int count = 0, code = -1;

        // count is reset to 0 whenever data arrives, so only three attempts in a row that get no
        // data end the loop.
        while (!completed && !cancelled && count < 3) {
            count++;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(this.url).openConnection();

                conn.setConnectTimeout(12000);
                conn.setReadTimeout(15000);

                conn.setRequestMethod("GET");
                conn.setRequestProperty(
                        "User-Agent",
                        " Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2062.120 Safari/537.36");
                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("Accept-Encoding", "identity");
                // The offset is worked out again on each attempt from the file length, so a retry
                // resumes after whatever the previous attempt wrote.
                downloaded = 0;
                if (this.rangeEnabled) {
                    if (this.file.exists()) {
                        downloaded = this.file.length();
                    }
                    if (this.contentLength > 0) {
                        // For example, a file of 1000 bytes and a contentLength of 5000 send
                        // "bytes=1000-5000".
                        conn.setRequestProperty("Range", "bytes=" + downloaded + "-"
                                + this.contentLength);
                    } else {
                        conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
                    }
                } else {
                    if (this.file.exists()) {
                        // Without ranges, every attempt starts from an empty file.
                        file.delete();
                    }
                }
                // Any other status skips the body. The attempt still counts, and the loop goes
                // round again if the network is up.
                code = conn.getResponseCode();

                if (code == HttpURLConnection.HTTP_PARTIAL
                        || code == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();

                    // Mode "rwd" writes each change to the file content through to storage.
                    RandomAccessFile raf = new RandomAccessFile(file, "rwd");
                    // A 200 answer ignored the range and carries the whole file, so it replaces
                    // what is on disk.
                    if (code == HttpURLConnection.HTTP_OK) {
                        downloaded = 0;
                        raf.setLength(0);
                    }
                    raf.seek(downloaded);
                    byte[] buf = new byte[10240];
                    int unreported = 0;
                    long t = System.currentTimeMillis();
                    try {
                        while (!this.cancelled) {
                            int read = is.read(buf, 0, 10240);
                            if (read <= 0) {
                                break;
                            }
                            raf.write(buf, 0, read);
                            unreported += read;
                            downloaded += read;
                            // Progress is reported during the transfer only for 206 answers. For a
                            // 200 answer the bytes pile up in unreported and are reported once at
                            // the end.
                            if (code == HttpURLConnection.HTTP_PARTIAL) {
                                // With 10240-byte reads, unreported reaches 40960 after four
                                // reads, which is at least 32768, so a report goes out even if 200
                                // ms have not passed.
                                if (unreported < reportBytes) {
                                    if (System.currentTimeMillis() - t > this.reportInterval) {
                                        this.notifyProgress(unreported, downloaded);
                                        unreported = 0;
                                        t = System.currentTimeMillis();
                                    }
                                } else {
                                    this.notifyProgress(unreported, downloaded);
                                    unreported = 0;
                                    t = System.currentTimeMillis();
                                }
                            }
                            // data is arriving, so the retry budget starts over
                            if (count > 0) {
                                count = 0;
                            }
                        }
                        // Completion here means the stream ended without a cancel. No byte count
                        // is compared.
                        if (!cancelled) {
                            completed = true;
                            if (unreported > 0) {
                                this.notifyProgress(unreported, downloaded);
                            }
                        }
                    } catch (Throwable ignored) {
                        // An error while reading leaves completed false, so the loop may try
                        // again, resuming from the file length.
                        exe = ignored;
                    }
                    try {
                        is.close();
                    } catch (Throwable ignored) {
                    }
                    try {
                        raf.close();
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable ignored) {
                exe = ignored;
            }
            try {
                // If opening the connection failed, conn is still null and the catch absorbs the
                // failure.
                conn.disconnect();
            } catch (Throwable ignored) {
            }
            // The loop stops on a cancel, or after a failed attempt while offline.
            if (cancelled || !completed && !checkNetwork()) {
                break;
            }
        }
        // The error is always wrapped in a new Exception, even when exe is null. code is the last
        // HTTP status, or -1 if no response came; the total is the bytes in the file.
        this.notifyEnd(new Exception(exe), code, downloaded);

	}

	boolean isCancelled() {
		return cancelled;
	}

	void setListener(DownListener downlistener) {
		this.listener = downlistener;
	}

	void cancel() {
		// A read that is already blocked is not interrupted; the flag takes effect at the next
		// check.
		cancelled = true;
	}

	@Override
	public void run() {
		download();
	}
}
