/*
 * Parameterless command with key 10002, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class ClientReconnectRemoteCommand extends BaseCommand {
    public ClientReconnectRemoteCommand() {
        super(10002);
    }
}
