package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads a value of a JSON object, or a default when it is absent or of another type. */
public class JsonParser {
    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
