/*
 * Converts between string maps and query-style text. encode URL-encodes each non-empty key and
 * value, joins the pairs with decoded separators in the map's iteration order and then encodes the
 * joined text once more. parse takes the text after a decoded marker, splits it into key/value
 * pairs and keeps them in input order. It returns null instead of a partial map when any pair
 * fails.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public final class QueryCodec {
    public static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<>(params.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            // Null or empty keys and values are appended unencoded, and StringBuilder writes a
            // null one as the text null.
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 104));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decodeAndDecrypt(new byte[]{}, 102));
            }
            // The last pair is written without the trailing pair separator that follows every
            // earlier pair.
            if (i == keys.size() - 1) {
                sb.append(key).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 149)).append(value);
            } else {
                sb.append(key).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77)).append(value).append(StringDecoder.decode(new byte[]{}, 175));
            }
        }
        // The joined text is URL-encoded again as a whole, so percent signs produced by the
        // per-pair encoding are escaped a second time.
        return URLEncoder.encode(sb.toString(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 207));
    }

    public static Map<String, String> parse(String content) {
        String query = null;
        Scanner scanner = null;
        Map<String, String> map = new LinkedHashMap<>();
        // Empty input gives an empty map, as does input without the marker or with nothing after
        // it; only an exception gives null.
        if (TextUtils.isEmpty(content)) {
            return map;
        }
        if (content.contains(StringDecoder.decode(new byte[]{}, 15))) {
            // Limit 2 splits at the first marker only, so later occurrences stay inside the query.
            String[] temps = content.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), 2);
            if (temps != null && 2 == temps.length) {
                query = temps[1];
            }
        }

        try {
            if (!TextUtils.isEmpty(query)) {
                scanner = new Scanner(query);
                scanner.useDelimiter(StringDecoder.decode(new byte[]{}, 1));
                while (scanner.hasNext()) {
                    // Limit 2 keeps further separators inside the value, and a piece without a
                    // separator becomes a key with an empty value.
                    String[] temps = scanner.next().split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206), 2);
                    if (temps.length > 2) {
                        throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 221), -1000);
                    }
                    String key = temps[0];
                    String value = temps.length == 1 ? "" : temps[1];

                    // duplicate keys are rejected
                    if (map.containsKey(key)) {
                        throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 247), -1000);
                    }
                    map.put(key, value);
                }
            }
        } catch (Exception e) {
            // Any exception, including the SecBoxCipherException for a duplicate key, is logged
            // and makes the whole result null.
            LogUtil.logError(StringDecoder.decode(new byte[]{}, 180), StringDecryptor.decodeAndDecrypt(new byte[]{}, 245) + e.getMessage());
            return null;
        } finally {
            // The scanner is closed on both the normal and the failing path.
            if (scanner != null) {
                scanner.close();
            }
        }
        return map;
    }
}
