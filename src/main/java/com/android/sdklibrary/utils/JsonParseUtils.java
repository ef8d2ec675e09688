package com.android.sdklibrary.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON reading that never throws: bad text gives an empty object, a missing or null key "".
 */
public class JsonParseUtils {
    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        // isNull is true for a missing key and for JSON null; without it, optString would return
        // "null" for the latter.
        return jsonObject.isNull(key) ? "" : jsonObject.optString(key);
    }
}
