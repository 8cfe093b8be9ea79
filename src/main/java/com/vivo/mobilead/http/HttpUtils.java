/*
 * Static helpers for building, signing and sending request URLs. parseQuery turns a URL's query
 * into a map. doRequest, requestAndAppend and fetchInto pass that map, or the caller's map, to
 * RequestSigner.sign, then return the signature, append it with appendQuery, or store it in the
 * map. fillUrlTemplate substitutes runtime values into markers in a URL, and readStream,
 * copyStream, setDefaultSslFactory and getCookieValue deal with bodies, TLS setup and headers.
 * Many methods catch exceptions and fall back to an empty string, the input URL or an empty map
 * instead of throwing.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.TemplateInfo;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

import org.json.JSONObject;

public class HttpUtils extends BaseHttp {
    /**
     * Keeps only the first value of each list and skips a null key; every list must hold at least
     * one element or get(0) throws. A null or empty input gives an empty map.
     */
    public static Map<String, String> firstValues(Map<String, List<String>> multiValues) {
        HashMap result = new HashMap();
        if (multiValues != null && multiValues.size() != 0) {
            for (Map.Entry<String, List<String>> entry : multiValues.entrySet()) {
                if (entry.getKey() != null) {
                    result.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return result;
    }

    /**
     * NO_WRAP keeps the Base64 output on a single line with no line breaks; the bytes are turned
     * back into text with a charset name decoded at run time, and any failure is logged and yields
     * "".
     */
    public static String base64Encode(String text) {
        String result = "";
        try {
            byte[] base64 = Base64.encode(text.getBytes(), Base64.NO_WRAP);
            byte[] encoded = {};
            result = new String(base64, StringDecryptor.decodeAndDecrypt(encoded, 61));
            return result;
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), e);
            return result;
        }
    }

    /**
     * Encodes with a charset name decoded at run time; any exception is logged and the method
     * returns "" instead of propagating.
     */
    public static String urlEncode(String value) {
        String result = "";
        try {
            byte[] encoded = {};
            result = URLEncoder.encode(value, StringDecoder.decode(encoded, 176));
            return result;
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 29), e);
            return result;
        }
    }

    /**
     * Signs the URL together with its own URL-decoded query parameters, then returns the URL with
     * the signature appended as one more parameter through appendQuery; if signing, logging or
     * appending throws, the unchanged URL is returned.
     */
    public static String requestAndAppend(String url) {
        HashMap params = parseQuery(url, true);
        try {
            byte[] encoded = {};
            String sign = RequestSigner.sign(StringDecoder.decode(encoded, 121), url, params);
            try {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 104) + sign);
                return appendQuery(url, StringDecoder.decode(new byte[]{}, 104), sign);
            } catch (Exception e) {
                e.printStackTrace();
                return url;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return url;
        }
    }

    /**
     * Reads one header under a decoded name, splits it on a decoded separator and scans the pieces
     * after the first for a two-part pair, split on another decoded separator, whose key matches a
     * decoded name; the first match wins. defaultValue comes back when the header is absent or no
     * piece matches.
     */
    public static String getCookieValue(Map<String, String> headers, String defaultValue) {
        String header = headers.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59));
        if (header != null) {
            String[] parts = header.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241));
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].trim().split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255));
                if (pair.length == 2 && pair[0].equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174))) {
                    return pair[1];
                }
            }
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * Reads in 8192-byte chunks until read returns -1, so the whole body is held in memory; the
     * input stream is not closed here and stays owned by the caller, and an empty stream yields a
     * zero-length array.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            for (int read = inputStream.read(buffer, 0, 8192); read != -1; read = inputStream.read(buffer, 0, 8192)) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            byteArrayOutputStream.flush();
        }
        if (byteArrayOutputStream.toByteArray() != null) {
            return byteArrayOutputStream.toByteArray();
        }
        return new byte[0];
    }

    /**
     * Builds an SSLContext for a protocol name decoded at run time and initialises it with null
     * key managers, trust managers and random source, which makes it use the platform defaults,
     * then installs its socket factory; any failure is swallowed and the connection keeps its
     * existing factory.
     */
    public static void setDefaultSslFactory(HttpsURLConnection httpsURLConnection) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 125));
            sslContext.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        } catch (Exception unused) {
        }
    }

    public static String identity(String value) {
        return value;
    }

    /**
     * Copies in 1024-byte chunks until end of stream; the finally block flushes, ignoring flush
     * errors, and closes outputStream even when reading throws, so the caller must not reuse it,
     * while inputStream is left open.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        try {
            for (int read = inputStream.read(buffer, 0, 1024); read != -1; read = inputStream.read(buffer, 0, 1024)) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (Exception unused) {
                }
                IoUtils.close(outputStream);
            }
        }
    }

    /**
     * Parses both the URL and extra into maps and merges extra into the URL's parameters, so a key
     * present in both takes extra's value, then returns only the signature; "" is returned if
     * signing throws.
     */
    public static String doRequest(String url, boolean decode, String extra, boolean decodeExtra) {
        HashMap params = parseQuery(url, decode);
        HashMap extraMap = parseQuery(extra, decodeExtra);
        String sign = "";
        try {
            if (params != null && extraMap != null) {
                params.putAll(extraMap);
            }
            byte[] encoded = {};
            sign = RequestSigner.sign(StringDecoder.decode(encoded, 117), url, params);
            try {
                LogUtil.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 100), StringDecryptor.decodeAndDecrypt(new byte[]{}, 144) + sign);
                return sign;
            } catch (Exception e) {
                e.printStackTrace();
                return sign;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return sign;
        }
    }

    /**
     * Signs url with the caller's map and then writes the signature into that same map under a
     * decoded key, so params must be mutable; if signing throws, the map is left unchanged.
     */
    public static void fetchInto(String url, Map<String, String> params) {
        try {
            byte[] encoded = {};
            String sign = RequestSigner.sign(StringDecryptor.decodeAndDecrypt(encoded, 30), url, params);
            try {
                LogUtil.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), StringDecryptor.decodeAndDecrypt(new byte[]{}, 251) + sign);
                params.put(StringDecoder.decode(new byte[]{}, 143), sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Picks one of two decoded separators depending on whether the URL already contains a decoded
     * marker, then appends the key, a decoded joiner and the value; only the value goes through
     * urlEncode, the key is inserted as given.
     */
    public static String appendQuery(String url, String key, String value) {
        if (url.contains(StringDecoder.decode(new byte[]{}, 83))) {
            return url + StringDecoder.decode(new byte[]{}, 237) + key + StringDecoder.decode(new byte[]{}, 1) + urlEncode(value);
        }
        return url + StringDecoder.decode(new byte[]{}, 216) + key + StringDecoder.decode(new byte[]{}, 129) + urlEncode(value);
    }

    // Splits the query part into key/value pairs, optionally URL-decoding the values.
    public static HashMap parseQuery(String url, boolean decode) {
        HashMap params = new HashMap();
        // A null or empty url yields an empty map without logging.
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        // When the URL contains the decoded marker, only the piece at index 1 of the split is
        // kept; if the split leaves no such piece, the exception sets url to "", and the method
        // then logs and returns an empty map.
        if (url.contains(StringDecoder.decode(new byte[]{}, 60))) {
            try {
                url = url.split(StringDecoder.decode(new byte[]{}, 63))[1];
            } catch (Exception e) {
                e.printStackTrace();
                url = "";
            }
        }
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 181))) {
            byte[] encoded = {};
            // Each piece is split on another decoded separator: with two or more parts the first
            // is the key and the second the value, further parts being dropped, while a single
            // part becomes a key with value ""; a repeated key overwrites the earlier entry.
            for (String pair : url.split(StringDecryptor.decodeAndDecrypt(encoded, 29))) {
                String[] split = pair.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65));
                if (split.length > 1) {
                    if (TextUtils.isEmpty(split[1])) {
                        split[1] = "";
                    }
                    if (decode) {
                        try {
                            // A decoding failure is only printed, and the raw undecoded value is
                            // kept.
                            split[1] = URLDecoder.decode(split[1], StringDecoder.decode(new byte[]{}, 104));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    params.put(split[0], split[1]);
                } else if (split.length == 1) {
                    params.put(split[0], "");
                }
            }
            return params;
        }
        // Reached when the remaining text lacks the decoded pair separator; the map returned is
        // empty.
        LogUtil.e(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 104));
        return params;
    }

    // Replaces the macros found in the template with the given values.
    public static String fillUrlTemplate(String url, long longValue, int intValue, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, TemplateInfo templateInfo, int mode, String firstExtra, String secondExtra, String thirdExtra, String fourthExtra, String plainValue, String otherPlainValue, String optionalValue, String optionalEncodedValue) {
        // The mode value and the four extra strings are substituted only when mode is 2; for any
        // other mode their markers stay in the URL. Each step first checks for one decoded string
        // and then replaces another.
        if (mode == 2) {
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), urlEncode(String.valueOf(mode)));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 235), urlEncode(firstExtra));
            }
            if (url.contains(StringDecoder.decode(new byte[]{}, 170))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), urlEncode(secondExtra));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 15), urlEncode(thirdExtra));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), urlEncode(fourthExtra));
            }
        }
        // plainValue and otherPlainValue are inserted exactly as given, while longValue and
        // intValue pass through urlEncode; String.replace substitutes every occurrence of a
        // marker, not only the first.
        if (url.contains(StringDecoder.decode(new byte[]{}, 219))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), plainValue);
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 253))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), otherPlainValue);
        }
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), urlEncode(String.valueOf(longValue)));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 122))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), urlEncode(String.valueOf(intValue)));
        }
        // The eight float coordinates are inserted through String.valueOf without encoding, so
        // 12.5f becomes "12.5"; they are handled in the order x2, y2, x1, y1, x3, y3, x4, y4.
        if (url.contains(StringDecoder.decode(new byte[]{}, 105))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234), String.valueOf(x2));
        }
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 152), String.valueOf(y2));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 16))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 10), String.valueOf(x1));
        }
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 147), String.valueOf(y1));
        }
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 242), String.valueOf(x3));
        }
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 55), String.valueOf(y3));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 18))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 142), String.valueOf(x4));
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, 0))) {
            url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), String.valueOf(y4));
        }
        // With templateInfo present, five of its values are substituted; when it is null, only one
        // marker is filled, with the text "false".
        if (templateInfo != null) {
            if (url.contains(StringDecoder.decode(new byte[]{}, 88))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161), Boolean.toString(templateInfo.isEnabled()));
            }
            if (url.contains(StringDecoder.decode(new byte[]{}, 195))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 167), String.valueOf(templateInfo.getTimestamp()));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62))) {
                url = url.replace(StringDecoder.decode(new byte[]{}, 146), String.valueOf(templateInfo.getDelay()));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), String.valueOf(templateInfo.getRetryCount()));
            }
            if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91))) {
                url = url.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78), String.valueOf(templateInfo.getSource()));
            }
        } else if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219))) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 92), Boolean.toString(false));
        }
        // The two optional values are used only when non-empty, so a null or "" leaves their
        // markers in the URL; the second is URL-encoded and handled inside the return expression.
        if (url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223)) && !TextUtils.isEmpty(optionalValue)) {
            url = url.replace(StringDecoder.decode(new byte[]{}, 8), optionalValue);
        }
        return (!url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189)) || TextUtils.isEmpty(optionalEncodedValue)) ? url : url.replace(StringDecoder.decode(new byte[]{}, 156), urlEncode(optionalEncodedValue));
    }

    /**
     * Collects only the entries whose key and value are both non-empty, so a map holding only
     * skipped entries produces "{}"; a null or empty map, or any failing put, returns "" instead
     * of JSON.
     */
    public static String toJsonString(HashMap<String, String> values) {
        JSONObject jsonObject = new JSONObject();
        if (values == null || values.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            }
        } catch (Exception unused) {
        }
        return jsonObject.toString();
    }
}
