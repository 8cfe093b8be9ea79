/*
 * Command 10013 with the app key and the login result, sent as the text true or false.
 */
package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public ClientLoginCommand() {
        super(10013);
    }

    public void setCommandParams(String appKey, boolean loginSuccess) {
        addParam("appKey", appKey);
        addParam("loginSuccess", String.valueOf(loginSuccess));
    }
}
