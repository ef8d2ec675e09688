package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Client of PreferencesContentProvider: reads and writes a preference file through the provider's
 * URIs, so that every process of the app sees the same values.
 */
public class PreferencesContentResolver {

    private static Context sContext;

    /**
     * Must be called before any read or write; the other methods use sContext without checking it.
     */
    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getInt(String file, String key, int defValue) {
        Cursor cursor = sContext.getContentResolver().query(
                uri(file, PreferencesContentProvider.TYPE_INT, key, String.valueOf(defValue)), null, null, null, null);
        // If the provider cannot be found or the query fails, the default is returned.
        if (cursor == null) return defValue;
        try {
            // An empty cursor also yields the default; the value is read from column 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : defValue;
        } finally {
            cursor.close();
        }
    }

    public static void putInt(String file, String key, int value) {
        sContext.getContentResolver().insert(
                uri(file, PreferencesContentProvider.TYPE_INT, key, String.valueOf(value)), null);
    }

    // content://authority/file/type/key/value; in a query the value is the default
    private static Uri uri(String file, String type, String key, String value) {
        return Uri.parse("content://" + sContext.getPackageName() + ".hys.preferences/"
                + file + "/" + type + "/" + key + "/" + value);
    }
}
