/*
 * Carries a report's id, type, extra and data strings and turns them into a JSONObject under four
 * fixed keys. extra and data start as empty strings, while id and type stay null until set.
 */
package com.vivo.mobilead.storage;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class ReportPayload {
    private String id;

    private String type;

    private String extra;

    private String data;

    public ReportPayload() {
        this.extra = "";
        this.data = "";
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    public void setData(String data) {
        this.data = data;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setType(String type) {
        this.type = type;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // org.json's put removes the key when given a null value, so an unset id or type is
            // left out of the object.
            json.put(StringDecoder.decode(new byte[]{}, 194), this.id);
            json.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155), this.type);
            json.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), this.extra);
            json.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 204), this.data);
            return json;
        } catch ( Exception e) {
            LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 232) + e);
        }
        return null;
    }
}
