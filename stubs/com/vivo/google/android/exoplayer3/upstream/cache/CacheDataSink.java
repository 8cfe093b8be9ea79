// Stand-in for the media player's cache writer (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {
    public final SimpleCache cache;
    public final long maxFragmentSize;

    public CacheDataSink(SimpleCache cache, long maxFragmentSize) {
        this.cache = cache;
        this.maxFragmentSize = maxFragmentSize;
    }
}
