/*
 * Masks a string in one of three ways: URL-shaped input keeps the head and last character of the
 * part before a decoded delimiter, pattern-matched input keeps the first three characters and
 * everything from index 7, and other text keeps a short head and the last character.
 */
package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import com.vivo.sdkplugin.cache.util.UrlValidator;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * Sensitive information desensitization in the shielding data
 */
public class DataMasker {

    public static String mask(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (UrlValidator.isValidUrl(data)) {
            String[] parts = data.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130));
            int length = parts[0].length();
            if (length > 3) {
                // Keeps length minus 3 characters at the head, at most 4: length 5 keeps 2, length
                // 10 keeps 4; the last character is kept too.
                int keepHead = length - 3 <= 4 ? length - 3 : 4;
                data = parts[0].substring(0, keepHead) + StringDecoder.decode(new byte[]{}, 26) + parts[0].substring(parts[0].length() - 1) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 131) + parts[1];
            }
        } else if (UrlValidator.matchesPattern(data)) {
            // Needs at least 7 characters; indexes 3 to 6 are replaced.
            data = data.substring(0, 3) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 52) + data.substring(7);
        } else {
            int length = data.length();
            if (length > 3) {
                int keepHead = length - 3 <= 4 ? length - 3 : 4;
                data = data.substring(0, keepHead) + StringDecoder.decode(new byte[]{}, 74) + data.substring(data.length() - 1);
            } else if (length == 3) {
                data = data.substring(0, 1) + StringDecryptor.decodeAndDecrypt(new byte[]{}, 87) + data.substring(data.length() - 1);
            } else if (length == 2) {
                // Two characters keep only the first; a single character passes through unchanged.
                data = data.substring(0, 1) + StringDecoder.decode(new byte[]{-95}, 139);
            }
        }
        return data;
    }
}
