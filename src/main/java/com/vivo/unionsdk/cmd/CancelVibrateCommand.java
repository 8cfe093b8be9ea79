/*
 * Parameterless command with key 10001; its JSON argument is an empty object.
 */
package com.vivo.unionsdk.cmd;

public class CancelVibrateCommand extends BaseCommand {
    public CancelVibrateCommand() {
        super(10001);
    }
}
