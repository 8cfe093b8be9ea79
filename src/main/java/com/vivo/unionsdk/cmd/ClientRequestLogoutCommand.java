/*
 * Command 10014 whose single parameter is the reason code, written as decimal text.
 */
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public ClientRequestLogoutCommand() {
        super(10014);
    }

    public void setCommandParams(int reason) {
        addParam("reason", String.valueOf(reason));
    }
}
