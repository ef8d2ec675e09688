/*
 * Stores, for each ad source, a configuration string, the moment it was saved and how long it
 * stays valid, all in a preferences file named "ad_config_" plus the source. A caller writes the
 * config with setADConfig, stamps it with setAdConfigSaveTime and sets its lifetime with
 * setExpireTime. isExpired then reads the last two back to decide whether the stored config is
 * still usable. The typed set and get helpers wrap a SharedPreferences passed in by the caller.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.utils.AndroidUtils;

public class AdConfigPreferenceHelper {

    public static final String PREFERENCE_NAME = "ad_config_";

    // 存储ad的配置信息
    public static final String AD_CONFIG = "a_c";
    // 配置信息的有效时长
    public static final String EXPIRE_TIME = "e_t";
    // 最后保存的时间
    public static final String SAVE_TIME = "s_t";

    public static void setADConfig(String source, String value) {
        SharedPreferences pref = getSharedPreferences(source);
        setString(pref, AD_CONFIG, value);
    }

    public static void setAdConfigSaveTime(String source) {
        SharedPreferences pref = getSharedPreferences(source);
        setLong(pref, SAVE_TIME, System.currentTimeMillis());
    }

    public static void setExpireTime(String source, int expiresIn) {
        SharedPreferences pref = getSharedPreferences(source);
        // Widening to long before multiplying keeps large lifetimes from overflowing int:
        // 3,000,000 seconds becomes 3,000,000,000 ms, which is past Integer.MAX_VALUE.
        setLong(pref, EXPIRE_TIME, ((long) expiresIn) * 1000);
    }

    public static String getAdConfig(String source) {
        SharedPreferences pref = getSharedPreferences(source);
        // With nothing saved, the empty JSON object text "{}" is returned rather than null.
        return pref.getString(AD_CONFIG, "{}");
    }

    public static long getAdConfigSaveTime(String source) {
        SharedPreferences pref = getSharedPreferences(source);
        return pref.getLong(SAVE_TIME, 0);
    }

    public static long getAdConfigExpireTime(String source) {
        SharedPreferences pref = getSharedPreferences(source);
        return pref.getLong(EXPIRE_TIME, 0);
    }

    /**
     * The source is appended to the file name, so every source gets its own file and the same keys
     * never collide across sources.
     */
    public static SharedPreferences getSharedPreferences(String source) {
        return AndroidUtils.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME + source, Context.MODE_MULTI_PROCESS);
    }

    public static boolean isExpired(String source) {
        // Example: a config saved at 1,000,000 ms with a 60-second lifetime (60,000 ms) counts as
        // expired from 1,060,001 ms on. If neither time was stored, both read as 0, so any
        // positive current time counts as expired.
        return System.currentTimeMillis() - getAdConfigSaveTime(source) > getAdConfigExpireTime(source);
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
