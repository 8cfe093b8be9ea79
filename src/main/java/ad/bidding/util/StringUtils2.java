package ad.bidding.util;

import android.text.TextUtils;
import android.util.Base64;

import ad.bidding.sdk.core.common.text.Charsets;

public class StringUtils2 {
    public static float parseFloatOrDefault(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }



    public static String decodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        return new String(Base64.decode(data.getBytes(Charsets.DEFAULT_CHARSET), 10), Charsets.DEFAULT_CHARSET);
    }

    public static String insertZeroWidthSpaces(String originalText) {
        if (TextUtils.isEmpty(originalText)) {
            return "";
        }

        StringBuilder s = new StringBuilder();
        for (char c : originalText.toCharArray()) {
            s.append(c).append('\u200B');
        }

        return s.toString();
    }

    public static String joinWithSeparator(String separator, String[] str) {
        StringBuffer sb = new StringBuffer();
        if (str != null) {
            for (int i = 0; i < str.length; i++) {
                if (separator != null && i != 0) {
                    // 两个i下表之间，添加分隔符
                    sb.append(separator);
                }
                sb.append(str[i]);
            }
        }
        return sb.toString();
    }
}
