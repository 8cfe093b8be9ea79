/*
 * Turns a server's JSON answer into a LoadResponse; by default the result-code check stays on.
 */
package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataParser {
    public abstract LoadResponse parseData(JSONObject json) throws JSONException;

    public boolean ignorResultCodeCheck() {
        return false;
    }
}
