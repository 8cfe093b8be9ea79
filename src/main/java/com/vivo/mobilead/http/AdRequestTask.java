/*
 * Builds an ad request for one ad id and runs it when called. It reports the parsed AdModel or the
 * request error to an optional callback. The request is fixed in the constructor, so every call on
 * one task reuses the same timestamp.
 */
package com.vivo.mobilead.http;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.ApiUrls;
import com.vivo.mobilead.parser.ModelParser;
import com.vivo.mobilead.util.ClickReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.crypto.strings.StringDecryptor;

public class AdRequestTask implements Callable<AdModel> {

    private EncryptedRequest request;
    private AdCallback callback;

    public AdRequestTask(String adid, AdCallback callback) {
        this.callback = callback;
        HashMap<String, String> parameters = new HashMap<>();
        // The two parameters carry the ad id and a timestamp read from ClickReporter when the task
        // is built.
        parameters.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), adid);
        String timestamp = String.valueOf(ClickReporter.getTimestamp());
        parameters.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), timestamp);

        request = new EncryptedRequest(
                2,
                ApiUrls.REQUEST_URL,
                parameters,
                null,
                new ModelParser());
    }

    @Override
    public AdModel call() throws Exception {
        HttpRequestTask task = new HttpRequestTask(request);
        try {
            AdModel model = (AdModel) task.execute();
            // On success the callback is told before the model is returned; a RequestException
            // goes to onError and yields null, while any other exception propagates with no
            // callback.
            if (callback != null) callback.onSuccess(model);
            return model;
        } catch (RequestException e) {
            if (callback != null) callback.onError(e.getErrorCode(), e.getErrorMsg());
        }
        return null;
    }

}
