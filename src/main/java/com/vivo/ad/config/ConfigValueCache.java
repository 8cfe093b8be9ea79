/*
 * Decides whether the cached id can be returned or a new one must be issued. It reads the id and
 * last update time through ConfigStore and turns their age into seconds. It then compares that age
 * with the max age and the refresh threshold. When the id is missing or too old,
 * RemoteConfigLoader.startRequest stores and returns a fresh id while the fetch runs on a
 * background thread. The method is synchronized on the class, so two callers cannot both decide to
 * issue an id at the same moment.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ConfigValueCache {

    /**
     * Returns the cached id while it is younger than the max age; otherwise issues a new one
     * and starts a background request for it.
     */
    public static synchronized String getValue(Context context, SharedPreferences prefs) {
        ConfigStore configStore = ConfigStore.create(context, prefs);

        long nowTimeMillis = System.currentTimeMillis();

        String cachedId = configStore.getCachedId();
        long lastUpdateTime = configStore.getLastUpdateTime();

        // Math.abs counts a clock set backwards as age too; e.g. now 10,000,000 ms and last update
        // 3,000,000 ms gives dt = 7000 s, which is inside the 28800 s default max age.
        long dt = Math.abs(nowTimeMillis - lastUpdateTime) / 1000;
        boolean needUpdate = TextUtils.isEmpty(cachedId) || dt > configStore.getMaxAge();

        if (!needUpdate) {
            // Past the refresh threshold but still within max age, the same id is returned and
            // only the stored update time is set to now; e.g. dt 20000 s is over the 14400 s
            // default but under 28800 s.
            if (dt > configStore.getRefreshThreshold()) {
                configStore.setLastUpdateTime(nowTimeMillis);
                if (DebugLog.debug) {
                    DebugLog.info(StringDecoder.decrypt(new byte[]{}, 208), StringDecryptor.decrypt(new byte[]{}, 241) + cachedId
                        + StringDecoder.decrypt(new byte[]{}, 122) + lastUpdateTime
                        + StringDecryptor.decrypt(new byte[]{}, 208) + configStore.getRefreshThreshold());
                }
                return cachedId;
            } else {
                if (DebugLog.debug) {
                    DebugLog.info(StringDecoder.decrypt(new byte[]{}, 155), StringDecryptor.decrypt(new byte[]{}, 156) + cachedId
                        + StringDecryptor.decrypt(new byte[]{}, 205) + lastUpdateTime
                        + StringDecoder.decrypt(new byte[]{}, 197) + configStore.getRefreshThreshold());
                }
                return cachedId;
            }
        }

        // Reached when the id is empty or older than max age; the new id is returned at once,
        // before the background fetch finishes.
        String requestId = RemoteConfigLoader.startRequest(context, configStore, nowTimeMillis);
        if (DebugLog.debug) {
            DebugLog.info(StringDecryptor.decrypt(new byte[]{}, 225), StringDecoder.decrypt(new byte[]{}, 237)
                + requestId + StringDecryptor.decrypt(new byte[]{}, 157) + lastUpdateTime
                + StringDecoder.decrypt(new byte[]{}, 150) + configStore.getMaxAge());
        }
        return requestId;
    }
}
