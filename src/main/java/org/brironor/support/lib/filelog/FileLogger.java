/*
 * Appends timestamped lines to a per-session text file under the primary storage path, doing the
 * writes on a background HandlerThread. The first log call that finds a primary path creates the
 * cclog directory and a file named by the current time, then allocates the buffer, starts the
 * worker and queues a cleanup of old logs. Later calls add lines to the shared buffer under its
 * lock and schedule a flush 20 ms later when the state byte is 0. The flush drains the buffer to
 * the file and reschedules itself while lines keep arriving.
 */
package org.brironor.support.lib.filelog;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.brironor.base.lib.utils.StorageUtils;

public class FileLogger {
	private static Handler handler;

	private static ArrayList<String> entries;
	/**
	 * The flush step sets 0 when idle, 1 when scheduled, 2 while running, 3 when the buffer has
	 * been swapped and 4 when the write has finished.
	 */
	private static byte state = 0;

	private static String logPath;

	static String getLogPath() {
		return logPath;
	}

	public static void startWorker() {
		if (handler != null)
			return;
		HandlerThread thread = new HandlerThread("game_cache_cclog");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	private static Runnable cleanupTask = new Runnable() {
		public void run() {
			File logDir = new File(getLogPath()).getParentFile();
			if (!logDir.exists()) {
				return;
			}

			File[] allLogs = logDir.listFiles();
			// Nothing is deleted while 16 or fewer files exist. Beyond that, every file modified
			// more than 172800 seconds (48 hours) ago is removed.
			if (allLogs.length <= 16) {
				return;
			}

			for (File logFile : allLogs) {
				if (System.currentTimeMillis() - logFile.lastModified() > 172800L * 1000) {
					logFile.delete();
				}
			}
		}
	};

	private static Runnable flushTask = new Runnable() {
		public void run() {
			state = 2;

			try {
				ArrayList<String> entriesCopy = null;
				synchronized (entries) {
					if (entries.isEmpty()) {
						state = 0;
					} else {
						state = 3;

						// Swap message buffer out
						entriesCopy = new ArrayList<String>(entries);
						entries.clear();
					}
				}
				if (entriesCopy != null) {
					FileWriter fw = null;
					try {
						fw = new FileWriter(getLogPath(), true);
						for (String entry : entriesCopy) {
							fw.write(entry);
						}
						state = 4;
					} catch (Throwable err) {
					} finally {
						if (fw != null) {
							try {
								fw.close();
							} catch (Exception closeErr) {
							}
						}
					}
				}
			} catch (Throwable err) {
			}

			// After a swap, state is 3 or 4, so the flush runs again. The next run that finds an
			// empty buffer sets 0 and stops, so the next log call posts a new flush.
			if (state > 2) {
				handler.postDelayed(this, 20);
			}
		}
	};

	private static String timestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	public static void log(String message) {
		// logPath is set only after entries exists. Until a primary path is available, each call
		// retries and the message is dropped at the null check below.
		if (logPath == null) {
			synchronized (FileLogger.class) {
				String primaryPath = StorageUtils.getPrimaryPath();
				if (primaryPath != null && entries == null) {
					File logDir = new File(primaryPath, "cclog");
					if (!logDir.exists()) {
						logDir.mkdirs();
					}

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy_MM_dd_HHmmss");
					String timeName = dateFormat.format(new Date());
					File logFile = new File(logDir, "log_" + timeName + ".txt");
					// A file left from a session started in the same second is removed so the new
					// session starts empty.
					if (logFile.exists()) {
						logFile.delete();
					}

					logPath = logFile.getAbsolutePath();
					entries = new ArrayList<String>(10);
					startWorker();
					handler.post(cleanupTask);
				}
			}
		}

		StringBuilder logBuilder = new StringBuilder();
		logBuilder.append(timestamp()).append(" ").append(message).append("\n");
		String content = logBuilder.toString();

		// Store buffer
		if (entries == null) {
			return;
		}

		synchronized (entries) {
			entries.add(content);

			if (state == 0) {
				state = 1;
				handler.postDelayed(flushTask, 20);
			}
		}
	}
}
