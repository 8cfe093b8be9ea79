/*
 * Each subclass fixes its command key in the constructor and adds values through addParam.
 * getJsonArg then writes those values as one flat JSON object of strings, which CommandClient
 * sends with the key.
 */
package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** A command that this app sends to the game-service app: a key and string parameters, sent as JSON. */
public abstract class BaseCommand {
    private final int commandKey;
    private final HashMap<String, String> params = new HashMap<>();

    protected BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    protected void addParam(String key, String value) {
        // A null value is dropped, so its key is absent from the JSON instead of sent as null. A
        // repeated key keeps the last value.
        if (value != null) {
            params.put(key, value);
        }
    }

    protected void addParams(Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + commandKey + ")" + params;
    }
}
