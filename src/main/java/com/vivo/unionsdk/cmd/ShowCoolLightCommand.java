/*
 * Command 10021 carrying one integer level as decimal text.
 */
package com.vivo.unionsdk.cmd;

public class ShowCoolLightCommand extends BaseCommand {
    public ShowCoolLightCommand() {
        super(10021);
    }

    public void setLevel(int level) {
        addParam("level", String.valueOf(level));
    }
}
