/*
 * A singleton over its own private SharedPreferences file, separate from AppConfig's, with a typed
 * getter and setter for each fixed key. getFlag and put take any boolean key the caller chooses.
 * Missing values read as false, 0 or null, and setters write asynchronously through apply.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own settings: switches, the config refresh time, the channel, the device uuid and the open id. */
public class ConfigStore {
    private static final String NAME = "unionsdk_store";
    private static final String KEY_REFRESH_TIME = "refresh_time";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CHANNEL_STATUS = "channel_status";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_OPEN_ID = "open_id";
    private static final String KEY_PACKAGE_PREFIX = "package_";
    /**
     * The first getInstance call fixes the instance; its context is used only then.
     */
    private static ConfigStore instance;
    private final SharedPreferences preferences;

    private ConfigStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    /**
     * The key is chosen by the caller and shares the file with the fixed keys, so a name such as
     * channel_status would collide, and getBoolean would throw ClassCastException on that int.
     */
    public boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns 0 when no refresh time has ever been stored.
     */
    public long getLastRefreshTime() {
        return preferences.getLong(KEY_REFRESH_TIME, 0L);
    }

    public void setLastRefreshTime(long time) {
        preferences.edit().putLong(KEY_REFRESH_TIME, time).apply();
    }

    public String getChannelInfo() {
        return preferences.getString(KEY_CHANNEL, null);
    }

    public void saveChannel(String channel) {
        preferences.edit().putString(KEY_CHANNEL, channel).apply();
    }

    /**
     * Returns 0 when no status has been stored.
     */
    public int getChannelStatus() {
        return preferences.getInt(KEY_CHANNEL_STATUS, 0);
    }

    public void setChannelStatus(int status) {
        preferences.edit().putInt(KEY_CHANNEL_STATUS, status).apply();
    }

    public String getUuid() {
        return preferences.getString(KEY_UUID, null);
    }

    public void setUuid(String uuid) {
        preferences.edit().putString(KEY_UUID, uuid).apply();
    }

    /**
     * The key is the package name with the package_ prefix, and the caller's default covers
     * packages never stored.
     */
    public boolean isPackageEnabled(String packageName, boolean defaultValue) {
        return preferences.getBoolean(KEY_PACKAGE_PREFIX + packageName, defaultValue);
    }

    /**
     * Null until a value is stored under open_id; this class has no setter for it.
     */
    public String getStoredOpenId() {
        return preferences.getString(KEY_OPEN_ID, null);
    }
}
