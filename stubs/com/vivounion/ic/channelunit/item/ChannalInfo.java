// Stand-in for the channel reader library that the game-service app's maker ships
// (com.vivounion.ic.channelunit): the result of reading the channel id out of an APK.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    public Exception mException;
    private final String channel;

    public ChannalInfo(String channel, Exception exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null && !channel.isEmpty();
    }

    public String getChannel() {
        return channel;
    }
}
