/*
 * Command 10019 carrying the transNos string as given, omitted when null.
 */
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public SendCompleteOrderCommand() {
        super(10019);
    }

    public void setParams(String transNos) {
        addParam("transNos", transNos);
    }
}
