/*
 * Asks the server whether a configuration is enabled for an app id and package, and reduces the
 * reply to an integer status for a ChannelInfoReader.ResultCallback. requestConfig sends both
 * identifiers through DataLoader. The inline DataParser turns the JSON reply into a
 * ConfigResponse, and the inline DataLoadCallback maps that response to a status code plus the
 * server message.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class ConfigRequest {

    public static void requestConfig(String appId, String packageName,
            final ChannelInfoReader.ResultCallback callback) {
        HashMap<String, String> param = new HashMap<>();
        param.put(StringDecryptor.decrypt(new byte[]{}, 158), packageName);
        param.put(StringDecryptor.decrypt(new byte[]{}, 16), appId);
        DataLoadCallback dataLoadCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(RequestError requestError) {
                // A RequestError with a nonzero code gives -2, while a null error or code 0 gives
                // -1; both pass a null message.
                if (null != requestError && requestError.getErrorCode() != 0) {
                    callback.onResult(-2, null);
                } else {
                    callback.onResult(-1, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(LoadResponse loadResponse) {
                // The cast holds because the parser below builds a ConfigResponse for every reply.
                ConfigResponse configResponse = (ConfigResponse) loadResponse;
                if (configResponse.isSuccess()) {
                    // A successful reply yields 1 when enabled and 0 when not; an unsuccessful one
                    // yields -2 with the server's message, the same code as a coded request error.
                    callback.onResult(configResponse.isEnabled() ? 1 : 0,
                            configResponse.getMessage());
                } else {
                    callback.onResult(-2, configResponse.getMessage());
                }
            }
        };
        DataParser dataParser = new DataParser() {
            @Override
            public LoadResponse parseData(JSONObject json) {
                ConfigResponse configResponse = new ConfigResponse();
                configResponse.setCode(JsonParser.getInt(json,
                        StringDecryptor.decrypt(new byte[]{}, 107)));
                configResponse.setMessage(JsonParser.getString(json,
                        StringDecoder.decode(new byte[]{}, 201)));
                configResponse.setEnabled(JsonParser.getBoolean(json,
                        StringDecryptor.decrypt(new byte[]{}, 71)));
                return configResponse;
            }
        };
        DataLoader.load(StringDecryptor.decrypt(new byte[]{}, 202), param,
                dataLoadCallback, dataParser);
    }
}
