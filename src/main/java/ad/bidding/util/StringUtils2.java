/*
 * String helpers for lenient float parsing, URL-safe Base64 decoding, zero-width-space padding and
 * joining an array with a separator.
 */
package ad.bidding.util;

import android.text.TextUtils;
import android.util.Base64;

import ad.bidding.sdk.core.common.text.Charsets;

public class StringUtils2 {
    public static float parseFloatOrDefault(String text, float defaultValue) {
        try {
            // Catching Throwable covers null text and malformed text alike: "1.5" gives 1.5f,
            // while "abc" or null gives defaultValue.
            return Float.parseFloat(text);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }



    public static String decodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        // Input must use the URL-safe alphabet with - and _; malformed Base64 makes Base64.decode
        // throw IllegalArgumentException, which is not caught here.
        return new String(Base64.decode(data.getBytes(Charsets.DEFAULT_CHARSET), Base64.URL_SAFE | Base64.NO_WRAP), Charsets.DEFAULT_CHARSET);
    }

    public static String insertZeroWidthSpaces(String originalText) {
        if (TextUtils.isEmpty(originalText)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (char c : originalText.toCharArray()) {
            // A zero-width space follows every char, including the last, so "ab" becomes a, ZWSP,
            // b, ZWSP, doubling the length.
            builder.append(c).append('\u200B');
        }

        return builder.toString();
    }

    public static String joinWithSeparator(String separator, String[] parts) {
        StringBuffer sb = new StringBuffer();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                // A null separator concatenates the parts directly. Null elements are appended as
                // the text "null", and a null array gives an empty string.
                if (separator != null && i != 0) {
                    // 两个i下表之间，添加分隔符
                    sb.append(separator);
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }
}
