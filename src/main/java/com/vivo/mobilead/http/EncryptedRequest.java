/*
 * Builds an HTTP request whose URL or parameters are encrypted with SecBoxCipher, and turns the
 * response body into a JSON object passed to a ResponseHandler. The constructor adds device info
 * to the parameter map and marks the request done; getUrl reads that flag to decide whether to try
 * encryption. getUrl builds the final URL once and caches it. For type 1 the parameters go into
 * the URL query; for other types they stay in the map, which getUrl may change. parse decodes the
 * body with a charset looked up from the response key and reports failures as RequestException
 * codes.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.parser.ResponseHandler;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedRequest extends BaseRequest {
    /**
     * URL built by getUrl; while it is null or empty, each getUrl call rebuilds it.
     */
    private String cachedResult;
    /**
     * Returned by getParams and changed by getUrl, which may merge in encrypted entries and remove
     * keys, so callers see the changed map once getUrl has run.
     */
    public HashMap<String, String> params;
    private ResponseHandler listener2;

    public EncryptedRequest(int type, String url, HashMap<String, String> paramMap, RequestOptions options, ResponseHandler parser) {
        super(type, url, options);
        this.params = paramMap;
        this.listener2 = parser;
        // getUrl attempts encryption only while the request is done.
        setDone(true);
        // A null map is replaced so that fillDeviceInfo and later puts always have a map to write
        // into.
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        RequestParams2.fillDeviceInfo(this.params);
    }

    @Override
    public Object parse(Response2 response) throws RequestException {
        try {
            // If reading the stream throws IOException, the trace is printed and the empty array
            // is decoded instead of leaving parse.
            byte[] bytes = new byte[0];
            try {
                bytes = HttpUtils.readStream(response.data);
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            // A charset name that is not supported makes new String throw
            // UnsupportedEncodingException; the outer catch logs it and parse ends with code
            // 402121.
            String text = new String(bytes, HttpUtils.getCookieValue(response.key, StringDecryptor.decrypt(new byte[]{}, 186)));
            String json;
            JSONObject o;
            try {
                json = HttpUtils.identity(text);
                o = new JSONObject(json);
                LogUtil.d(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 43) + json);
            } catch (JSONException jsonException) {
                LogUtil.e(StringDecoder.decode(new byte[]{42, 68, 48, 89, 45, 84, 6, 99, 18, 103, 2, 113, 5}, 111), StringDecryptor.decrypt(new byte[]{}, 50), jsonException);
                // JSON syntax errors map to code 402120, and any other failure in this block maps
                // to 402121.
                throw new RequestException(402120, StringDecoder.decode(new byte[]{}, 156));
            } catch (Exception exception) {
                LogUtil.e(StringDecoder.decode(new byte[]{19, 125, 9, 96, 20, 109, 63, 90, 43, 94, 59, 72, 60}, 86), StringDecryptor.decrypt(new byte[]{}, 227), exception);
                throw new RequestException(402121, StringDecryptor.decrypt(new byte[]{}, 220));
            }
            // With no handler the parsed object is dropped and null is returned; a JSONException
            // thrown by the handler goes to the outer catch.
            return this.listener2 != null ? this.listener2.parse(o) : null;
        } catch (JSONException jsonException) {
            LogUtil.e(StringDecryptor.decrypt(new byte[]{}, 199), StringDecryptor.decrypt(new byte[]{}, 5), jsonException);
        } catch (UnsupportedEncodingException encodingException) {
            LogUtil.e(StringDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 142), encodingException);
        }

        // Reached only after one of the outer catches has logged its error.
        throw new RequestException(402121, StringDecryptor.decrypt(new byte[]{}, 19));
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public String getUrl() {
        // The URL is built only on the first call, or again while the cached value is empty.
        if (TextUtils.isEmpty(this.cachedResult)) {
            SecBoxCipher secure = SecBoxCipher.getInstance();
            String url = super.getUrl();
            int type = this.getType();
            boolean flag = true;
            String result;
            // Type 1 carries the parameters in the URL query, and every other type keeps them in
            // the map.
            if (type == 1) {
                String encrypted;
                result = RequestParams2.replacePlaceholders(url, this.params);
                encrypted = "";
                byte[] data;
                if (this.isDone()) {
                    try {
                        data = secure.generateAdvRandomKey();
                        encrypted = secure.toSecurityUrl(result, data);
                    } catch (Throwable throwable) {
                        String message = StringDecoder.decode(new byte[]{}, 57) + throwable.getMessage();
                        VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 149), message);
                        // A failed encryption clears flag, so the query is added to the plain URL
                        // and setCanceled later receives false.
                        flag = false;
                    }
                }

                String temp;
                String queryValue;
                // The query value is added to the encrypted URL when encryption succeeded, or else
                // to the URL with its placeholders filled in.
                if (this.isDone() && flag) {
                    queryValue = HttpUtils.doRequest(result, false, encrypted, false);
                    temp = HttpUtils.appendQuery(encrypted, StringDecryptor.decrypt(new byte[]{}, 49), queryValue);
                } else {
                    queryValue = HttpUtils.doRequest(result, true, "", false);
                    temp = HttpUtils.appendQuery(result, StringDecryptor.decrypt(new byte[]{}, 2), queryValue);
                }

                String message = StringDecryptor.decrypt(new byte[]{}, 197) + temp;
                LogUtil.d(StringDecryptor.decrypt(new byte[]{}, 114), message);
                result = temp;
            } else {
                result = url;
                if (this.isDone()) {
                    try {
                        byte[] key = secure.generateAdvRandomKey();
                        // Encrypts the parameters after filtering them with the key list from
                        // getEmptyArray; a non-empty result is merged into params, overwriting
                        // keys of the same name.
                        Map<String, String> encryptedParams = secure.toSecurityMap(RequestParams2.filterKeys(this.params, RequestParams2.getEmptyArray()), key);
                        if (encryptedParams != null && encryptedParams.size() > 0) {
                            this.params.putAll(encryptedParams);
                        }
                    } catch (Throwable throwable) {
                        String appId = "";
                        String templateId = "";
                        String sdkVersion = "";
                        // Three values are read from params to tag the error report; they stay
                        // empty strings if the map is null.
                        HashMap<String, String> params = this.params;
                        if (params != null) {
                            appId = params.get(StringDecoder.decode(new byte[]{}, 45));
                            templateId = this.params.get(StringDecryptor.decrypt(new byte[]{}, 117));
                            sdkVersion = this.params.get(StringDecoder.decode(new byte[]{}, 10));
                        }

                        ErrorReporter.getInstance().report(throwable, true, appId, templateId, sdkVersion);
                        String message = StringDecryptor.decrypt(new byte[]{}, 191) + throwable.getMessage();
                        VOpenLog.w(StringDecryptor.decrypt(new byte[]{}, 118), message);
                        flag = false;
                    }
                }

                // Runs whether or not encryption succeeded, with the map in its current state.
                HttpUtils.fetchInto(result, this.params);
                // Only after a successful encryption is each key listed by getEmptyArray removed
                // from params; on failure those keys stay.
                if (this.isDone() && flag) {
                    String[] empty = RequestParams2.getEmptyArray();
                    int i = 0;

                    for (int length = empty.length; i < length; ++i) {
                        String key = empty[i];
                        this.params.remove(key);
                    }
                }
            }

            this.cachedResult = result;
            // flag is true unless encryption was attempted and threw.
            this.setCanceled(flag);
        }

        return this.cachedResult;
    }
}
