/*
 * Extracts each zip entry under a destination directory, reporting progress through an optional
 * listener. unzipWithListener checks the paths, opens the archive and counts entries when a
 * listener is given, then calls extractEntry for each entry in archive order. extractEntry skips
 * any entry whose canonical path falls outside the destination. A per-entry failure is only
 * printed, so RESULT_SUCCESS means the archive was read, not that every entry was written.
 */
package app.storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	/**
	 * Codes returned by unzipWithListener: 0 for a blank path, 1 for a missing archive, 3 on
	 * success, 5 when the archive cannot be opened.
	 */
	public static final int ERROR_INVALID_PATH = 0;
	public static final int ERROR_FILE_NOT_FOUND = 1;
	public static final int ERROR_UNKNOWN = 2;

	public static final int RESULT_SUCCESS = 3;

	public static final int ERROR_IO = 5;

	/**
	 * Gets each entry's name, a 1-based index and the total count.
	 */
	public static interface ZipProgressListener {
		public void onProgress(String entryName, int index, int count);
	}

	/**
	 * Canonical paths resolve .. and links first. The added separator stops a sibling such as
	 * /out2 from matching base /out. Returns false if either path cannot be resolved.
	 */
	private static boolean isWithinDirectory(String baseDir, File target) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String path = target.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private static void extractEntry(ZipFile zipFile, ZipEntry entry,
                                     String unzipPath) {
		InputStream input = null;
		FileOutputStream output = null;
		byte[] buffer = new byte[5120];
		int count = 0;
		String entryName = entry.getName();
		if (entry.isDirectory()) {
			File dir = new File(unzipPath + File.separator + entryName);
			if (!isWithinDirectory(unzipPath, dir)) {
				return;
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			String fileName = entryName;
			String directories = "";

			// fileName keeps the separator, so entry a/b/c.txt gives directories a/b and fileName
			// /c.txt, rebuilt as unzipPath/a/b/c.txt.
			int idx = entryName.lastIndexOf(File.separator);
			if (idx != -1) {
				fileName = entryName.substring(idx, entryName.length());
				directories = entryName.substring(0, idx);

				File dirs = new File(unzipPath + File.separator + directories);
				if (!isWithinDirectory(unzipPath, dirs)) {
					return;
				}
				if (!dirs.exists()) {
					dirs.mkdirs();
				}
			}

			File outFile = new File(unzipPath + File.separator + directories
					+ fileName);
			if (!isWithinDirectory(unzipPath, outFile)) {
				return;
			}
			try {
				input = zipFile.getInputStream(entry);
				if (!outFile.exists()) {
					outFile.createNewFile();
				}
				// Overwrites any existing file.
				output = new FileOutputStream(outFile);
				while ((count = input.read(buffer)) > 0) {
					output.write(buffer, 0, count);
				}
			} catch (Throwable th) {
				(new File(unzipPath)).delete();
				th.printStackTrace();
			} finally {
				try {
					if (input != null) {
						input.close();
					}
					if (output != null) {
						output.close();
					}
				} catch (Throwable th) {
					(new File(unzipPath)).delete();
					th.printStackTrace();
				}
			}
		}
	}

	public static int unzip(String filePath, String unzipPath) {
		return unzipWithListener(filePath, unzipPath, null);
	}

	public static int unzipWithListener(String filePath, String unzipPath,
			ZipProgressListener zipProgressListener) {
		int progress = 0;
		int entryCount = 0;
		// A null or blank archive path gives ERROR_INVALID_PATH. The destination is created before
		// the archive's existence is checked.
		if (filePath != null && !"".equals(filePath.trim())) {
			ZipFile zipFile = null;
			File dirFile = new File(unzipPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			File sfile = new File(filePath);
			if (!sfile.exists()) {
				return ERROR_FILE_NOT_FOUND;
			}
			try {
				zipFile = new ZipFile(sfile);
				// Counting happens only for a listener, so entryCount stays 0 without one.
				if (zipProgressListener != null) {
					Enumeration<? extends ZipEntry> e = zipFile.entries();
					while (e.hasMoreElements()) {
						e.nextElement();
						entryCount++;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				return ERROR_IO;
			}
			Enumeration<? extends ZipEntry> e = zipFile.entries();

			String unzipNewPath = dirFile.getAbsolutePath();
			try {
				while (e.hasMoreElements()) {
					ZipEntry entry = e.nextElement();
					extractEntry(zipFile, entry, unzipNewPath);
					if (zipProgressListener != null) {
						zipProgressListener.onProgress(entry.getName(),
								++progress, entryCount);
					}
				}
			} finally {
				try {
					zipFile.close();
				} catch (IOException ex) {
				}
			}
			// Returned even when entries were skipped or failed to copy.
			return RESULT_SUCCESS;
		}
		return ERROR_INVALID_PATH;
	}
}
