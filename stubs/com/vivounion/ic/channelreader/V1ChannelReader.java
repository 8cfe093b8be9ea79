// Stand-in for the channel reader library (com.vivounion.ic.channelreader): reads no channel.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V1ChannelReader {
    public static ChannalInfo readChannel(File apk, String packageName) {
        return ChannelReaderUtil.readChannel(apk, packageName);
    }
}
