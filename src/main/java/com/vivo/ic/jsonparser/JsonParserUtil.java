/*
 * Static getters read one named value from a JSONObject that may be null. They give null, 0 or the
 * caller's fallback when the object is null, or when the key is absent or its value cannot be
 * converted. They rely on org.json's opt methods, which do not throw.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

// Reads one value of a JSON object, with the type's empty value when the key is absent.
public class JsonParserUtil {
    public static String getString(String name, JSONObject json) {
        // The null fallback makes a missing key come back as null rather than as an empty string.
        return json == null ? null : json.optString(name, null);
    }

    public static int getInt(String name, JSONObject json) {
        return json == null ? 0 : json.optInt(name);
    }

    public static int getInt(String name, JSONObject json, int fallback) {
        return json == null ? fallback : json.optInt(name, fallback);
    }

    public static long getLong(String name, JSONObject json) {
        return json == null ? 0L : json.optLong(name);
    }

    public static float getFloat(String name, JSONObject json) {
        return json == null ? 0f : (float) json.optDouble(name, 0);
    }

    public static JSONObject getObject(String name, JSONObject json) {
        return json == null ? null : json.optJSONObject(name);
    }

    public static JSONArray getJSONArray(String name, JSONObject json) {
        return json == null ? null : json.optJSONArray(name);
    }
}
