/*
 * Holds one flag, whether the debug server should be used, in a single preferences file named
 * "log_pref". Unlike the other helpers, it takes the Context from the caller instead of looking
 * one up itself. setDebugServer writes the flag through apply, and isDebugServer reads it back.
 * The remaining typed helpers wrap a SharedPreferences passed in by the caller.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class LogPreferenceHelper {

    public static final String PREFERENCE_NAME = "log_pref";
    // 是否使用测试服务器地址
    public static final String DEBUG_SERVER = "d_s";

    public static SharedPreferences getSharedPreferences(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
        // changed it, so a flag written in one process can be read in another.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void setDebugServer(boolean value, Context context) {
        SharedPreferences pref = getSharedPreferences(context);
        setBoolean(pref, DEBUG_SERVER, value);
    }

    public static boolean isDebugServer(Context context) {
        // Returns false when the flag has never been written.
        return getSharedPreferences(context).getBoolean(DEBUG_SERVER, false);
    }

    /**
     * Each setter opens a fresh editor and uses apply, so the value is visible in memory at once
     * and written to disk in the background.
     */
    private static void setBoolean(SharedPreferences pref, String key, boolean value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private static void setString(SharedPreferences pref, String key, String value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.apply();
    }

    private static void setInt(SharedPreferences pref, String key, int value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private static void setLong(SharedPreferences pref, String key, long value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private static void setFloat(SharedPreferences pref, String key, float value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static boolean getBoolean(SharedPreferences pref, String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    private static String getString(SharedPreferences pref, String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public static int getInt(SharedPreferences pref, String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    private static long getLong(SharedPreferences pref, String key, long defValue) {
        return pref.getLong(key, defValue);
    }

    private static float getFloat(SharedPreferences pref, String key, float defValue) {
        return pref.getFloat(key, defValue);
    }

}
