/*
 * Parameterless command with key 10006, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class QueryOrderCommand extends BaseCommand {
    public QueryOrderCommand() {
        super(10006);
    }
}
