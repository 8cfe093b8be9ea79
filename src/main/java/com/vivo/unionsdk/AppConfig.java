/*
 * A process-wide singleton over one private SharedPreferences file. Writes use apply, so they
 * reach memory at once and disk in the background. Missing strings read as null.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/** The signed-in account's key, the app key and secret, the assist view's size and the last pay time. */
public class AppConfig {
    private static final String NAME = "unionsdk_app";
    private static final String KEY_UID = "uid";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_APP_SECRET = "app_secret";
    private static final String KEY_VIEW_WIDTH = "view_width";
    private static final String KEY_VIEW_HEIGHT = "view_height";
    private static final String KEY_TIMESTAMP = "timestamp";
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static AppConfig instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        // Uses the application context so that the long-lived singleton does not hold an activity.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    public void saveUid(String uid) {
        preferences.edit().putString(KEY_UID, uid).apply();
    }

    /**
     * Null until a value is stored under app_key.
     */
    public String getAppKey() {
        return preferences.getString(KEY_APP_KEY, null);
    }

    public String getAppSecret() {
        return preferences.getString(KEY_APP_SECRET, null);
    }

    /** The saved assist view size, else the screen's. */
    public int[] getScreenSize() {
        // Each dimension falls back separately, so a stored width with no stored height pairs the
        // saved width with the screen's height.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{preferences.getInt(KEY_VIEW_WIDTH, metrics.widthPixels),
                preferences.getInt(KEY_VIEW_HEIGHT, metrics.heightPixels)};
    }

    /**
     * Width and height are written in one edit, so they are saved together.
     */
    public void saveViewSize(int width, int height) {
        preferences.edit().putInt(KEY_VIEW_WIDTH, width).putInt(KEY_VIEW_HEIGHT, height).apply();
    }

    /**
     * Stored as a long under its own key; there is no getter for it in this class.
     */
    public void saveTimestamp(long timestamp) {
        preferences.edit().putLong(KEY_TIMESTAMP, timestamp).apply();
    }
}
