/*
 * Wraps one SharedPreferences instance and reads or writes the values the id cache and the remote
 * loader share: a cached id, several timestamps, and two age limits counted in seconds. Instances
 * come only from create, which uses the process-wide preferences when none is passed in. Every
 * write goes through apply, so it returns before the data reaches disk.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ConfigStore {

    @NonNull
    private SharedPreferences prefs;

    private ConfigStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * A non-null preferences argument is used as given; otherwise PreferencesProvider supplies its
     * lazily opened singleton, which reads the context only on its first call.
     */
    public static ConfigStore create(Context context, @Nullable SharedPreferences preferences) {
        final SharedPreferences prefs;
        if (preferences != null) {
            prefs = preferences;
        } else {
            prefs = PreferencesProvider.getPreferences(context);
        }
        return new ConfigStore(prefs);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public long getRefreshThreshold() {
        // Defaults to 4 * 60 * 60 = 14400 when nothing is stored; callers compare it with an age
        // in seconds, not milliseconds.
        return getPrefs().getLong(StringDecoder.decrypt(new byte[]{}, 95), 4 * 60 * 60 /* 4 hours */);
    }

    @Nullable
    public String getCachedId() {
        // Returns null when no id has been stored, which the cache treats as needing a new
        // request.
        return getPrefs().getString(StringDecryptor.decrypt(new byte[]{}, 88), null);
    }

    public long getLastUpdateTime() {
        return getPrefs().getLong(StringDecoder.decrypt(new byte[]{}, 228), 0);
    }

    public void saveServerTimes(long serverTime, long lastModify) {
        // The loader passes -1 for fields missing from a reply, so each value is written only when
        // positive, and no editor is opened when neither is.
        if (serverTime <= 0 && lastModify <= 0) {
            return;
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        if (serverTime > 0) {
            editor.putLong(StringDecryptor.decrypt(new byte[]{}, 220), serverTime);
        }
        if (lastModify > 0) {
            editor.putLong(StringDecryptor.decrypt(new byte[]{}, 22), lastModify);
        }
        editor.apply();
    }

    public void setLastUpdateTime(long l) {
        getPrefs().edit()
            .putLong(StringDecryptor.decrypt(new byte[]{}, 157), l)
            .apply();
    }

    public long getMaxAge() {
        // Defaults to 8 * 60 * 60 = 28800 seconds, twice the default refresh threshold.
        return getPrefs().getLong(StringDecoder.decrypt(new byte[]{}, 4), 8 * 60 * 60 /* 8 hours*/);
    }

    /**
     * The id and its request time go through one editor, so they are applied together.
     */
    public void save(String requestId, long nowTimeMillis) {
        getPrefs().edit()
            .putString(StringDecoder.decrypt(new byte[]{}, 5), requestId)
            .putLong(StringDecryptor.decrypt(new byte[]{}, 223), nowTimeMillis)
            .apply();
    }
}
