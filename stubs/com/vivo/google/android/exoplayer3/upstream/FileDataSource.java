// Stand-in for the media player's file reader (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.upstream;

public class FileDataSource implements DataSource {
}
