/*
 * Performs one HTTP request as a SafetyTask and reports the outcome through DataLoadCallback.
 * doTask opens the connection and, when params exist, signs them and writes them as the body. It
 * then does one of three things: reads the whole response as text for DataParser, passes the raw
 * stream to a DataLoadCallback2, or reports a RequestError. Finally it closes the stream and
 * disconnects. Codes 0, 1 and 2 separate transport failures, unparseable responses, and responses
 * that were not OK or had no parser.
 */
package com.vivo.unionsdk.net;

import android.text.TextUtils;

import com.vivo.unionsdk.pay.UnionManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import org.json.JSONObject;

public class DataRequestTask extends SafetyTask {
    private static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;
    /**
     * May be null. Every callback site checks it before use.
     */
    private DataLoadCallback listener;
    private DataParser parser;
    /**
     * The caller's own map: doTask adds the sign entry to this same instance.
     */
    private HashMap<String, String> params;
    /**
     * A value of 1 selects the first decoded request method; any other value selects the second.
     */
    private int requestType = 0;
    private String url;
    private boolean jsonBody = false;

    public DataRequestTask(HashMap<String, String> params, int requestType, String url, DataLoadCallback listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestType = requestType;
    }

    /**
     * Form-encodes each entry as key=value in UTF-8 and appends '&' after every pair, including
     * the last. For example, {a=1, b="x y"} gives "a=1&b=x+y&", in HashMap iteration order. A null
     * value yields "key=" and an empty map yields "". UTF-8 is a required charset, so the
     * empty-string fallback is not expected.
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                Charset charset = UTF8_CHARSET;
                encodedParams.append(URLEncoder.encode(entry.getKey(), charset.name()));
                encodedParams.append('=');
                encodedParams.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), charset.name()));
                encodedParams.append('&');
            }
            return encodedParams.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void doTask() {
        // When UnionManager is not ready, the task returns with no callback at all, neither
        // success nor failure.
        if (!UnionManager.getInstance().isReady()) {
            return;
        }
        HttpURLConnection httpUrlConnection = null;
        InputStream is = null;
        // Set when the request failed, selects the cleanup path below
        Exception requestException = null;
        try {
            try {
                httpUrlConnection = (HttpURLConnection) new URL(this.url).openConnection();
                if (this.requestType == 1) {
                    httpUrlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, 39));
                } else {
                    httpUrlConnection.setRequestMethod(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75));
                }
                httpUrlConnection.setConnectTimeout(5000);
                httpUrlConnection.setDoInput(true);
                httpUrlConnection.setInstanceFollowRedirects(true);
                if (this.jsonBody) {
                    httpUrlConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 208), StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
                }
                HashMap<String, String> hashMap = this.params;
                if (hashMap != null) {
                    // The helper's result supplies the key in slot 0 and the value in slot 1. A
                    // shorter array, or an empty key or value, leaves the params unsigned.
                    String[] sign = UrlHelpers.getSignParamForPostRequest(hashMap);
                    String signKey = null;
                    String signValue = null;
                    if (sign.length > 1) {
                        signKey = sign[0];
                        signValue = sign[1];
                    }
                    if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                        this.params.put(signKey, signValue);
                    }
                    // A body is written only when params exist; with null params the request goes
                    // out without one.
                    httpUrlConnection.setDoOutput(true);
                    PrintWriter printWrite = new PrintWriter(httpUrlConnection.getOutputStream());
                    if (this.jsonBody) {
                        printWrite.write(new JSONObject(this.params).toString());
                    } else {
                        printWrite.write(encodeParams(this.params));
                    }
                    printWrite.flush();
                    printWrite.close();
                }
                // A 200 response with no parser falls through to the else branch, the same as a
                // non-200 status.
                if (httpUrlConnection.getResponseCode() == 200 && this.parser != null) {
                    is = httpUrlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, UTF8_CHARSET));
                    StringBuilder response = new StringBuilder();
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // readLine strips line terminators, so each line is re-joined with a
                        // decoded separator before the text is parsed.
                        response.append(line).append(StringDecoder.decode(new byte[]{}, 205));
                    }
                    try {
                        LoadResponse data = this.parser.parseData(new JSONObject(response.toString()));
                        if (this.listener != null) {
                            this.listener.onDataLoadSucceeded(data);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or an exception from the parser becomes code 1.
                        if (this.listener != null) {
                            this.listener.onDataLoadFailed(new RequestError(1));
                        }
                        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 187), e);
                    }
                } else {
                    // DataLoadCallback2 gets the raw stream even for an error status. For such
                    // statuses HttpURLConnection.getInputStream usually throws IOException, which
                    // reaches the catch below as code 0.
                    if (this.listener instanceof DataLoadCallback2) {
                        is = httpUrlConnection.getInputStream();
                        if (is == null) {
                            this.listener.onDataLoadFailed(new RequestError(2));
                        } else {
                            ((DataLoadCallback2) this.listener).onDataLoaded(is);
                        }
                    } else if (this.listener != null) {
                        this.listener.onDataLoadFailed(new RequestError(2));
                    }
                }
            } catch (Exception e) {
                // Recorded so the close-failure log can tell a failed request from a successful
                // one.
                requestException = e;
                DataLoadCallback dataLoadCallback = this.listener;
                if (dataLoadCallback != null) {
                    dataLoadCallback.onDataLoadFailed(new RequestError(0));
                }
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), e);
            }
        } catch (Throwable th) {
            // Reached only when something escapes the inner catch, such as a listener callback
            // throwing. It repeats the cleanup and rethrows.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 148), e);
                    DataLoadCallback callback = this.listener;
                    if (callback != null) {
                        callback.onDataLoadFailed(new RequestError(0));
                    }
                }
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
            throw th;
        }
        // Normal cleanup after success or a handled failure. The stream is only set on the paths
        // that read the response.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                if (requestException != null) {
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), StringDecryptor.decodeAndDecrypt(new byte[]{}, 171), e);
                } else {
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163), StringDecryptor.decodeAndDecrypt(new byte[]{}, 37), e);
                }
                DataLoadCallback callback = this.listener;
                if (callback != null) {
                    // A close failure reports code 0 even after onDataLoadSucceeded, so one run
                    // can deliver two callbacks.
                    callback.onDataLoadFailed(new RequestError(0));
                }
            }
        }
        if (httpUrlConnection != null) {
            httpUrlConnection.disconnect();
        }
    }
}
