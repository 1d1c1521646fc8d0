/*
 * Gathers total and free bytes for the system, data and external storage partitions into static
 * counters, and exposes their sums. refreshStats fills the counters from StatFs.
 * dropDuplicateExternal then zeroes the external pair when its size matches the removable volume
 * or the data partition, so the sums do not count one volume twice. That check reads
 * StoragePaths.totalSize and storagePath, so it is meaningful only after StoragePaths.refreshSizes
 * and refreshStats have run.
 */
package app.storage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

public class StorageStats {

    /**
     * Clears only the external pair, leaving root and data as they are.
     */
    private static void resetExternalCounters() {
        externalTotal = 0;
        externalFree = 0;
    }

    private static long rootFree;
    private static long rootTotal;
    private static long rootUsed;

    private static long dataFree;
    private static long dataTotal;
    private static long dataUsed;

    private static long externalFree;
    private static long externalTotal;

    /**
     * All three StatFs objects are built before any counter is written, so if building one throws,
     * no counter changes.
     */
    public static void refreshStats() {
        try {
            StatFs rootFs = new StatFs(Environment.getRootDirectory().getPath());
            StatFs dataFs = new StatFs(Environment.getDataDirectory().getPath());
            StatFs extFs = new StatFs(Environment.getExternalStorageDirectory()
                    .getPath());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                int rootTotalBlock = rootFs.getBlockCount();
                int rootBlockSize = rootFs.getBlockSize();
                int rootFreeBlock = rootFs.getAvailableBlocks();
                rootTotal = (long) rootTotalBlock * (long) rootBlockSize;
                rootFree = (long) rootFreeBlock * (long) rootBlockSize;
                rootUsed = rootTotal - rootFree;

                int dataTotalBlock = dataFs.getBlockCount();
                int dataBlockSize = dataFs.getBlockSize();
                int dataFreeBlock = dataFs.getAvailableBlocks();
                dataTotal = (long) dataTotalBlock * (long) dataBlockSize;
                dataFree = (long) dataFreeBlock * (long) dataBlockSize;
                dataUsed = dataTotal - dataFree;

                int extTotalBlock = extFs.getBlockCount();
                int extBlockSize = extFs.getBlockSize();
                int extFreeBlock = extFs.getAvailableBlocks();
                externalTotal = (long) extTotalBlock * (long) extBlockSize;
                externalFree = (long) extFreeBlock * (long) extBlockSize;
            } else {
                long rootFTotal = rootFs.getBlockCountLong()
                        * rootFs.getBlockSizeLong();
                // These locals shadow the fields, hence the StorageStats. qualifier when
                // assigning.
                long rootFree = rootFs.getAvailableBlocksLong()
                        * rootFs.getBlockSizeLong();
                long rootFUsed = rootFTotal - rootFree;
                rootTotal = rootFTotal;
                StorageStats.rootFree = rootFree;
                rootUsed = rootFUsed;

                long dataFTotal = dataFs.getBlockCountLong()
                        * dataFs.getBlockSizeLong();
                long dataFree = dataFs.getAvailableBlocksLong()
                        * dataFs.getBlockSizeLong();
                long dataFUsed = dataFTotal - dataFree;
                dataTotal = dataFTotal;
                StorageStats.dataFree = dataFree;
                dataUsed = dataFUsed;

                long extFTotal = extFs.getBlockCountLong()
                        * extFs.getBlockSizeLong();
                long extFree = extFs.getAvailableBlocksLong()
                        * extFs.getBlockSizeLong();
                externalTotal = extFTotal;
                externalFree = extFree;
            }
        } catch (Throwable th) {
        }
    }

    public static void dropDuplicateExternal() {
        // Drops the external counters when they duplicate the removable volume or the data partition
        long removableTotal = StoragePaths.totalSize;
        // Compares sizes exactly and in 100,000-byte units. A match with the removable volume
        // falls through to the reset at the end.
        if (externalTotal != removableTotal
                && externalTotal / 100000 != removableTotal / 100000) {
            // Example: external 32,000,020,000 and data 32,000,050,000 both give 320000 in
            // 100,000-byte units, so the external pair is dropped as the data partition.
            if (externalTotal <= dataTotal
                    && (externalTotal / 100000 == dataTotal / 100000
                            || externalTotal / 10000 == dataTotal / 10000)) {
                resetExternalCounters();
                return;
            }
            // Without a removable path, the whole-GiB check below is skipped and external is kept.
            if (TextUtils.isEmpty(StoragePaths.storagePath)) {
                return;
            }
            // Equal whole-GiB counts for data and external count as one volume, provided the
            // removable volume is at least 1 GiB.
            if (dataTotal / (1024 * 1024 * 1024) == externalTotal
                    / (1024 * 1024 * 1024)
                    && StoragePaths.getTotalSize() / (1024 * 1024 * 1024) >= 1) {
                resetExternalCounters();
            }
            return;
        }
        resetExternalCounters();
    }

    public static long getDataFree() {
        return dataFree;
    }

    /**
     * External adds 0 here after a reset.
     */
    public static long getTotalFree() {
        return rootFree + externalFree + dataFree;
    }

    public static long getDataTotal() {
        return dataTotal;
    }

    public static long getTotalSize() {
        return rootTotal + externalTotal + dataTotal;
    }
}
