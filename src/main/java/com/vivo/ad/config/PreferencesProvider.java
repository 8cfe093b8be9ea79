/*
 * Lazily opens one SharedPreferences file in private mode (0) and gives the same instance to every
 * caller in the process.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.strings.StringDecoder;

public class PreferencesProvider {

    private static volatile SharedPreferences instance;

    @NonNull
    public static SharedPreferences getPreferences(Context context) {
        // In this double-checked locking, the volatile field makes the stored instance visible to
        // other threads. The second check stops two threads from both opening the file. Any
        // context passed after the first call is ignored.
        if (instance == null) {
            synchronized (PreferencesProvider.class) {
                if (instance == null) {
                    instance = context.getSharedPreferences(StringDecoder.decrypt(new byte[]{}, 160), 0);
                }
            }
        }
        return instance;
    }
}
