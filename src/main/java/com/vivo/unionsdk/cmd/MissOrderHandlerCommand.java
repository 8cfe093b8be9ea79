/*
 * Parameterless command with key 10005, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class MissOrderHandlerCommand extends BaseCommand {
    public MissOrderHandlerCommand() {
        super(10005);
    }
}
