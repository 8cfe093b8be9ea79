// Stand-in for the media player's HTTP reader factory (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter meter) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new HttpDataSource(userAgent);
    }

    /** Reads media over HTTP with the given user agent. */
    public static class HttpDataSource implements DataSource {
        public final String userAgent;

        HttpDataSource(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
