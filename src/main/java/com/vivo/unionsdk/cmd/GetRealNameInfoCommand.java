/*
 * Parameterless command with key 10004, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class GetRealNameInfoCommand extends BaseCommand {
    public GetRealNameInfoCommand() {
        super(10004);
    }
}
