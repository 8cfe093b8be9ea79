/*
 * Gives the media player data sources that read through a disk cache backed by network and local
 * sources. Each createDataSource call reads a cache mode setting and builds a new SimpleCache. It
 * uses external storage with a 300 MB cap when permission checks and the SDK's external-cache flag
 * allow, or the app cache directory with 100 MB otherwise. It then wraps a fresh upstream source
 * in a CacheDataSource. cacheMode is instance state written by createDataSource just before
 * createCache reads it.
 */
package com.vivo.ad.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.mobilead.manager.SettingsManager;
import com.vivo.mobilead.util.SdkConfig;

import java.io.File;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 缓存Factory
 */

public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DefaultDataSourceFactory sourceFactory;
    /**
     * Written by createDataSource before createCache runs. Only the value 1 makes the third
     * SimpleCache argument true.
     */
    private int cacheMode;

    public CacheDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        // One bandwidth meter is shared by the default and HTTP factories, so both report to the
        // same meter.
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
        sourceFactory = new DefaultDataSourceFactory(context, meter,
                new DefaultHttpDataSourceFactory(userAgent, meter));
    }

    private SimpleCache createCache() {
        // Below Android M, permissions are granted at install time, so the check starts as true.
        boolean hasExternalStoragePer = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both runtime permissions must be granted for external storage to count.
            hasExternalStoragePer = context.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 46)) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22)) == PackageManager.PERMISSION_GRANTED;
        }
        // On Android R and later, this result replaces the earlier one, so only all-files access
        // decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            hasExternalStoragePer = Environment.isExternalStorageManager();
        }

        final boolean canWriteExternalStorage = hasExternalStoragePer && SdkConfig.getInstance().isExternalCacheEnabled();

        File cacheDir;
        LeastRecentlyUsedCacheEvictor evictor;
        try {
            if (canWriteExternalStorage) {
                cacheDir = new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(new byte[]{}, 13));
                // 300 * 1024 * 1024 = 314,572,800 bytes; least recently used content is evicted
                // beyond that.
                evictor = new LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024L);
            } else {
                cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 73));
                // 100 * 1024 * 1024 = 104,857,600 bytes for the internal cache.
                evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L);
            }
        } catch (Exception e) {
            // Any exception while choosing the external location falls back to an internal
            // directory with the same 100 MB cap.
            cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 213));
            evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024L);
        }

         return new SimpleCache(cacheDir, evictor, cacheMode == 1);
    }

    @Override
    public DataSource createDataSource() {
        // Defaults to 0 when the key is absent, which gives a false third argument to SimpleCache.
        cacheMode = SettingsManager.getPreferences().getInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 153), 0);
        SimpleCache cache = createCache();
        // Reads go to the cache first, to the upstream source on a miss, and to FileDataSource for
        // cached files. The sink splits written data into files of at most 3 * 1024 * 1024 =
        // 3,145,728 bytes. The flags block while the cache is locked and bypass it after an error.
        CacheDataSource source = new CacheDataSource(cache,
                sourceFactory.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, 3 * 1024 * 1024), CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
        return source;
    }
}
