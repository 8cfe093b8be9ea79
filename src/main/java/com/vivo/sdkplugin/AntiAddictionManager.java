package com.vivo.sdkplugin;

import android.content.Context;

import com.vivo.sdkplugin.request.AntiAddictionRequest;
import com.vivo.unionsdk.cmd.CommandClient;

// The game-service app runs the anti-addiction rules; this hands it the account page's request.
public class AntiAddictionManager {
    private static final AntiAddictionManager instance = new AntiAddictionManager();

    public static AntiAddictionManager getInstance() {
        return instance;
    }

    public void doAntiAddiction(Context context, String productName, boolean isHelp) {
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                new AntiAddictionRequest(productName, isHelp));
    }
}
