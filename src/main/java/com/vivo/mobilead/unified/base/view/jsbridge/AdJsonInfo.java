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

    public AdJsonInfo(JSONObject jSONObject) {
        this.title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 196), jSONObject);
        this.params = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 247), jSONObject);
        this.type = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 147), jSONObject);
        this.url = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 53), jSONObject);
    }

    public String getUrl() {
        return this.url;
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override
    public String toString() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 142) + this.title + "'" + StringDecryptor.decodeAndDecrypt(new byte[]{}, 221) + this.params + StringDecoder.decode(new byte[]{}, 139) + this.url + "'" + StringDecoder.decode(new byte[]{}, 186) + this.type + "'}";
    }
}
