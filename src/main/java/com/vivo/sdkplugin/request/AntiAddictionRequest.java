package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

// Hands the anti-addiction step that the account page asks for to the game-service app.
public class AntiAddictionRequest extends BaseCommand {
    public AntiAddictionRequest(String productName, boolean isHelp) {
        super(10028);
        addParam("productName", productName);
        addParam("isHelp", String.valueOf(isHelp));
    }
}
