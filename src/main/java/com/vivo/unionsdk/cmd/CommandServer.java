package com.vivo.unionsdk.cmd;

import android.content.Context;

/**
 * The serving side of the command channel, which the game-service app runs. This app serves no
 * other package, so it knows no client's app type.
 */
public class CommandServer {
    private static CommandServer instance;

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}
