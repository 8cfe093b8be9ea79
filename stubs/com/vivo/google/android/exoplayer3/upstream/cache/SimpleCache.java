// Stand-in for the media player's disk cache (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;

public class SimpleCache {
    public final File cacheDir;
    public final LeastRecentlyUsedCacheEvictor evictor;

    /** A cache of media in the given folder, which it makes, kept under the evictor's limit. */
    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor, boolean encrypt) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
    }
}
