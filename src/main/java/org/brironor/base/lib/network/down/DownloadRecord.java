/*
 * Keeps the resumable state of one download in a record file beside the save path: the URL, total
 * size, bytes downloaded so far, whether ranges work, and each piece's current position and end.
 * The constructor works out the record path and at once tries to read it, and loaded tells whether
 * a record for the same URL was found. Pieces are added with addPiece and moved forward through
 * updatePieceProgress, which also grows the overall total. saveRecord writes them back in the
 * layout that loadRecord reads.
 */
package org.brironor.base.lib.network.down;

import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DownloadRecord {
	private String url;

	private long fileSize;

	private long downloaded = 0;

	private boolean rangeSupported;

	private SparseArray<DownProgress> pieces;

	private String filePath;

	protected boolean loaded;

	public DownloadRecord(String url, String savepath)
			throws IllegalStateException {
		this.url = url;
		File destinationFile = new File(savepath);
		// For example, a save path of /data/d/a.apk has the parent folder d, so the record lives
		// at /data/d/a.apkd.lrd.
		File root = destinationFile.getParentFile();
		// record file: save path, followed by the parent folder's name, with the ".lrd" suffix
		this.filePath =
				(root != null ? savepath + root.getName() : savepath)
						+ ".lrd";
		// loadRecord reads this.url from the file, but it puts the requested URL back when the two
		// differ.
		loaded = loadRecord(url);
	}

	/**
	 * The piece start goes into position and its inclusive end (-1 when open) into endPos;
	 * advancePiece then moves position forward.
	 */
	void addPiece(long startpos, long endpos, int index) {
		if (pieces == null) {
			pieces = new SparseArray<>();
		}
		DownProgress piece = new DownProgress();
		piece.position = startpos;
		piece.endPos = endpos;
		piece.index = index;
		// saveRecord looks pieces up by key from 0 to count-1, so indices are expected to run
		// contiguously from 0.
		pieces.append(index, piece);
	}

	public void deleteFile() {
		try {
			File file = new File(this.filePath);

			if (file.exists()) {
				file.delete();
			}
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		}
	}

	long getFileSize() {
		return fileSize;
	}

	DownProgress getPiece(int index) {
		return pieces == null ? null : pieces.get(index);
	}

	int getPieceCount() {
		return pieces == null ? 0 : pieces.size();
	}

	public long getDownloaded() {
		return this.downloaded;
	}

	boolean isRangeSupported() {
		return rangeSupported;
	}

	boolean isComplete() {
		// A zero size with nothing downloaded is not complete; with a size of 1000 and 1000 bytes
		// downloaded it is.
		return downloaded > 0 && downloaded == fileSize;
	}

	/**
	 * The method is synchronized so that reports arriving at the same time don't lose updates to
	 * the shared downloaded total.
	 */
	synchronized void updatePieceProgress(long downloaded, int pieceIndex) {
		DownProgress piece = pieces.get(pieceIndex);
		if (piece != null) {
			advancePiece(piece, downloaded);
		}
	}

	/**
	 * The layout read here must match saveRecord exactly: UTF url, int piece count, long
	 * downloaded, long file size, one range-supported byte, then a pair of longs per piece.
	 */
	boolean loadRecord(String url) {
		boolean result = false;
		DataInputStream is = null;
		FileInputStream fis = null;
		try {
			this.loaded = false;
			String path = this.filePath;
			File file = new File(path);

			if (!file.exists()) {
				return false;
			}

			fis = new FileInputStream(file);

			is = new DataInputStream(fis);

			// If the stored URL differs from the requested one, the record is left on disk and
			// false is returned.
			this.url = is.readUTF();

			if (!url.equals(this.url)) {
				this.url = url;
				return false;
			}
			int pieceCount = is.readInt();
			downloaded = is.readLong();
			this.fileSize = is.readLong();
			rangeSupported = is.readByte() == 1;
			if (this.pieces != null) {
				this.pieces.clear();
			}
			// Piece indices are rebuilt from file order, because only position and end are stored.
			this.pieces = new SparseArray<DownProgress>();
			for (int i = 0; i < pieceCount; i++) {
				DownProgress piece = new DownProgress();
				piece.position = is.readLong();
				piece.endPos = is.readLong();
				piece.index = i;
				this.pieces.append(i, piece);
			}
			result = true;
		} catch (Throwable ignored) {
			ignored.printStackTrace();
			// Any read error, such as a truncated file, deletes the record so that the next load
			// starts fresh.
			this.deleteFile();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Throwable e) {
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Throwable e) {
			}
		}
		return result;
	}

	boolean saveRecord() {
		boolean result = false;
		DataOutputStream os = null;
		FileOutputStream fos = null;
		try {

			String path = this.filePath;
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(file);
			os = new DataOutputStream(fos);
			int pieceCount = pieces.size();
			os.writeUTF(url);
			os.writeInt(pieceCount);
			os.writeLong(downloaded);
			os.writeLong(fileSize);
			os.writeByte(rangeSupported ? 1 : 0);
			for (int i = 0; i < pieceCount; i++) {
				DownProgress piece = pieces.get(i);
				os.writeLong(piece.position);
				os.writeLong(piece.endPos);
			}
			// The stream is closed inside the try, so a failed final flush leaves result false.
			// Closing again in finally does no harm.
			os.close();
			result = true;
		} catch (Throwable ignored) {
			ignored.printStackTrace();
		} finally {
			try {
				if (os != null) {
					os.close();
				}
			} catch (Throwable e) {
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Throwable e) {
			}
		}
		return result;
	}

	void setRangeSupported(boolean value) {
		rangeSupported = value;
	}

	void setFileSize(long value) {
		fileSize = value;
	}

	/**
	 * For example, a piece at 4096 that receives 1024 bytes moves to 5120, and the overall total
	 * grows by the same 1024.
	 */
	void advancePiece(DownProgress p, long downloaded) {
		p.position += downloaded;
		this.downloaded += downloaded;
	}
}
