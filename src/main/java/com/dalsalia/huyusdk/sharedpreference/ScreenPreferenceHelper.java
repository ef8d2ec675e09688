package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The screen style of each mid from its ad config; 2 is portrait. An unknown mid is 0.
 */
public class ScreenPreferenceHelper {

    public static final String PREFERENCE_NAME = "screen_pref";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * The mid string is the key, so the reader must format the mid the same way to get the value
     * back.
     */
    public static void setMidScreen(String mid, int screen, Context context) {
        getSharedPreferences(context).edit().putInt(mid, screen).apply();
    }

    public static int getMidScreen(String mid, Context context) {
        return getSharedPreferences(context).getInt(mid, 0);
    }
}
