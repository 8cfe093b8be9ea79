/*
 * Command 10017 with four string values: label, account, name and value. Any value that is null is
 * left out of the JSON.
 */
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {
    public RegisterLoginCommand() {
        super(10017);
    }

    public void setCommandParams(String label, String account, String name, String value) {
        addParam("label", label);
        addParam("account", account);
        addParam("name", name);
        addParam("value", value);
    }
}
