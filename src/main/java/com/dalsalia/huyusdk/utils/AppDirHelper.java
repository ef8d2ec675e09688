package com.dalsalia.huyusdk.utils;

import java.io.File;

/**
 * The SDK's directories in the app's private files; each is created when asked for.
 */
public class AppDirHelper {

    public static File getRootDirectory() {
        File dir = new File(AndroidUtils.getApplicationContext().getFilesDir(), "hys");
        // The result of mkdirs is not checked. It is false for a directory that already exists,
        // and the File is returned either way.
        dir.mkdirs();
        return dir;
    }

    public static File getDownloadDirectory() {
        File dir = new File(getRootDirectory(), "download");
        dir.mkdirs();
        return dir;
    }
}
