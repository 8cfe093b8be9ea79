/*
 * Turns a JSON ad response into a list of AdModel objects, one for each element of an array in the
 * response, once a numeric result code has been checked. Any code other than 1 becomes a
 * RequestException built from the ErrorMessages helpers. For code 20240401, when the parser was
 * built with source type 5 and source id 43, the exit float manager is disabled before the throw.
 * A null response or a missing array raises RequestException 402121.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.http.RequestException;
import com.vivo.mobilead.unified.base.messages.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.ExitFloatManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListParser extends JsonHandler {
    
    private int sourceType;
    
    private int sourceId;

    /**
     * The source type and id are read only by the exit-float check in parseData.
     */
    public AdListParser(int sourceType, int sourceId) {
        super();
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    @Override
    public Object parseData(JSONObject adtJson) throws RequestException, JSONException {
        if (adtJson != null) {
            int resultCode = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 41), adtJson);
            String resultMsg = JsonParserUtil.getString(StringDecryptor.decrypt(new byte[]{}, 237), adtJson);
            // The code and message are logged before the check, so a failing response is still
            // logged.
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, 156));
            sb.append(resultCode);
            sb.append(StringDecryptor.decrypt(new byte[]{}, 138));
            sb.append(resultMsg);
            LogUtil.debug(StringDecryptor.decrypt(new byte[]{}, 19), sb.toString());
            if (resultCode != 1) {
                // For example, code 20240401 with type 5 and id 43 disables the exit float and
                // then throws. The same code with any other source only throws.
                if (resultCode == 20240401 && sourceType == 5 && sourceId == 43) {
                    ExitFloatManager.getInstance().setEnabled(false);
                }
                // parseTimeoutCode supplies the exception code, and the server's message is the
                // fallback text.
                throw new RequestException(ErrorMessages.parseTimeoutCode(resultCode), ErrorMessages.getMessageOrDefault(resultCode, resultMsg));
            }
            List<AdModel> resultList = new ArrayList<AdModel>();
            JSONArray array = JsonParserUtil.getJSONArray(StringDecryptor.decrypt(new byte[]{}, 173), adtJson);
            // An empty array returns an empty list. Only a missing array falls through to the
            // exception.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // An element that is not an object throws a JSONException to the caller, and
                    // the models built so far are discarded.
                    JSONObject jsonObject = array.getJSONObject(i);
                    AdModel model = new AdModel(jsonObject);
                    resultList.add(model);
                }
                return resultList;
            }
        }
        // Missing response or missing ad list
        throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 77));
    }
}
