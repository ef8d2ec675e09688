package com.android.sdklibrary.utils;

import android.util.Log;

/**
 * Debug log of the library.
 */
public class EBLog {
    public static void d(String tag, String msg) {
        // Logs at debug level in every build; nothing here filters it.
        Log.d(tag, msg);
    }
}
