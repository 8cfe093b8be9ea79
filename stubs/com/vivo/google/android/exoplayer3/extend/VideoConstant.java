// Stand-in for the media player's player kinds (a relocated ExoPlayer copy inside the ad SDK).
package com.vivo.google.android.exoplayer3.extend;

public class VideoConstant {

    public enum PlayerType {
        EXO
    }
}
