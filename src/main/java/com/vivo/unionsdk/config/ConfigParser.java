/*
 * Parses a configuration reply into a flat string map held as a LoadResponse's data. One field of
 * the nested object holds JSON text, so that text is parsed a second time and each of its
 * key-value pairs is copied into the map. The constructor ignores its Context.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser extends DataParser {

    public ConfigParser(Context context) {}

    @Override
    public LoadResponse parseData(JSONObject json) throws JSONException {
        JSONObject jo = json.getJSONObject(StringDecoder.decode(new byte[]{}, 26));
        // getString throws JSONException when the field is absent, and the exception propagates to
        // the caller.
        String ids = jo.getString(StringDecoder.decode(new byte[]{}, 2));
        JSONObject idsObj = new JSONObject(ids);
        Iterator<String> iter = idsObj.keys();
        Map<String, String> configs = new HashMap<>();
        while(iter.hasNext()) {
            String key = iter.next();
            String value = idsObj.getString(key);
            configs.put(key, value);
        }

        LoadResponse loadResponse = new LoadResponse();
        loadResponse.setData(configs);
        return loadResponse;
    }
}
