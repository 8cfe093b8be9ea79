/*
 * Wraps one private SharedPreferences file. get reads a single string with a fallback, and putAll
 * writes a whole map through one editor.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The remote configuration and device ids, kept in the app's private preferences. */
public class IdStorage {
    private static final String NAME = "unionsdk_config";
    private final SharedPreferences preferences;

    public IdStorage(Context context) {
        this.preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply commits the whole batch together. get sees the new values at once, while the disk
        // write happens in the background.
        editor.apply();
    }
}
