/*
 * Singleton that holds the application context, the current connector and a key-to-callback table.
 * An outgoing command goes straight to the AIDL service when the connector is a
 * PluginServiceConnector with a service, and to that connector's sendCommand when it has none. Any
 * other connector type drops the command with a warning. An incoming command is looked up by key,
 * and its JSON is parsed and run on the main thread. init must run before incoming commands
 * arrive, or doExec receives a null context.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.connect.BaseConnector;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Sends commands to the game-service app over the current connector and runs the commands that
 * come back through the callbacks registered for their keys.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final int SDK_VERSION = 4771;
    private static final CommandClient instance = new CommandClient();
    /**
     * Holds one callback per key, so registering a second callback with the same key replaces the
     * first.
     */
    private final SparseArray<Callback> callbacks = new SparseArray<>();
    private Context context;
    private BaseConnector invoker;

    public static CommandClient getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onInvokerChanged(BaseConnector invoker) {
        this.invoker = invoker;
    }

    public void registerCallback(Callback callback) {
        callbacks.put(callback.getCommandKey(), callback);
    }

    private ExecuteServiceAIDL service() {
        // Any other connector type, or no connector at all, yields null, which the callers treat
        // as no connection.
        return invoker instanceof PluginServiceConnector ? ((PluginServiceConnector) invoker).getServiceAidl() : null;
    }

    /** Whether the connected service has the named ability; false without a connection. */
    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (Exception e) {
            LOG.e(TAG, "checkApkAbility", e);
            return false;
        }
    }

    /** Sends the command; while the service is unbound, the connector keeps it and binds again. */
    public void sendCommandToServer(String packageName, BaseCommand command) {
        if (command == null) {
            return;
        }
        if (!(invoker instanceof PluginServiceConnector)) {
            LOG.w(TAG, "no service for " + command);
            return;
        }
        ExecuteServiceAIDL service = service();
        if (service == null) {
            ((PluginServiceConnector) invoker).sendCommand(command);
            return;
        }
        try {
            // SDK_VERSION goes with every command as the last argument. A failure of the remote
            // call is logged, and the command is not retried.
            service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, SDK_VERSION);
        } catch (Exception e) {
            LOG.e(TAG, "send " + command, e);
        }
    }

    public void onReceiveServerCommand(final int commandKey, final String data, final boolean isApkExist) {
        // Unknown keys are dropped here, on the calling thread, before any switch to the main
        // thread.
        final Callback callback = callbacks.get(commandKey);
        if (callback == null) {
            LOG.w(TAG, "no callback for " + commandKey);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.parseParams(data);
                } catch (Exception e) {
                    LOG.e(TAG, "bad data for " + commandKey, e);
                    return;
                }
                // Runs only after parsing succeeds. The context is whatever init stored, and it is
                // null if init was never called.
                callback.doExec(context, isApkExist);
            }
        });
    }
}
