/*
 * A base for response parsers: parse rejects a null JSON object with RequestException 402123 and
 * otherwise delegates to the subclass's parseData, so parseData reached this way never sees null.
 */
package com.vivo.mobilead.parser;

import com.vivo.mobilead.http.RequestException;

import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonHandler extends ResponseHandler {

    public Object parse(JSONObject adtJson) throws RequestException, JSONException {
        if (adtJson == null) {
            throw new RequestException(402123, StringDecoder.decode(new byte[]{}, 161));
        } else {
            return parseData(adtJson);
        }
    }

    public abstract Object parseData(JSONObject adtJson) throws RequestException, JSONException;
}
