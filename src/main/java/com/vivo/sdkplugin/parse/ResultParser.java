/*
 * Turns a server JSON reply into an AuthInfo. It looks up one nested object under a key produced
 * by StringDecryptor, then copies seven fields from that object through AuthInfo setters. Ints are
 * read with JsonParser.getInt and strings with JsonParser.getString.
 */
package com.vivo.sdkplugin.parse;

import com.vivo.sdkplugin.model.AuthInfo;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.utils.JsonParser;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class ResultParser extends DataParser {
    @Override
    public LoadResponse parseData(JSONObject data) {
        AuthInfo authInfo = new AuthInfo();
        JSONObject jsonObject = JsonParser.getJSONObject(data, StringDecryptor.decodeAndDecrypt(new byte[]{}, 66));
        // When the nested object is missing, no setter runs and the AuthInfo is returned with its
        // constructor defaults, so callers always get an object, never null.
        if (jsonObject != null){
            authInfo.setStatus(JsonParser.getInt(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 47)));
            authInfo.setToken(JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 227)));
            authInfo.setExpireTime(JsonParser.getInt(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 122)));

            authInfo.setOpenId(JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 28)));
            authInfo.setUserName(JsonParser.getString(jsonObject, StringDecoder.decode(new byte[]{}, 185)));
            authInfo.setFlag(JsonParser.getInt(jsonObject, StringDecoder.decode(new byte[]{}, 145)));
            authInfo.setLevel(JsonParser.getInt(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 116)));
        }
        return authInfo;
    }
}
