/*
 * Writes a bitmap as a full-quality PNG into the image directory, named by the current time in
 * milliseconds, and returns that file.
 */
package com.android.sdklibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.sdklibrary.constants.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images under Constant.DIR_IMAGE.
 */
public class CNFileUtils {
    public static File saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = new File(Constant.DIR_IMAGE);
        // The result is ignored; if the directory can't be made, the FileOutputStream below throws
        // IOException instead.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
