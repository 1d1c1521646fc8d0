/*
 * Measures total and free bytes of the system root partition and the data partition through
 * StatFs. updateSpaceStats fills four cached fields that the get methods read, so those return 0
 * until it has run; the query methods instead measure on each call. The grand totals also add the
 * external volume sums held by StorageUtils, which are only current after its updateStorageInfo
 * has run.
 */
package org.brironor.base.lib.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class DiskSpaceUtils {
	
	public static void updateSpaceStats() {		
		
		// Any failure here is swallowed, which leaves the cached values from the last successful
		// run in place.
		try 
		{
			final StatFs rootFS = new StatFs(Environment.getRootDirectory().getPath());

			final File dataFolder = Environment.getDataDirectory();
			
			final StatFs dataFS = new StatFs(dataFolder.getPath());				
			
		
			// Before API 18 StatFs offers only int getters, so one factor is cast to long to keep
			// the product from overflowing; for example 2,000,000 blocks of 4096 bytes is
			// 8,192,000,000, above the int maximum.
			if (Build.VERSION.SDK_INT < 18) 
			{
				final int rootBlockCounts = rootFS.getBlockCount();
				final int rootBlockSize   = rootFS.getBlockSize();
				final int rootAvailableBlocks = rootFS.getAvailableBlocks();
				
				rootTotalBytes = rootBlockCounts * (long) rootBlockSize;
				rootFreeBytes  = rootAvailableBlocks * (long) rootBlockSize;			
								
				
				final int dataBlockCounts    = dataFS.getBlockCount();
				final int dataBlockSize      = dataFS.getBlockSize();
				final int dataAvailableBlocks = dataFS.getAvailableBlocks();
				
				dataTotalBytes = dataBlockCounts * (long) dataBlockSize;
				dataFreeBytes  = dataAvailableBlocks * (long) dataBlockSize;				
			}
			else
			{
				rootTotalBytes = rootFS.getBlockCountLong() * rootFS.getBlockSizeLong();
				rootFreeBytes  = rootFS.getAvailableBlocksLong() * rootFS.getBlockSizeLong();
				
				dataTotalBytes = dataFS.getBlockCountLong() * dataFS.getBlockSizeLong();
				dataFreeBytes  = dataFS.getAvailableBlocksLong() * dataFS.getBlockSizeLong();				
			}
											
		} 
		catch (Throwable aException) 
		{
		
		}					
	}
	
	private static long rootTotalBytes;
	private static long rootFreeBytes;
	
	private static long dataTotalBytes;
	private static long dataFreeBytes;		
		
	public static long queryExternalFreeBytes() {
		
		 final String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		 final StatFs fs = new StatFs(storePath);
		 	 
		 // Free bytes count only the blocks available to the app, which can be fewer than the file
		 // system's free blocks.
		 return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
	}
		
	public static long queryExternalFilesFreeBytes(Context aContext) {
		
		final String storePath = aContext.getExternalFilesDir(null).getPath();
		
		 final StatFs fs = new StatFs(storePath);
		 	 
		 return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
	}
	
	public static long queryDataFreeBytes() {	
		
		 final StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		 	 
		 return fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
	}
				
	public static long getDataFreeBytes() {
		
		return dataFreeBytes;
	}
			
	/**
	 * Adds the cached root, data and StorageUtils free bytes, and each part stays 0 until its own
	 * update method has run.
	 */
	public static long getTotalFreeBytes() {
		
		return rootFreeBytes + dataFreeBytes + StorageUtils.getFreeBytes();
	}
	
	public static long getDataTotalBytes() {
		
		return dataTotalBytes;
	}
	
	public static long getTotalBytes() {
		
		return rootTotalBytes + dataTotalBytes + StorageUtils.getTotalBytes();
	}
		

}
