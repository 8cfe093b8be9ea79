/*
 * Command 10015 carrying one effect id, turned into decimal text for the JSON.
 */
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public GameVibrateCommand() {
        super(10015);
    }

    public void setEffectID(int effectId) {
        addParam("effectId", String.valueOf(effectId));
    }
}
