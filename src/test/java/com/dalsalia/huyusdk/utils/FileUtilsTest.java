/*
 * Exercises FileUtils against the test application's files and download directories: saving and
 * reading named files, the log file, creating nested files, appending, copying, and deleting
 * recursively.
 */
package com.dalsalia.huyusdk.utils;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * FileUtils over the app's own directories.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AndroidUtils.setApplicationContext(app);
    }

    @Test
    public void savesAndReadsAppFiles() {
        // Nothing has been saved yet, so reading returns null, not an empty string.
        assertNull(FileUtils.readFile("note.txt"));
        FileUtils.saveFileToDefaultPosition("note.txt", "first");
        FileUtils.saveFileToDefaultPosition("note.txt", "second");
        // The second save replaces the first rather than appending to it.
        assertEquals("second", FileUtils.readFile("note.txt"));

        FileUtils.saveSystemAppToFile("old");
        FileUtils.saveSystemAppToFile("new");
        // log.txt also keeps only the latest entry, followed by a newline.
        assertEquals("new\n", FileUtils.readFileText(new File(AppDirHelper.getDownloadDirectory(), "log.txt")));
    }

    @Test
    public void createsAppendsCopiesAndDeletes() throws Exception {
        File top = new File(app.getFilesDir(), "a");
        File file = new File(top, "b/c.txt");
        // Neither a nor a/b exists yet, so createFile has to make the parent directories as well.
        assertTrue(FileUtils.createFile(file));
        assertTrue(FileUtils.appendFileNewLine2(file, "x"));
        assertTrue(FileUtils.appendFileNewLine(file, "y"));
        assertEquals("x\ny,", FileUtils.readFileText(file));

        String copy = new File(top, "d.txt").getPath();
        assertTrue(FileUtils.copyFile(file.getPath(), copy));
        assertEquals("x\ny,", FileUtils.readStreamText(new FileInputStream(copy)));
        // Copying a source that does not exist returns false.
        assertFalse(FileUtils.copyFile(new File(top, "missing").getPath(), copy));

        // top still holds b/c.txt and d.txt, so deleting it means deleting its contents first; the
        // check below finds top itself gone.
        FileUtils.deleteFileOrDir(top.getPath());
        assertFalse(FileUtils.isFileExists(top.getPath()));
    }
}
