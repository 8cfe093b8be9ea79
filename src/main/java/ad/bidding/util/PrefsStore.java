package ad.bidding.util;

import android.content.SharedPreferences;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;

public class PrefsStore {
    public static SharedPreferences prefs;

    public static int getInt(String str, int i) {
        return getPrefs().getInt(str, i);
    }

    public static long getLong(String str, long defValue) {
        return getPrefs().getLong(str, defValue);
    }

    public static boolean getBoolean(String str, boolean defValue) {
        return getPrefs().getBoolean(str, defValue);
    }

    public static void putBoolean(String str, boolean value) {
        getEditor().putBoolean(str, value).apply();
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            String decrypt = StringDecoder.decode(new byte[]{}, 33);
            prefs = AppContext.getInstance().getContext().getSharedPreferences(decrypt, 0);
        }
        return prefs;
    }
}
