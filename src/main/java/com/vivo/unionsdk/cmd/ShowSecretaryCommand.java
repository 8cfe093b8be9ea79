/*
 * Parameterless command with key 10011, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class ShowSecretaryCommand extends BaseCommand {
    public ShowSecretaryCommand() {
        super(10011);
    }
}
