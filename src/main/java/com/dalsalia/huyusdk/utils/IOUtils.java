package com.dalsalia.huyusdk.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Copies everything left in `in` to `out`, and closes neither stream.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Reads are done in 8 KB chunks, and only the bytes each read returned are written.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Flushing hands the last chunk on through buffered streams; closing is up to the caller.
        out.flush();
    }

    /**
     * Both streams are closed, even when the copy fails.
     */
    public static void copyAndCloseStream(InputStream in, OutputStream out) throws IOException {
        try {
            copyStream(in, out);
        } finally {
            close(in, out);
        }
    }

    /**
     * Skips nulls and swallows failures, so it is safe in a finally block.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
