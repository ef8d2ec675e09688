/*
 * Reads and writes text, bytes and bitmaps on device storage. It covers app-private files reached
 * through the application Context, plain File paths, bundled assets, and files in the directories
 * AppDirHelper returns. The methods are independent static helpers that share only
 * AndroidUtils.getApplicationContext and the IOUtils stream helpers. Most of them catch I/O
 * failures and report them only as a null or false result, or not at all.
 */
package com.dalsalia.huyusdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;

public class FileUtils {

    /**
     * Replaces the whole content of an app-private file with text encoded in the default charset.
     * MODE_PRIVATE truncates the file rather than appending, and a failure gives the caller no
     * sign.
     */
    public static void saveFileToDefaultPosition(String filename, String text) {

        Context context = AndroidUtils.getApplicationContext();
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(text.getBytes());
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Returns the full content of an app-private file, decoded with the default charset so it
     * matches saveFileToDefaultPosition, or null when the file is absent or the read fails. The
     * return value is built before the finally block closes both streams.
     */
    public static String readFile(String filename) {

        Context context = AndroidUtils.getApplicationContext();
        if (!context.getFileStreamPath(filename).exists()) return null;
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = context.openFileInput(filename);
            bos = new ByteArrayOutputStream();
            IOUtils.copyStream(fis, bos);
            return bos.toString();

        } catch (IOException e) {

        } finally {
            IOUtils.close(fis);
            IOUtils.close(bos);
        }
        return null;
    }

    public static boolean createFile(String path) {
        return createFile(new File(path));
    }

    /**
     * Returns true when the file already existed or was created, and false only when createNewFile
     * throws. The file must have a parent path, because getParentFile returns null for a bare name
     * such as "a.txt". A failed mkdirs is not checked here and shows up as that IOException.
     */
    public static boolean createFile(File file) {
        File parentFile = file.getParentFile();

        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Overwrites newPath with the content of oldPath. Returns false when the source is missing or
     * opening a stream throws.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        if (oldFile.exists()) {
            try {
                if (!newFile.exists())
                    newFile.createNewFile();
                return copyFile(new FileInputStream(oldFile), new FileOutputStream(newFile));
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Copies from byte 0 through the size read at call time, using a single transferTo call. The
     * nested finally closes the output channel even when closing the input channel throws.
     */
    public static boolean copyFile(FileInputStream inputStream, FileOutputStream outputStream) {

        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            inputChannel = inputStream.getChannel();
            outputChannel = outputStream.getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inputChannel != null) inputChannel.close();
            } catch (IOException e) {
            } finally {
                if (outputChannel != null) {
                    try {
                        outputChannel.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns the content as UTF-8, or null for a directory, a missing path or any exception. The
     * buffer is presized to the file length.
     */
    public static String readFileText(File file) {

        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {

            if (file.isFile() && file.exists()) {

                inputStream = new FileInputStream(file);
                outputStream = new ByteArrayOutputStream((int) file.length());

                IOUtils.copyAndCloseStream(inputStream,outputStream);

                return outputStream.toString("UTF-8");
            }
        } catch (Exception e){
        } finally {
            IOUtils.close(inputStream,outputStream);
        }
        return null;
    }

    /**
     * Reads the stream to its end as UTF-8; any exception gives null.
     */
    public static String readStreamText(InputStream stream) {
        try{
            ByteArrayOutputStream  outputStream = new ByteArrayOutputStream();
            IOUtils.copyAndCloseStream(stream, outputStream);
            return outputStream.toString("UTF-8");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Replaces the content of target with the asset. A missing asset or a failed write is ignored,
     * so callers must check target themselves.
     */
    public static void copyAssetsFile(String assetName, File target) {
        Context context = AndroidUtils.getApplicationContext();

        try {
            InputStream inputStream = context.getResources().getAssets().open(assetName);
            OutputStream outputStream = new FileOutputStream(target);

            IOUtils.copyAndCloseStream(inputStream, outputStream);

        } catch (Exception e) {
        }
    }

    /**
     * Appends the text and a comma, so successive calls build one comma-separated line. Returns
     * false only when opening or writing throws.
     */
    public static boolean appendFileNewLine(File file, String append) {
        if (!file.exists())
            createFile(file);
        FileWriter fw = null;
        try {

            fw = new FileWriter(file, true);
            fw.append(append).append(',');

        } catch (IOException e) {
            return false;
        } finally {
            IOUtils.close(fw);
        }
        return true;
    }

    /**
     * Appends the text and a newline, and reports success only after the flush. On an IOException
     * it prints the stack trace and returns false.
     */
    public static boolean appendFileNewLine2(File file, String append) {
        if (!file.exists())
            createFile(file);
        FileWriter fw = null;
        try {
            fw = new FileWriter(file, true);
            fw.append(append).append('\n');
            fw.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(fw);
        }
        return false;
    }
    public static void saveSystemAppToFile(String text) {

        try {
            File saveFile = new File(AppDirHelper.getDownloadDirectory(), "log.txt");
            // Deleting first makes the append-mode stream below start on an empty file, so log.txt
            // holds only this text plus a line separator.
            saveFile.delete();// 如果文件存在删除文件并且重新创建

            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(saveFile, true);
            OutputStreamWriter OSW = new OutputStreamWriter(fos);
            BufferedWriter bw = new BufferedWriter(OSW);
            //写入文本
            bw.write(text);
            //换行
            bw.newLine();
            bw.flush();
            bw.close();
            OSW.close();
            fos.close();
        } catch (Exception e) {
        }
    }

    public static boolean isFileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * A null listFiles result falls through to a direct delete, and ignored delete results leave a
     * partial removal unreported.
     */
    public static void deleteFileOrDir(String path) {
        File file = new File(path);

        if (!file.exists())
            return;

        if (!file.isDirectory()) {
            file.delete();
            return;
        }

        File [] files = file.listFiles();

        if (files == null || files.length == 0) {
            file.delete();
            return;
        }
        for(File f : files) {
            deleteFileOrDir(f.getAbsolutePath());
        }
        file.delete();
    }

    /**
     * Writes a JPEG at quality 90 under the root directory, removing any existing file with that
     * name first. Errors are printed, not returned.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File saveFile = new File(AppDirHelper.getRootDirectory(), name);
        if(saveFile.exists())
            saveFile.delete();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
