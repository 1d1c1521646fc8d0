/*
 * Copies, reads, writes and deletes files and folders on the device file system and in the app's
 * assets. Copying streams data in 1024-byte chunks, creates missing parent folders and replaces
 * existing targets, while folder copies and clears recurse through the tree entry by entry. Text
 * reads decode UTF-8 and turn CRLF into LF, and text writes encode UTF-8. Several methods print
 * errors and return false or null instead of throwing, while copyAssetToFile, writeStreamToFile
 * and writeTextFile pass failures to the caller.
 */
package org.brironor.base.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.List;

public class FileUtils {

	/**
	 * Opens the named asset and hands it to writeStreamToFile, which also closes it. Errors are
	 * printed and rethrown, and false is returned only when the asset stream is null.
	 */
	public static boolean copyAssetToFile(Context aContext, String aAsset, String aFile) throws Exception {

		try {

			InputStream source = aContext.getAssets().open(aAsset);

			if (source != null)
				return writeStreamToFile(source, aFile, true);

		} catch (Throwable aThrowable) {

		 aThrowable.printStackTrace();
		 throw aThrowable;
		}
		
		return false;
	}

	/**
	 * Copies aSource into aFile, creating missing parent folders and replacing existing content.
	 * aCloseSource controls closing of the source; the output stream is always closed. Returns whether
	 * aFile exists after copying. A null source writes nothing and returns false.
	 */
	public static boolean writeStreamToFile(InputStream aSource, String aFile, boolean aCloseSource) throws Exception {

		if (aSource != null) {

			FileOutputStream fos = null;

			try {

				File f = new File(aFile);
				
				// Parent folders are created first because FileOutputStream does not create them;
				// writing to a/b/c.txt, for example, creates a/b.
				if (!f.getParentFile().exists()) { f.getParentFile().mkdirs(); }

				fos = new FileOutputStream(aFile);

				byte[] buf = new byte[1024];
				int i = 0;
				while ((i = aSource.read(buf)) != -1) 
					fos.write(buf, 0, i);

				// Success is judged by the file existing after the copy, not by the number of
				// bytes written.
				return new File(aFile).exists();

			} catch (Throwable aThrowable) {
				
				aThrowable.printStackTrace();
				throw aThrowable;
			}
			finally {

				// The source is closed only when aCloseSource asks for it, so callers can keep
				// using their own stream.
				if (aCloseSource) {
					
					try {
						
						aSource.close();
						
					} catch (IOException aException) {
					}
				}

				if (fos != null) {
					
					try {
						
						fos.close();
						
					} catch (IOException aException) {
					}
				}
			}

		} 

		if (aSource != null && aCloseSource) {
			
			try {
				
				aSource.close();
				
			} catch (IOException aException) {
			}
		}

		return false;
	}
	
	/**
	 * Copies one file and replaces any existing target. It returns false without creating anything
	 * when the source is missing, and returns false after printing the error when copying fails.
	 */
	public static boolean copyFile(String aSource, String aToFile) {

		FileInputStream source = null;
		FileOutputStream target = null;

		try {

			File fSource = new File(aSource);

			if (!fSource.exists())
				return false;

			File fDest = new File(aToFile);
			if (!fDest.getParentFile().exists()) {
				
				fDest.getParentFile().mkdirs();
			}
			
			source = new FileInputStream(aSource);
			target = new FileOutputStream(aToFile);

			byte[] buf = new byte[1024];
			int i;
			while ((i = source.read(buf)) != -1) {
				target.write(buf, 0, i);
			}

			// Returning inside try still runs the finally block, so both streams get closed.
			return true;

		} catch (Throwable aThrowable) {
			
			aThrowable.printStackTrace();
		
		} finally {

			if (source != null) {
				
				try {
					
					source.close();
					
				} catch (IOException aException) {
					
				}
			}

			if (target != null) {
				
				try {
					
					target.close();
					
				} catch (IOException aException) {
						
				}
			}
		}

		return false;
	}

	/**
	 * Mirrors a folder recursively: each directory is created under the new path and each plain
	 * file goes through copyFile. A file path given at the top level is therefore copied as a
	 * single file.
	 */
	public static void copyFolder(final String aFolderPath, final String aNewFolderPath) {
		
		File aFolder = new File(aFolderPath);
		
		if (aFolder.isDirectory()) {
			
			File NewFolder = new File(aNewFolderPath);

			if (!NewFolder.exists()) {

				NewFolder.mkdirs();
			}

			String[] fileAndDirList = aFolder.list();

			for (String name : fileAndDirList) {
				
				copyFolder(new File(aFolder, name).getAbsolutePath(), new File(aNewFolderPath, name).getAbsolutePath());
			}
		} 
		else {
			
			copyFile(aFolderPath, aNewFolderPath);
		}

	}

	/**
	 * Deletes everything inside the folder but keeps the folder itself, and ignores a missing path
	 * or a plain file.
	 */
	public static void clearFolder(final String aFolderPath) {

		File f = new File(aFolderPath);
		
		if (!f.exists()) { return; }
		
		if (!f.isDirectory()) { return; }
		
		String[] tempList = f.list();
		
	    File temp2;
	    
	    for (int i = 0; i < tempList.length; i++) {
	    	
	      // Avoids a doubled separator, so /data/x/ and /data/x both give /data/x/a.txt for the
	      // entry a.txt.
	      if (aFolderPath.endsWith(File.separator)) {
	      
	    	  temp2 = new File(aFolderPath + tempList[i]);
	      
	      } else {
	    	  
	        temp2 = new File(aFolderPath + File.separator + tempList[i]);
	      }
	    
	      if (temp2.isFile()) {
	    	  
	        temp2.delete();
	      }
	      
	      if (temp2.isDirectory()) {
	    	  
	        // The subfolder is emptied first because File.delete removes only empty directories.
	        clearFolder(aFolderPath + File.separator + tempList[i]);//clear all the files and folders in this folder
	        deleteFolder(aFolderPath + File.separator + tempList[i]);//then clear this folder
	      }
	    }
	}
	
	/**
	 * Deletes each direct subfolder that holds no files at any depth, then deletes the folder
	 * itself if nothing is left in it. A null listing counts as empty.
	 */
	public static void deleteEmptySubfolders(final String aFolderPath) 
	{		
		File mfolder = new File(aFolderPath);
		
		if (!mfolder.exists()) 
		{
			return; 
		}
		
		File[] dirList = mfolder.listFiles(new FileFilter() {
			
			public boolean accept(File f) {
				
				return f.isDirectory();
			}
		});
	
		if (dirList != null && dirList.length > 0) 
		{
			for (File d : dirList) 
			{
				if (hasNoFiles(d)) 
				{					
					deleteFolder(d.getAbsolutePath());
				}
			}
		}	
		
		File[] fullList = mfolder.listFiles();
		
		if (fullList == null || fullList.length == 0 ) 
		{
			mfolder.delete();
		}
	}
	
	public static void deleteFolder(final String aFolderPath) {

		try {

			clearFolder(aFolderPath);

			File aFolder = new File(aFolderPath);

			aFolder.delete();

		} catch (Throwable aThrowable) {
			
			aThrowable.printStackTrace();
		}
	}

	/**
	 * Strips the base path and one following separator from the child path. For example, base
	 * /sdcard/assets and child /sdcard/assets/img/a.png give start index 15 and the result
	 * img/a.png. The child must begin with the base.
	 */
	private static String getRelativePath(final String aPath, final String aChildPath) {
		
		int mStartpos = aPath.length();
		
		if (aPath.endsWith("/") || aPath.endsWith("\\")) {
			
		} else {
			
			mStartpos += 1;
		}

		final String mRes = aChildPath.substring(mStartpos);
		
		return mRes;
	}

	/**
	 * Adds to aFileList the path of every file under aNode, relative to aAssetPath, walking
	 * directories depth first. aAssetPath must be a prefix of the absolute paths that are found.
	 */
	public static void collectFilePaths(List<String> aFileList, final String aAssetPath, File aNode) {

		
		if (aNode.isFile()) {
			
			String RelPath = getRelativePath(aAssetPath, aNode.getAbsolutePath());
			
			aFileList.add(RelPath);
			
			return;
			
		}
		
		if (aNode.isDirectory()) {

			String[] subNode = aNode.list();

			for (String filepath : subNode) {

				File subFile = new File(aNode, filepath);

				collectFilePaths(aFileList, aAssetPath, subFile);
			}
		}
	}

	/**
	 * Returns true when the folder holds no files at any depth and false for a plain file. A
	 * folder whose listing is null counts as holding none.
	 */
	private static boolean hasNoFiles(File aFile) {

		if (aFile.isFile()) { return false; }

		File[] fullList = aFile.listFiles();

		if (fullList != null) {

			if (fullList.length == 0) { return true; }

			File[] fileList = aFile.listFiles(new FileFilter() {

				public boolean accept(File f) {
					return f.isFile();
				}
			});

			// Files placed directly in the folder decide the answer before any recursion into
			// subfolders.
			if (fileList != null && fileList.length > 0) { return false; }
			
			for (File root : fullList) {

				if (!hasNoFiles(root)) { return false; }
			}

		}
		
		return true;
	}

	public static String readFileAsString(File aFile) {
		
		try {
			
		  // Returns null when the file is missing, and readStreamAsString closes the stream it is
		  // given here.
		  if (aFile.exists()) {		
			  
			  return readStreamAsString(new FileInputStream(aFile), true);
			  
		  }
				
		} catch (FileNotFoundException aFileException) {

			aFileException.printStackTrace();
		}		
		
		return null;
	}
	
	/**
	 * Reads the stream one byte at a time into memory, decodes it as UTF-8 and turns each CRLF
	 * into LF, so a CRLF b becomes a LF b. An error before decoding is printed and leaves the
	 * result null. The stream is closed only when aTryToCloseStream is true.
	 */
	public static String readStreamAsString(InputStream aStream, boolean aTryToCloseStream) {

		String mFull = null;
		try {
				
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
			int i = -1;

			while ((i = aStream.read()) != -1) {
				
				baos.write(i);
			}		

				final byte[] data = baos.toByteArray();
				
				baos.close();
				
				mFull = new String(data, "UTF-8");
				mFull = mFull.replaceAll("\\r\\n", "\n");
				
				if (!aTryToCloseStream) return mFull;
				

		} catch (Throwable aEx) {
			
			aEx.printStackTrace();
		
		} finally {
			
			if (aTryToCloseStream && aStream != null) {
				
				try	{
					aStream.close();
				}
				catch (IOException aCloseEx) {
				
					aCloseEx.printStackTrace();
				}
			}
		}

		return mFull;
	}
	
	public static String readTextFile(String aFileName, Context aContext) {
		
		InputStream mStream = null;
		
		String mContent = null;
		
		try {
			
			// Paths that start with a slash, a backslash or the external storage root are read
			// from the file system, and any other name is opened as an asset.
			boolean mStartWithSlash = aFileName.startsWith("/") || aFileName.startsWith("\\") || aFileName.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
			
			if (mStartWithSlash) 
			{
				mStream = new FileInputStream(new File(aFileName));
			}
			else
			{								
				mStream = aContext.getAssets().open(aFileName);
			}
			
			// False is passed because this method closes the stream itself in its finally block.
			mContent = readStreamAsString(mStream, false);

		} catch (Throwable aEx) {
			
			aEx.printStackTrace();
		
		} finally {
			
			if (mStream != null) {
				
				try	{
					
					mStream.close();
				}
				catch (IOException aCloseEx) {
				}
			}
		}

		return mContent;
	}
	
	/**
	 * Replaces aFile with aContent in UTF-8 and returns true. Null content returns false without
	 * touching the file. Any other failure, such as a missing parent folder, is rethrown as a
	 * RuntimeException that carries the cause.
	 */
	public static boolean writeTextFile(String aContent, File aFile) throws Exception {

		if (aContent == null)
			return false;

		OutputStreamWriter writerOutput = null;
		BufferedWriter writer = null;
		Throwable error = null;

		try {

			writerOutput = new OutputStreamWriter(new FileOutputStream(aFile), "UTF-8");
			writer = new BufferedWriter(writerOutput);

			writer.write(aContent);
			// Closed here so a failing flush of the buffered text is thrown, not only printed.
			writer.close();

			return true;

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			error = e;

		} catch (Throwable aException) {

			error = aException;

		} finally {

			// Closing again after the close in try does nothing further, since a second close of a
			// Closeable has no effect.
			try {
				if (writer != null)
					writer.close();
				if (writerOutput != null)
					writerOutput.close();

			} catch (Throwable aThrowable) {
				aThrowable.printStackTrace();
			}
		}

		throw new RuntimeException("saveFileAsText() " + aFile.getAbsolutePath(), error);

	}
	
	/**
	 * Writes each string in order in UTF-8 and replaces the file's content. No line separator is
	 * added between the strings, and errors are only printed.
	 */
	public static void writeLines(List<String> aLines, File aFile) {
		
		if (aLines == null) {
			
			return;
		}

		OutputStreamWriter writerOutput = null;
		BufferedWriter writer = null;
		
		try {
			
			writerOutput = new OutputStreamWriter(new FileOutputStream(aFile), "UTF-8");
			writer = new BufferedWriter(writerOutput);
			
			for (String s : aLines) {
				
				writer.write(s);
			}

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (Throwable aException) {

			aException.printStackTrace();

		} finally {

			try {
				
				// Closing the buffered writer flushes it and also closes the wrapped writer, so
				// the second close has nothing left to do.
				if (writer != null) { writer.close(); }
				
			} catch (IOException aIOException) {
				
				aIOException.printStackTrace();
			}			
			
			try {
				
				if (writerOutput != null) { writerOutput.close(); }
				
			} catch (IOException aIOException) {
				
				aIOException.printStackTrace();
			}
					
		}
	}
	
}
