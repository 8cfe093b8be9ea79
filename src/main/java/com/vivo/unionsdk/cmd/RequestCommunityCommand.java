/*
 * Parameterless command with key 10009, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class RequestCommunityCommand extends BaseCommand {
    public RequestCommunityCommand() {
        super(10009);
    }
}
