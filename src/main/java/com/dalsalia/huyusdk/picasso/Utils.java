package com.dalsalia.huyusdk.picasso;

import android.content.Context;

import java.io.File;

/**
 * Where Picasso keeps its disk cache, and how big it may grow.
 */
public class Utils {

    private static final String CACHE_DIR = "picasso-cache";
    private static final long MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;

    public static File createDefaultCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        // The result is ignored: if the directory already exists, nothing changes.
        dir.mkdirs();
        return dir;
    }

    /**
     * 2% of the disk the directory is on, kept within 5 MB and 50 MB. The total size is used, not
     * the free space, so that every caller over the same directory gets the same size.
     */
    public static long calculateDiskCacheSize(File dir) {
        long size = dir.getTotalSpace() / 50;
        // Example: a 64 GB disk gives 1.28 GB, which is capped to 50 MB; a 200 MB disk gives 4 MB,
        // which is raised to 5 MB.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
