package com.dalsalia.huyusdk.sharedpreference;

import android.database.MatrixCursor;

/**
 * The one-row cursor PreferencesContentProvider answers a query with: a single column named by
 * the key, holding the value.
 */
public class SharedPreferencesCursor extends MatrixCursor {

    public SharedPreferencesCursor(String key, Object value) {
        // A single column named by the key, with room for one row; the resolver reads column 0.
        super(new String[]{key}, 1);
        addRow(new Object[]{value});
    }
}
