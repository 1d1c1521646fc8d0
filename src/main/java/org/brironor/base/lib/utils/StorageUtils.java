package org.brironor.base.lib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * Caches the paths and sizes of the external storage volumes. The getters return values from the
 * last updateStorageInfo call, and 0 or null before the first.
 */
public class StorageUtils {

	private static ArrayList<String> storagePaths;
	/**
	 * One entry per storagePaths item, holding {total bytes, free bytes}, or null where the path
	 * does not exist.
	 */
	private static long[][] storageSizes;

	private static String primaryPath;
	
	private static long totalBytes;
	private static long freeBytes;

	/**
	 * Rescans the volumes, takes the first path as primary and sums sizes over all volumes. If the
	 * scan yields no sizes, the totals keep their previous values.
	 */
	public static void updateStorageInfo(Context aContext) {

		scanVolumes(aContext);

		if (storagePaths != null && !storagePaths.isEmpty()) {

			primaryPath = storagePaths.get(0);
		}
		
		if (storageSizes != null && storageSizes.length != 0 ) {
			
			totalBytes = 0;
			freeBytes = 0;
		
			
			for (int i = 0; i < storageSizes.length; i++) 
			{
				final long[] stats = storageSizes[i];
				if (stats != null) 
				{
					totalBytes += stats[0]; 
					freeBytes += stats[1];
				}
			}
		}
	}

	/**
	 * Returns {total, free} bytes of the file system holding aPath, or null when the path does not
	 * exist.
	 */
	private static long[] getStorageStats(String aPath) {

		long[] mRes = null;

		final File f = new File(aPath);

		if (!f.exists()) { return null; }

		final StatFs fs = new StatFs(f.getPath());

		mRes = new long[2];

		if (Build.VERSION.SDK_INT < 18) {

			final int blockCounts = fs.getBlockCount();

			final int blockSpace = fs.getBlockSize();

			final int availableBlocks = fs.getAvailableBlocks();

			// Both values are cast to long before multiplying, because an int product overflows.
			// For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000.
			mRes[0] = ((long) blockCounts) * ((long) blockSpace);
			mRes[1] = ((long) availableBlocks) * ((long) blockSpace); // Free memory

		} else {

			@SuppressWarnings("deprecation")
			final long blockCounts = fs.getBlockCountLong();

			@SuppressWarnings("deprecation")
			final long blockSpace = fs.getBlockSizeLong();

			@SuppressWarnings("deprecation")
			final long availableBlocks = fs.getAvailableBlocksLong();

			mRes[0] = blockCounts * blockSpace;
			mRes[1] = availableBlocks * blockSpace; // Free memory
		}

		return mRes;
	}

	/**
	 * Collects the mount points of writable vold volumes from the output of the mount command.
	 */

	private static HashSet<String> findMountedVolumes() 
	{

		HashSet<String> mResult = new HashSet<String>();

		String mResultFromCommand = "";
		
		InputStream is = null;

		try {

			Process process = new ProcessBuilder().command("mount") .redirectErrorStream(true).start();
			
			is = process.getInputStream();

			byte[] buffer = new byte[1024];

			int read;

			while ((read = is.read(buffer)) != -1) 
			{
				mResultFromCommand += new String(buffer, 0, read);
			}

			is.close();

			// Waited for only after its output is read, so a full pipe cannot block it.
			process.waitFor();

		} catch (Throwable aThrowable) {
		}

		final String[] lines;

		try {

			lines = mResultFromCommand.split("\n");

			final String NeedSubString = "vold";

			for (String line : lines) {
							
				final String lowerlinePath = line.toLowerCase(Locale.US);

				// Skip asec mounts; keep writable vold mounts with a known file system
				if (lowerlinePath.contains("asec")) {
					continue;
				}

				final String pattern = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";

				final boolean ConatinsVold = line.matches(pattern);

				if (ConatinsVold) 
				{
					final String[] SubPaths = line.split(" ");

					for (String textpath : SubPaths) 
					{
																
						// Only absolute paths are kept, and tokens containing "vold" are skipped,
						// leaving the mount point.
						if (!textpath.startsWith("/")) { continue; }
											
						final String lowertextPath = textpath.toLowerCase(Locale.US);
						
						boolean hasVold = lowertextPath.contains(NeedSubString);

						if (hasVold) 
						{
							continue;
						}

						mResult.add(textpath);

					}
				}
			}

		} catch (Throwable aException) {

			return null;
		}

		return mResult;
	}

	/**
	 * Lists the primary external storage and the other mounted volumes, before API 19.
	 */
	private static void scanLegacyVolumes(Context aContext) {

		final HashSet<String> listPoint = findMountedVolumes();

		if (listPoint.isEmpty()) { return; }

		final File mExternal = Environment.getExternalStorageDirectory();

		String mExternalPath = null;

		if (mExternal != null) {

			mExternalPath = mExternal.getAbsolutePath();
		}

		storagePaths = new ArrayList<String>(listPoint.size());

		if (mExternalPath != null) {

			storagePaths.add(mExternal.getAbsolutePath());
		}

		for (String point : listPoint) {

			// Other volumes are only listed next to a known primary one
			if (mExternalPath == null) { continue; }

			// Remove External Non Primary SDCARD, when it is same as primary
			// sdcard directory
			if (mExternalPath != null && mExternalPath.startsWith(point)) { continue; }

			// Remove External Non Primary SDCARD, when the one is subfolder of
			// primary sdcard directory ( Like ./Android/Data/ style )
			if (mExternalPath != null && point.startsWith(mExternalPath)) { continue; }

			storagePaths.add(point);
		}

		final int StorageCnt = storagePaths.size();

		// Indexed the same as storagePaths.
		storageSizes = new long[StorageCnt][];

		for (int i = 0; i < StorageCnt; i++) {

			final String curPoint = storagePaths.get(i);
			final long[] stat = getStorageStats(curPoint);
			storageSizes[i] = stat;
		}

	}

	/**
	 * Get the Storge Stat information from the VolumeList
	 * 
	 * @param aContext
	 *            The Android Context, Usually is current activity
	 */
	private static void scanVolumes(Context aContext) {

		if (Build.VERSION.SDK_INT >= 19) // Version 4.4
		{
			scanVolumesApi19(aContext);
		} 
		else 
		{
			scanLegacyVolumes(aContext);
		}
	}

	/**
	 * Get the Storge Stat information from the app-specific external directories
	 * 
	 * @param mContext
	 *            The Android Context, Usually is current activity
	 */
	private static void scanVolumesApi19(Context mContext) {

		// The primary external storage always comes first
		final File mExternal = Environment.getExternalStorageDirectory();
		
		// Index 0 always holds the primary volume, which updateStorageInfo reports as the primary
		// path.
		final String mExternalPath = mExternal.getAbsolutePath();

		storagePaths = new ArrayList<String>(1);
		
		storagePaths.add(mExternalPath);

		if (Build.VERSION.SDK_INT >= 19) {

			// Each app-specific external directory lies on one volume, like
			// /storage/xxxyyyzzz/Android/Data/xxx.xxx.xxx.xxx/files/whatever.file
			final File[] Paths = mContext.getExternalFilesDirs("mounted");

			if (Paths != null) {

				for (File path : Paths) {
					
					if (path == null) continue;
										
					String filePath = null;
					
					// Use the app's data folder instead of its "files/mounted" subfolder
					if (path.getName().equals("mounted") && path.getParentFile().getName().equals("files") ) {

						path = path.getParentFile();
					}
					
					
					filePath = path.getAbsolutePath();

					// A directory on the primary volume replaces its root at index 0. Directories
					// that are neither inside it nor above it are added as further volumes.
					if (filePath.startsWith(mExternalPath)) {
						
						storagePaths.set(0, filePath);
					}
					else if (!mExternalPath.startsWith(filePath)) {
						
						storagePaths.add(filePath);
					}
				}

			}
		}

		final int StorageCnt = storagePaths.size();

		// Indexed the same as storagePaths. An entry is null for a path that does not exist.
		storageSizes = new long[StorageCnt][];

		// Call Through again. to get the Actual Disk Used and Available.

		for (int i = 0; i < StorageCnt; i++) {

			final String curPoint = storagePaths.get(i);
			final long[] stat = getStorageStats(curPoint);
			storageSizes[i] = stat;
		}
	}

	public static long getFreeBytes() {
		return freeBytes;
	}
	
	public static String getPrimaryPath() {
		return primaryPath;
	}
			
	public static long getTotalBytes() {
		return totalBytes;
	}
}
