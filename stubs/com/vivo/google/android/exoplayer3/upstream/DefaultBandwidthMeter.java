// Stand-in for the media player's bandwidth estimate (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultBandwidthMeter {
}
