package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored settings, and the user agent it falls back on. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        return AdManager2.getInstance().getContext().getSharedPreferences(SettingsManager.class.getName(), Context.MODE_PRIVATE);
    }

    /** The system's default user agent. */
    public String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
