// Stand-in for the media player's source of media data (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
