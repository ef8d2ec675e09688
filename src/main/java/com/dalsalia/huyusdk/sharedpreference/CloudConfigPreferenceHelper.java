/*
 * The cloud config JSON, its version, its lifetime and the time it was saved live in the
 * "cloud_config" preferences, opened in multi-process mode from the application context. isExpired
 * compares now minus the save time against the lifetime, so the setters for these two values must
 * both be called when a new config is stored.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsalia.huyusdk.utils.AndroidUtils;

public class CloudConfigPreferenceHelper {

    public static final String PREFERENCE_NAME = "cloud_config";

    // 云控配置
    public static final String CLOUD_CONFIG = "c_c";
    // 云控配置的版本
    public static final String CONFIG_VERSION = "c_v";
    // 配置信息的有效时长，毫秒
    public static final String EXPIRE_TIME = "e_t";
    // 最后保存的时间
    public static final String SAVE_TIME = "s_t";

    /**
     * The preferences are looked up again on every call rather than held in a field.
     */
    public static SharedPreferences getSharedPreferences() {
        return AndroidUtils.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * True when nothing is stored yet, so that the config gets fetched.
     */
    public static boolean isExpired() {
        // Saved at 1,000,000 with a lifetime of 600,000 ms, the config counts as expired once now
        // passes 1,600,000; with nothing stored both are 0, so any positive clock reads as
        // expired.
        return System.currentTimeMillis() - getSharedPreferences().getLong(SAVE_TIME, 0) > getExpireTime();
    }

    public static long getExpireTime() {
        return getSharedPreferences().getLong(EXPIRE_TIME, 0);
    }

    /**
     * The caller has already turned the server's seconds into milliseconds.
     */
    public static void setExpireTime(long millis) {
        // Apply writes to disk asynchronously; setExpireTime and setSaveTime are separate edits,
        // so a reader between the two calls sees the new value beside the old one.
        getSharedPreferences().edit().putLong(EXPIRE_TIME, millis).apply();
    }

    public static void setSaveTime(long millis) {
        getSharedPreferences().edit().putLong(SAVE_TIME, millis).apply();
    }

    public static int getConfigVersion() {
        // 0 when no version has been stored.
        return getSharedPreferences().getInt(CONFIG_VERSION, 0);
    }

    public static void setConfigVersion(int version) {
        getSharedPreferences().edit().putInt(CONFIG_VERSION, version).apply();
    }

    public static String getCloudControllerConfig() {
        // Gives an empty string, not null, when nothing is stored, so callers must test for empty
        // before parsing.
        return getSharedPreferences().getString(CLOUD_CONFIG, "");
    }

    public static void setCloudControllerConfig(String json) {
        getSharedPreferences().edit().putString(CLOUD_CONFIG, json).apply();
    }
}
