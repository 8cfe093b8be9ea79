// Stand-in for the channel reader library (com.vivounion.ic.channelreader): this build's APKs
// carry no channel block, so no signing scheme is found and no channel is read.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelReaderUtil {
    public static int getMode(File apk, String packageName) {
        return 0;
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
