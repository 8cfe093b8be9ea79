/*
 * Parses a JSON response into a single AdResult. It logs the raw JSON and its result code and
 * message, rejects any code other than 1 with a RequestException, then passes a nested object to
 * AdModelManager for conversion. A null input returns null instead of throwing, but a call that
 * goes through JsonHandler.parse never passes null here.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.http.RequestException;
import com.vivo.mobilead.manager.AdModelManager;
import com.vivo.mobilead.model.AdResult;
import com.vivo.mobilead.unified.base.messages.ErrorMessages;
import com.vivo.mobilead.util.LogUtil;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelParser  extends JsonHandler{

    @Override
    public Object parseData(JSONObject adtJson) throws RequestException, JSONException {
        AdResult model = null;
        if (adtJson != null) {
            StringBuilder adRawResponseDataJsonSb = new StringBuilder();
            adRawResponseDataJsonSb.append(StringDecoder.decode(new byte[]{}, 63)).append(adtJson);
            LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 82), adRawResponseDataJsonSb.toString());
            int resultCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 128), adtJson);
            String resultMsg = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 139), adtJson);
            StringBuilder resultSb = new StringBuilder();
            resultSb.append(StringDecryptor.decrypt(new byte[]{}, 47));
            resultSb.append(resultCode);
            resultSb.append(StringDecoder.decode(new byte[]{}, 127)).append(resultMsg);
            LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 252),resultSb.toString());
            if (resultCode != 1) {
                // Errors are mapped as in the list parser: the mapped code becomes the exception
                // code, and the server message is the fallback text.
                throw new RequestException(ErrorMessages.parseTimeoutCode(resultCode), ErrorMessages.getMessageOrDefault(resultCode, resultMsg));
            }
            JSONObject adObj = JsonParserUtil.getObject(StringDecryptor.decrypt(new byte[]{}, 137), adtJson);
            // A missing nested object is only logged. parseModel is still called, with null, so
            // AdModelManager decides the result.
            if (adObj == null) {
                LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 37), StringDecryptor.decrypt(new byte[]{}, 116));
            } else {
                LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 149),
                        StringDecoder.decode(new byte[]{}, 248));
            }
            model = AdModelManager.getInstance().parseModel(adObj);
        }
        // This is null only when the input was null or when parseModel returned null.
        return model;
    }
}
