/*
 * Produces a request signature by joining the upper-cased method, the URL path and a canonical
 * query string, then passing the result to DigestUtils.digestHex. The query string sorts
 * parameters by key, URL-encodes non-empty values and ends with a fixed suffix, so equal
 * parameters in any map order give the same signature.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RequestSigner {

    /**
     * Digests the upper-cased method, the URL path and the sorted query string,
     * separated by carriage returns.
     */
    public static String sign(String method, String requestUrl, Map<String, String> parameters)
            throws Exception {

        // A malformed requestUrl makes this throw out of sign.
        URL url = new URL(requestUrl);
        // The prefixed path is only logged; the signed data below uses the bare url.getPath().
        String path = StringDecoder.decode(new byte[]{}, 61) + url.getPath();
        LogUtil.log(StringDecoder.decode(new byte[]{}, 95), path);

        StringBuilder data = new StringBuilder();
        data.append(method.toUpperCase()).append("\r");
        data.append(url.getPath()).append("\r");
        data.append(buildQueryString(parameters));

        return DigestUtils.digestHex(data.toString());
    }

    private static String buildQueryString(Map<String, String> parameters) throws Exception {

        // TreeMap orders keys by natural String order, so keys "b" then "a" come out as "a", "b";
        // a null key throws NullPointerException.
        SortedMap<String, String> pairs = new TreeMap<>();
        StringBuilder queryString = new StringBuilder();

        try {

            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                String value = entry.getValue();
                // Null or empty values skip encoding and are stored as they are; a null value is
                // later appended as the text "null".
                if (!TextUtils.isEmpty(value)) {
                    value = URLEncoder.encode(entry.getValue(),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
                }
                pairs.put(entry.getKey(), value);
            }

            for (Map.Entry<String, String> entry : pairs.entrySet()) {
                // The separator goes only between pairs, never before the first.
                if (queryString.length() > 0) {
                    queryString.append(StringDecoder.decode(new byte[]{}, 80));
                }
                queryString.append(entry.getKey())
                        .append(StringDecoder.decode(new byte[]{}, 203))
                        .append(entry.getValue());
            }

            // This fixed suffix is appended even when parameters is empty.
            queryString.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 163))
                    .append(StringDecoder.decode(new byte[]{}, 253))
                    .append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 134))
                    .append(StringDecoder.decode(new byte[]{}, 26));

        } catch (UnsupportedEncodingException e) {
            throw new Exception(e);
        }

        return queryString.toString();
    }
}
