/*
 * Receives the channel information string once the SDK has read it.
 */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
