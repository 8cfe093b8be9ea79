/*
 * Two static checks that compile their pattern on each call and require the whole input to match.
 * isValidUrl first rejects empty strings and strings lacking a required substring.
 */
package com.vivo.sdkplugin.cache.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class UrlValidator {
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16))) {
            return false;
        }
        return Pattern.compile(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167)).matcher(url).matches();
    }

    public static boolean matchesPattern(String pattern) {
        return Pattern.compile(StringDecoder.decode(new byte[]{}, 151)).matcher(pattern).matches();
    }
}
