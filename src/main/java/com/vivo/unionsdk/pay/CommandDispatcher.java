package com.vivo.unionsdk.pay;

import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.StatusCallback;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;

/**
 * Sends the commands whose answers come back as service commands, and registers the callbacks
 * that take those answers: the vibrate status and the pay information.
 */
public class CommandDispatcher {
    private static CommandDispatcher instance;

    private CommandDispatcher() {
        CommandClient.getInstance().registerCallback(new StatusCallback());
        CommandClient.getInstance().registerCallback(new PayCallback());
    }

    public static synchronized CommandDispatcher getInstance() {
        if (instance == null) {
            instance = new CommandDispatcher();
        }
        return instance;
    }

    public void sendCommand(String packageName, BaseCommand command) {
        AuthManager.getInstance().sendCommand(packageName, command);
    }
}
