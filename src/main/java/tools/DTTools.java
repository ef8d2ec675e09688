package tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The game's own tools.
 */
public class DTTools {
    private static final String OPEN_UDID = "open_udid";

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same for
     * this install.
     */
    public static String getOpenUDID(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences(OPEN_UDID, Context.MODE_PRIVATE);
        // Null marks the first call; a stored id is returned unchanged.
        String id = pref.getString(OPEN_UDID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background, but this preferences object holds the id at once, so
            // the next call finds it.
            pref.edit().putString(OPEN_UDID, id).apply();
        }
        return id;
    }
}
