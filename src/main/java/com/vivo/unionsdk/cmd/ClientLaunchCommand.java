/*
 * Command 10012 carrying the channel and package version; a null value is left out of its JSON.
 */
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public ClientLaunchCommand() {
        super(10012);
    }

    public void setParams(String channel, String packageVersion) {
        addParam("channel", channel);
        addParam("packageVersion", packageVersion);
    }
}
