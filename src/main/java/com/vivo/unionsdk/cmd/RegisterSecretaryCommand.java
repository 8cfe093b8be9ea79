/*
 * Parameterless command with key 10008, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class RegisterSecretaryCommand extends BaseCommand {
    public RegisterSecretaryCommand() {
        super(10008);
    }
}
