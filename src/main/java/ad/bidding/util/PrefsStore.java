/*
 * Lazily opens one private SharedPreferences file, named by a decoded string, through the app-wide
 * context. All typed reads and writes go through that single cached instance.
 */
package ad.bidding.util;

import android.content.Context;
import android.content.SharedPreferences;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;

public class PrefsStore {
    public static SharedPreferences prefs;

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates memory immediately and writes to disk asynchronously, without reporting
        // failure.
        getEditor().putBoolean(key, value).apply();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static SharedPreferences getPrefs() {
        // The first call needs AppContext to supply a context. After that, the instance is reused
        // from the public static field.
        if (prefs == null) {
            String name = StringDecoder.decode(new byte[]{}, 33);
            prefs = AppContext.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
