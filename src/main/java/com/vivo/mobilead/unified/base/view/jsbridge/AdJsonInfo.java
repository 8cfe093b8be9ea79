/*
 * Reads an ad's title, type, url and a nested params object out of one JSON object, each under its
 * own key through JsonParserUtil, once at construction. Only url and params have getters, and
 * toString joins all four fields into one line.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class AdJsonInfo {
    private JSONObject params;
    private String title;
    private String type;
    private String url;

    public AdJsonInfo(JSONObject json) {
        this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 196), json);
        this.params = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 247), json);
        this.type = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 147), json);
        this.url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 53), json);
    }

    public String getUrl() {
        return this.url;
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        // The title, url and type values are wrapped in single quotes, params is written unquoted,
        // and a closing brace ends the text.
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 142) + this.title + "'" + StringDecryptor.decodeAndDecrypt(new byte[]{}, 221) + this.params + StringDecoder.decode(new byte[]{}, 139) + this.url + "'" + StringDecoder.decode(new byte[]{}, 186) + this.type + "'}";
    }
}
