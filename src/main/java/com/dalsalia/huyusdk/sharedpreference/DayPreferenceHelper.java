/*
 * Keeps per-day counters and timestamps for ad sources in a preferences file whose name ends with
 * the current date, so each calendar day starts from empty values without any explicit reset.
 * Every read and write calls getSharedPreferences again, which reformats today's date, so calls
 * made after midnight land in the next day's file. Keys are the source string followed by a fixed
 * suffix, which lets many sources share one file. delete removes the files of earlier days and
 * leaves today's in place.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DayPreferenceHelper {

    public static final String PREFERENCE_NAME = "day_pref_";
    public static String REQUEST_KEY = "req_i";

    public static String SHOW_KEY = "show_i";
    public static String CLICK_COUNT = "click_c";
    public static String REQUEST_COUNT = "req_c";
    public static String SHOW_COUNT = "show_c";

    /**
     * The file name is recomputed on every call and never cached, so it follows the day string
     * returned by getFormatDay.
     */
    public static SharedPreferences getSharedPreferences() {
        return AndroidUtils.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME + getFormatDay(), Context.MODE_MULTI_PROCESS);
    }

    public static String getFormatDay() {
        Date d = new Date();
        // SimpleDateFormat uses the device's default time zone, so the day changes at local
        // midnight. A new formatter is built on each call.
        return new SimpleDateFormat("yyyyMMdd").format(d);
    }

    private static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private static void setString(String key, String value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putString(key, value);
        edit.apply();
    }

    private static void setInt(String key, int value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private static void setLong(String key, long value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private static void setFloat(String key, float value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.putFloat(key, value);
        edit.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    private static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    private static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    private static float getFloat(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * 删除之前的文件
     */
    public static void delete() {
        if (LogUtil.isLogOn()) {
            LogUtil.d("delte ", "delete history day preference");
        }
        // The path is assembled by hand as /data/data/<package>/shared_prefs/, the directory where
        // the platform keeps the app's preference XML files.
        String fileDir = Environment.getDataDirectory().toString() + "/data/"
                + AndroidUtils.getApplicationContext().getPackageName() + "/shared_prefs/";
        File f = new File(fileDir);
        if (LogUtil.isLogOn()) {
            LogUtil.d("delete ", "delete history day preference " + f.getPath());
        }
        // The filter keeps only files that start with the day prefix, and it excludes today's
        // "<name>.xml", so the file currently in use survives.
        File[] list = f.listFiles((dir, name) -> !name.equals(PREFERENCE_NAME + getFormatDay() + ".xml") &&
                name.startsWith(PREFERENCE_NAME));
        // listFiles returns null when the directory is missing or unreadable. In that case nothing
        // is deleted.
        if (list != null) {
            for (File temp : list) {
                if (temp.exists()) {
                    temp.delete();
                    if (LogUtil.isLogOn()) {
                        LogUtil.d("delete ", "real delete history day preference " + temp.getPath());
                    }
                }
            }
        }
    }

    public static void setLastRequestTime(String source, long value) {
        // The key is the source plus the suffix. For example, source "x" gives the key "xreq_i".
        setLong(source + REQUEST_KEY, value);
    }

    public static long getLastRequestTime(String source) {
        return getLong(source + REQUEST_KEY, 0);
    }

    public static void setLastShowTime(String source, long value) {
        setLong(source + SHOW_KEY, value);
    }

    public static long getLastShowTime(String source) {
        return getLong(source + SHOW_KEY, 0);
    }

    public static int getRequestCount(String source) {
        return getInt(source + REQUEST_COUNT, 0);
    }

    public static void incrementRequestCount(String source) {
        // A missing count reads as 0, so the first increment of a day stores 1. The read and the
        // write each resolve today's file separately.
        int count = getRequestCount(source) + 1;
        setInt(source + REQUEST_COUNT, count);
    }

    public static int getShowCount(String source) {
        return getInt(source + SHOW_COUNT, 0);
    }

    public static void incrementShowCount(String source) {
        int count = getShowCount(source) + 1;
        setInt(source + SHOW_COUNT, count);
    }

    public static int getClickCount(String source) {
        return getInt(source + CLICK_COUNT, 0);
    }

    public static void incrementClickCount(String source) {
        int count = getClickCount(source) + 1;
        setInt(source + CLICK_COUNT, count);
    }
}
