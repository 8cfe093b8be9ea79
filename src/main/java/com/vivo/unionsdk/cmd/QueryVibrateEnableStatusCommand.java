/*
 * Parameterless command with key 10007, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class QueryVibrateEnableStatusCommand extends BaseCommand {
    public QueryVibrateEnableStatusCommand() {
        super(10007);
    }
}
