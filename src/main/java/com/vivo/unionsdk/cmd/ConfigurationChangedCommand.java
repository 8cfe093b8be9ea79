/*
 * Parameterless command with key 10003, sent as an empty JSON object.
 */
package com.vivo.unionsdk.cmd;

public class ConfigurationChangedCommand extends BaseCommand {
    public ConfigurationChangedCommand() {
        super(10003);
    }
}
