/*
 * Finds a path for removable or secondary storage and records that volume's byte capacity in
 * public static fields. getStoragePath resolves the path once and caches it in storagePath. From
 * API 19 it asks StorageManager through reflection for a removable volume, and below that it
 * parses the output of the mount command. refreshSizes needs that path to read StatFs into
 * totalSize and availableSize, which stay 0 until a refresh succeeds. StorageStats reads totalSize
 * and storagePath directly.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Locale;

public class StoragePaths {

    /**
     * Bytes on the resolved volume, written only by refreshSizes.
     */
    public static long totalSize;

    /**
     * Bytes available to the app on that volume.
     */
    public static long availableSize;

    /**
     * Stays null until a non-empty path is found, so failed lookups are retried on later calls.
     */
    protected static String storagePath;

    /**
     * Maps an empty result to null, so callers test only one case.
     */
    private static String getRemovableVolumePath(Context context) {
        String sdcardPath = findVolumePath(context, true);
        if (TextUtils.isEmpty(sdcardPath)) {
            sdcardPath = null;
        }
        return sdcardPath;
    }

    /**
     * Calls StorageManager.getVolumeList by reflection and returns the path of the first volume
     * whose isRemovable equals the flag. Returns null when none matches or any reflective step
     * throws.
     */
    private static String findVolumePath(Context context, boolean removable) {
        StorageManager storageManager = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);
        try {
            Class<?> storageVolumeClazz = Class
                    .forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass()
                    .getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz
                    .getMethod("isRemovable");
            Object result = getVolumeList.invoke(storageManager);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removableValue = (Boolean) isRemovable
                        .invoke(storageVolumeElement);

                if (removable == removableValue) {
                    return path;
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Keeps rw lines mounted through vold with a vfat, ntfs, exfat, fat32, ext3 or ext4
     * filesystem, skipping asec lines. From each kept line it takes every token that starts with /
     * and lacks "vold". Example: "/dev/block/vold/x /mnt/ext vfat rw" adds only /mnt/ext. If mount
     * fails, the output stays empty and so does the set.
     */
    private static HashSet<String> listMountPoints() {
        HashSet<String> candidates = new HashSet<String>();
        String out = "";
        try {
            Process process = (new ProcessBuilder()).command("mount")
                    .redirectErrorStream(true).start();
            process.waitFor();
            byte[] buffer = new byte[1024];
            InputStream is = process.getInputStream();
            for (int read; (read = is.read(buffer)) != -1; ) {
                out += new String(buffer, 0, read);
            }
            is.close();
        } catch (Throwable th) {
        }
        try {
            String[] lines = out.split("\n");
            for (String line : lines) {
                String lowerCaseLine = line.toLowerCase(Locale.US);
                if (lowerCaseLine.contains("asec")) {
                    continue;
                }
                if (line.matches("(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        if (part.startsWith("/")
                                && !part.toLowerCase(Locale.US).contains(
                                        "vold"))
                            candidates.add(part);
                    }
                }
            }
            return candidates;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Picks a mount point that is not a prefix of the app's external files dir, which skips the
     * volume holding that dir. HashSet order decides which wins when several qualify.
     */
    private static String findSecondaryStoragePath(Context context) {
        HashSet<String> mountPoints = listMountPoints();
        File externalPath = context.getExternalFilesDir(null);
        if (externalPath == null) {
            return null;
        }
        String internalPath = externalPath.getAbsolutePath();
        String removableSdCard = null;
        for (String mountPoint : mountPoints) {
            if (removableSdCard == null && !internalPath.startsWith(mountPoint)) {
                removableSdCard = mountPoint;
            }
        }
        return removableSdCard;
    }

    /**
     * Leaves both sizes unchanged when the path is empty or missing.
     */
    public static void refreshSizes(Context context) {
        if (storagePath == null) {
            storagePath = getStoragePath(context);
        }
        if(TextUtils.isEmpty(storagePath)) {
        	return;
        }
        if( !new File(storagePath).exists()) {
        	return;
        }
        StatFs statFs = new StatFs((new File(storagePath)).getPath());
        // Before API 18 StatFs returns ints. Casting to long before multiplying keeps results like
        // 4,000,000 blocks of 4096 bytes, 16,384,000,000, from overflowing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int blockCount = statFs.getBlockCount();
            int blockSize = statFs.getBlockSize();
            int availableBlockCount = statFs.getAvailableBlocks();
            totalSize = (long) blockCount * (long) blockSize;
            availableSize = (long) availableBlockCount * (long) blockSize;
        } else {
            long totalBytes = statFs.getBlockCountLong()
                    * statFs.getBlockSizeLong();
            long availableBytes = statFs.getAvailableBlocksLong()
                    * statFs.getBlockSizeLong();
            totalSize = totalBytes;
            availableSize = availableBytes;
        }
    }

    /**
     * Only a non-empty result is cached. An empty string is returned but not stored.
     */
    public static String getStoragePath(Context context) {
        if (storagePath != null) {
            return storagePath;
        }
        String path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getRemovableVolumePath(context);
        } else {
            path = findSecondaryStoragePath(context);
        }
        if(!TextUtils.isEmpty(path)) {
        	storagePath = path;
        }
        return  path;
    }
    
    public static long getAvailableSize() {
        return availableSize;
    }
    
    public static long getTotalSize() {
        return totalSize;
    }
}
