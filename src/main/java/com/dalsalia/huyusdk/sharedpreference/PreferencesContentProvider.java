/*
 * Exposes the app's preference files to other processes through URIs whose path names the file,
 * the value type, the key and a default or new value. query reads one value and wraps it, with its
 * key, in a SharedPreferencesCursor. insert writes one value and then signals a change on the URI.
 * delete removes listed keys or clears a whole file, and openFile hands out a read-only descriptor
 * for a raw preferences XML file. The query, insert, delete and openFile methods catch their
 * exceptions, so a malformed URI yields null or 0 rather than an error. All reads and writes go
 * through the provider's own context with MODE_PRIVATE.
 */
package com.dalsalia.huyusdk.sharedpreference;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.util.List;

/**
 * 处理SharePreference
 */
public class PreferencesContentProvider extends ContentProvider {

    public static final String ACTION_REMOVE = "remove";
    public static final String ACTION_CLEAR = "clear";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_INT = "int";
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_LONG = "long";
    public static final String TYPE_FLOAT = "float";

    /**
     * Set in onCreate to the provider's context and kept in a public static field, so other code
     * can reach it once the provider has started.
     */
    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        return false;
    }

    /**
     * @param uri 格式："content://authority/文件名/类型/key值/默认值"
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable
            String[] selectionArgs, @Nullable String sortOrder) {
        Object result = null;
        Cursor cursor = null;
        try {
            List<String> list = uri.getPathSegments();
            String table = list.get(0);
            String type = list.get(1);
            String key = list.get(2);
            String[] encoded = uri.getEncodedPath().split("/"); //未解码的路径段
            String startString = "content://" + uri.getEncodedAuthority() + "/" + encoded[1] + "/" + encoded[2] + "/" + encoded[3] + "/";
            String sValue = Uri.parse(startString).toString();
            String value = Uri.decode(uri.toString().replace(sValue, ""));
            // The table segment is the preferences file name without ".xml".
            SharedPreferences sharePreference = getContext().getSharedPreferences(table, Context.MODE_PRIVATE);
            switch (type) {
                case TYPE_STRING:
                    result = sharePreference.getString(key, value);
                    break;

                case TYPE_INT:
                    // If the default text is not a valid number, parsing throws and the catch
                    // below leaves cursor null.
                    result = sharePreference.getInt(key, Integer.parseInt(value));
                    break;

                case TYPE_BOOLEAN:
                    // Booleans come back as 1 or 0 rather than as a Boolean object.
                    result = sharePreference.getBoolean(key, Boolean.parseBoolean(value)) ? 1 : 0;
                    break;

                case TYPE_LONG:
                    result = sharePreference.getLong(key, Long.parseLong(value));
                    break;

                case TYPE_FLOAT:
                    result = sharePreference.getFloat(key, Float.parseFloat(value));
                    break;

                default:
                    Log.e("ContentProvider", "读取数据类型异常");
                    break;
            }
            // An unknown type leaves result null, but a cursor is still built around it.
            cursor = new SharedPreferencesCursor(key, result);
        } catch (Exception e) {
        }
        return cursor;
    }

    /**
     * @param uri    格式："content://authority/文件名/类型/key值/value值"
     *               写入后通知内容更新 notifyChange(uri,null);
     * @param values 未使用
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        try {
            List<String> list = uri.getPathSegments(); //获取通过Uri传递的参数
            String table = list.get(0); //文件名
            String type = list.get(1); //类型
            String key = list.get(2); //key键
            String[] encoded = uri.getEncodedPath().split("/"); //未解码的路径段
            String startString = "content://" + uri.getEncodedAuthority() + "/" + encoded[1] + "/" + encoded[2] + "/" + encoded[3] + "/";
            String sValue = Uri.parse(startString).toString();
            String value = Uri.decode(uri.toString().replace(sValue, "")); //值
            SharedPreferences sharePreference = getContext().getSharedPreferences(table, Context.MODE_PRIVATE);
            switch (type) {
                case TYPE_STRING:
                    // commit writes synchronously, so the value is on disk before notifyChange
                    // tells observers.
                    sharePreference.edit().putString(key, value).commit(); //存储
                    break;

                case TYPE_INT:
                    sharePreference.edit().putInt(key, Integer.parseInt(value)).commit(); //存储
                    break;

                case TYPE_BOOLEAN:
                    sharePreference.edit().putBoolean(key, Boolean.parseBoolean(value)).commit(); //存储
                    break;

                case TYPE_LONG:
                    sharePreference.edit().putLong(key, Long.parseLong(value)).commit(); //存储
                    break;

                case TYPE_FLOAT:
                    sharePreference.edit().putFloat(key, Float.parseFloat(value)).commit(); //存储
                    break;

                default:
                    Log.e("ContentProvider", "写入数据类型异常");
                    break;
            }
            // Observers are notified even when the type was unknown and nothing was written.
            getContext().getContentResolver().notifyChange(uri, null);
        } catch (Exception e) {
        }
        // Always returns null, whether or not the write happened.
        return null;
    }

    /**
     * @param uri           格式："content://authority/文件名/remove或clear"
     * @param selection     未使用
     * @param selectionArgs remove时需要删除的key
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        try {
            List<String> list = uri.getPathSegments(); //获取通过Uri传递的参数
            String table = list.get(0); //文件名
            String action = list.get(1); //参数
            SharedPreferences sharePreference = getContext().getSharedPreferences(table, Context.MODE_PRIVATE);
            switch (action) {
                case ACTION_REMOVE:
                    SharedPreferences.Editor editor = sharePreference.edit();
                    // With no selectionArgs, the editor is committed with no removals and the file
                    // stays as it was.
                    if (selectionArgs != null) {
                        for (String str : selectionArgs) {
                            editor.remove(str);
                        }
                    }
                    editor.commit();
                    break;

                case ACTION_CLEAR:
                    sharePreference.edit().clear().commit();
                    break;

                default:
                    Log.e("ContentProvider", "action错误");
                    break;
            }
        } catch (Exception e) {
            Log.e("prefs.example", e.getMessage());
        }
        // Always returns 0, not the number of keys removed.
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable
            String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) {
        try {
            List<String> path = uri.getPathSegments();
            if (path != null && path.size() > 0) {
                String fileName = path.get(0);
                File prefsDir = new File(getContext().getFilesDir().getParentFile().getAbsolutePath() + "/shared_prefs/");
                File f = new File(getContext().getFilesDir().getParentFile().getAbsolutePath() + "/shared_prefs/" +
                        fileName);
                // Both paths are resolved canonically, so a name such as "../databases/x" resolves
                // outside shared_prefs and gets null instead of a descriptor.
                if (!f.getCanonicalPath().startsWith(prefsDir.getCanonicalPath() + File.separator)) {
                    return null;
                }
                // The descriptor is always read-only, whatever mode was requested.
                return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
