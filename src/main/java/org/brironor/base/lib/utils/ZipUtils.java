/*
 * Extracts every entry of a zip archive into a target folder and reports the outcome as one of the
 * integer status constants. unzipWithCallback checks the inputs, creates the target folder, opens
 * the archive and passes each entry in turn to extractEntry, stopping at the first entry that
 * fails. Before writing, isInsideFolder checks each entry's destination against the canonical
 * target folder. The archive is closed in a finally block.
 */
package org.brironor.base.lib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	
	public final static int STATUS_INVALID_PATH = 0;
	public final static int STATUS_FILE_NOT_FOUND = 1;
	public final static int STATUS_UNKNOWN = 2;
	public final static int STATUS_SUCCESS = 3;
	public final static int STATUS_FAILED = 5;
	

	public static interface UnzipCallback
	{
		void onProgress(String zipFile, int percent, int total);
		
	}
	

	/**
	 * unzip function .unzip the file "fromZipfile" into the folder "unzipPath".
	 * the results are as follows:
	 * STATUS_INVALID_PATH
	 * STATUS_FILE_NOT_FOUND
	 * STATUS_SUCCESS
	 * STATUS_FAILED
	 * @param fromZipF source zip file
	 * @param unzipPath dest path to unzip
	 * @return result status
	 */
	public static int unzip(String fromZipF, String unzipPath) 
	{		
		return unzipWithCallback(fromZipF, unzipPath, null);		
	}
	
	/**
	 * Unzip with callback 
	 * @param fromZipF source file
	 * @param unzipPath unzip dest path
	 * @param callback progress callback
	 * @return result status
	 */
	public static int unzipWithCallback(String fromZipF, String unzipPath, UnzipCallback callback)
	{
		// A null or blank source path is rejected before any folder is created.
		if (fromZipF == null || "".equals(fromZipF.trim())) return STATUS_INVALID_PATH;
				
		final File f = new File(unzipPath);		
		// The target folder is created before the source is checked, so it can remain even when
		// STATUS_FILE_NOT_FOUND is returned.
		if (!f.exists()) { f.mkdirs(); }
																	
		final File srcFile = new File(fromZipF);									
		
		if (!srcFile.exists()) { return STATUS_FILE_NOT_FOUND; }
									
		ZipFile zipFile = null;
		try 
		{
			zipFile = new ZipFile(srcFile);
		} catch (Exception e) 
		{
			e.printStackTrace();
			return STATUS_FAILED;
		}
			
		Enumeration<?> entries = zipFile.entries();
		
		String unzipAbPath = f.getAbsolutePath();

		try
		{
			while (entries.hasMoreElements()) 
			{
				final ZipEntry entry = (ZipEntry) entries.nextElement();
				
				// A failing entry stops extraction, and entries already written stay on disk.
				if (!extractEntry(zipFile, entry, unzipAbPath)) 
				{ 
					return STATUS_FAILED;
				}			
			}
		}
		finally
		{
			try { zipFile.close(); } catch (IOException aException) { }
		}

		return STATUS_SUCCESS;
	}			
		
	private static boolean extractEntry(ZipFile zipFile, ZipEntry entry, String unzipAbpath){
		final byte[] buffer = new byte[4096];
		final String zipEntryName = entry.getName();
		
		if (entry.isDirectory()) 
		{
			final File f = new File(unzipAbpath + File.separator + zipEntryName);
			
			if (!isInsideFolder(f, unzipAbpath)) 
			{
				return false;
			}
			
			if (!f.exists()) 
			{
				f.mkdirs();
			}
		
			return true;
		}
		
		String outputFileString = zipEntryName;
        String outputDir = "";

        // The name is split at its last separator so that its parent folders exist before writing.
        // For example, a/b/c.txt gives outputDir a/b and outputFileString /c.txt, which keeps the
        // separator, so joining the two rebuilds a/b/c.txt.
        int pos = zipEntryName.lastIndexOf(File.separator);
        
        if(pos != -1 ){

            outputFileString = zipEntryName.substring(pos, zipEntryName
                    .length());

            outputDir = zipEntryName.substring(0, pos);

            String folderPath = unzipAbpath + File.separator + outputDir;
            File folderFile = new File(folderPath);
            
            if (!folderFile.exists()) {
            	folderFile.mkdirs();
            }
        }
        
        final String outputPathString = unzipAbpath + File.separator + outputDir
                + outputFileString;

        final File outputFile = new File(outputPathString);
        
		// Rejects an entry whose resolved path leaves the target folder, such as ../x.txt, which
		// makes the whole unzip return STATUS_FAILED.
		if (!isInsideFolder(outputFile, unzipAbpath)) { return false; }
                                                        
		if (!outputFile.getParentFile().exists()) { outputFile.getParentFile().mkdirs(); }

		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		
		boolean res = false;

		try {
			
			inputStream = zipFile.getInputStream(entry);
				
			// An existing file is deleted first so that the entry fully replaces it.
			if (outputFile.exists()) { outputFile.delete(); }
				
			outputStream = new FileOutputStream(outputFile);
			int len = 0;
			while ((len = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, len);
			}
			
			outputStream.close();
		
			res = true;
		}
		catch (Throwable aThrowable) 
		{
			aThrowable.printStackTrace();
		
		}
		finally 
		{
			try 
			{
				if (inputStream != null) inputStream.close();				
				if (outputStream != null) outputStream.close();
							
			} catch (Throwable aThrowable)
			{
				aThrowable.printStackTrace();
			}
		}
		
		return res;
	}		
	
	/**
	 * Compares canonical paths, so .. segments and symbolic links are resolved. The separator
	 * added to the base keeps a sibling such as /out2 from matching the base /out. A path that
	 * cannot be resolved counts as outside.
	 */
	private static boolean isInsideFolder(File aFile, String aFolder) {
		try {
			final String base = new File(aFolder).getCanonicalPath();
			final String target = aFile.getCanonicalPath();
			final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException aException) {
			aException.printStackTrace();
			return false;
		}
	}
	
}
