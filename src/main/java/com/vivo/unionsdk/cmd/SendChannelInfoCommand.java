/*
 * Command 10018 carrying one channel string, omitted from the JSON when null.
 */
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public SendChannelInfoCommand() {
        super(10018);
    }

    public void setParams(String channel) {
        addParam("channel", channel);
    }
}
