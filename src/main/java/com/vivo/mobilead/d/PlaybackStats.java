package com.vivo.mobilead.d;

import com.vivo.ad.model.AdModel;

// What a video view reports about its playback when it ends.
public class PlaybackStats {
    public AdModel ad;
    public String source;
    public String token;
    public int scene;
    public int status;
    public long position;
    public long duration;
    public int type;
    public String extra;
}
