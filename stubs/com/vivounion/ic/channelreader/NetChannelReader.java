// Stand-in for the channel reader library (com.vivounion.ic.channelreader): the game-service
// app, which would tell the channel, is not there, so the answer is "no channel".
package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class NetChannelReader {
    public static void getChannelInfo(Context context, String packageName, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}
