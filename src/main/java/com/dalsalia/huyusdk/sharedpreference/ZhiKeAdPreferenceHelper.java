package com.dalsalia.huyusdk.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalsalia.huyusdk.bean.ZhiKe;
import com.dalsalia.huyusdk.utils.AndroidUtils;

import java.util.List;

/**
 * The house ads of each mid as JSON. A plain Gson keeps the fields that have no Expose mark too.
 */
public class ZhiKeAdPreferenceHelper {

    public static final String PREFERENCE_NAME = "zhike_ad";

    public static SharedPreferences getSharedPreferences() {
        return AndroidUtils.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void saveAD(String mid, List<ZhiKe> ads) {
        // Replaces all stored ads of the mid; a null list is stored as the text null.
        getSharedPreferences().edit().putString(mid, new Gson().toJson(ads)).apply();
    }

    /**
     * Null when nothing is stored for the mid.
     */
    public static String getAD(String mid) {
        return getSharedPreferences().getString(mid, null);
    }
}
