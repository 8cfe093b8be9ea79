/*
 * Each subclass fixes a key. CommandClient finds the callback by that key and, on the main thread,
 * calls parseParams with the received JSON text and then doExec.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command that the game-service app sends to this app, run by the callback registered for its key. */
public abstract class Callback {
    private final int commandKey;
    private final Map<String, String> params = new HashMap<>();

    public Callback(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    void parseParams(String data) throws Exception {
        // Clearing first keeps values from an earlier command out of this one, because one
        // instance serves every command with its key.
        params.clear();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Malformed text throws here, and CommandClient then skips doExec.
        JSONObject json = new JSONObject(data);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, json.optString(key));
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean isApkExist);
}
