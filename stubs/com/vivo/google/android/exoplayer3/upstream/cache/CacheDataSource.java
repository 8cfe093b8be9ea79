// Stand-in for the media player's cached reader (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream.cache;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class CacheDataSource implements DataSource {
    public static final int FLAG_BLOCK_ON_CACHE = 1;
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;

    public final SimpleCache cache;
    public final DataSource upstream;
    public final DataSource cacheReadSource;
    public final CacheDataSink cacheWriteSink;
    public final int flags;

    /** Reads from the cache, else from upstream, writing what it reads to the sink. */
    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadSource,
                           CacheDataSink cacheWriteSink, int flags, Object eventListener) {
        this.cache = cache;
        this.upstream = upstream;
        this.cacheReadSource = cacheReadSource;
        this.cacheWriteSink = cacheWriteSink;
        this.flags = flags;
    }
}
