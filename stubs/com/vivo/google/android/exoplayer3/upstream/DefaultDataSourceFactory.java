// Stand-in for the media player's reader factory for files and the network (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory networkFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter meter, DataSource.Factory networkFactory) {
        this.networkFactory = networkFactory;
    }

    /** Network media comes from the network factory's source. */
    @Override
    public DataSource createDataSource() {
        return networkFactory.createDataSource();
    }
}
