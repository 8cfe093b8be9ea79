/*
 * Command 10022 with a callback id and a report mode; null values are left out.
 */
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {
    public VivoUnionCommand() {
        super(10022);
    }

    public void setCommandParams(String callbackId, String reportMode) {
        addParam("callbackId", callbackId);
        addParam("reportMode", reportMode);
    }
}
