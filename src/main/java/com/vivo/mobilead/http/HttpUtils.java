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
    public static Map<String, String> firstValues(Map<String, List<String>> map) {
        HashMap hashMap = new HashMap();
        if (map != null && map.size() != 0) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    hashMap.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return hashMap;
    }

    public static String base64Encode(String str) {
        String result = "";
        try {
            byte[] base64 = Base64.encode(str.getBytes(), 2);
            byte[] encoded = {};
            result = new String(base64, StringDecryptor.decodeAndDecrypt(encoded, 61));
            return result;
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0), StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), e);
            return result;
        }
    }

    public static String urlEncode(String str) {
        String result = "";
        try {
            byte[] encoded = {};
            result = URLEncoder.encode(str, StringDecoder.decode(encoded, 176));
            return result;
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 124), StringDecoder.decode(new byte[]{}, 29), e);
            return result;
        }
    }

    public static String requestAndAppend(String str) {
        HashMap hashMap = parseQuery(str, true);
        try {
            byte[] encoded = {};
            String sign = RequestSigner.sign(StringDecoder.decode(encoded, 121), str, hashMap);
            try {
                LogUtil.d(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 104) + sign);
                return appendQuery(str, StringDecoder.decode(new byte[]{}, 104), sign);
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return str;
        }
    }

    public static String getCookieValue(Map<String, String> map, String str) {
        String header = map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59));
        if (header != null) {
            String[] parts = header.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241));
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].trim().split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255));
                if (pair.length == 2 && pair[0].equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174))) {
                    return pair[1];
                }
            }
            return str;
        }
        return str;
    }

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

    public static String identity(String str) {
        return str;
    }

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

    public static String doRequest(String str, boolean decode, String extra, boolean decodeExtra) {
        HashMap hashMap = parseQuery(str, decode);
        HashMap extraMap = parseQuery(extra, decodeExtra);
        String sign = "";
        try {
            if (hashMap != null && extraMap != null) {
                hashMap.putAll(extraMap);
            }
            byte[] encoded = {};
            sign = RequestSigner.sign(StringDecoder.decode(encoded, 117), str, hashMap);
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

    public static void fetchInto(String str, Map<String, String> map) {
        try {
            byte[] encoded = {};
            String sign = RequestSigner.sign(StringDecryptor.decodeAndDecrypt(encoded, 30), str, map);
            try {
                LogUtil.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242), StringDecryptor.decodeAndDecrypt(new byte[]{}, 251) + sign);
                map.put(StringDecoder.decode(new byte[]{}, 143), sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static String appendQuery(String str, String key, String value) {
        if (str.contains(StringDecoder.decode(new byte[]{}, 83))) {
            return str + StringDecoder.decode(new byte[]{}, 237) + key + StringDecoder.decode(new byte[]{}, 1) + urlEncode(value);
        }
        return str + StringDecoder.decode(new byte[]{}, 216) + key + StringDecoder.decode(new byte[]{}, 129) + urlEncode(value);
    }

    // Splits the query part into key/value pairs, optionally URL-decoding the values.
    public static HashMap parseQuery(String str, boolean decode) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(str)) {
            return hashMap;
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 60))) {
            try {
                str = str.split(StringDecoder.decode(new byte[]{}, 63))[1];
            } catch (Exception e) {
                e.printStackTrace();
                str = "";
            }
        }
        if (!TextUtils.isEmpty(str) && str.contains(StringDecoder.decode(new byte[]{}, 181))) {
            byte[] encoded = {};
            for (String pair : str.split(StringDecryptor.decodeAndDecrypt(encoded, 29))) {
                String[] split = pair.split(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65));
                if (split.length > 1) {
                    if (TextUtils.isEmpty(split[1])) {
                        split[1] = "";
                    }
                    if (decode) {
                        try {
                            split[1] = URLDecoder.decode(split[1], StringDecoder.decode(new byte[]{}, 104));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    hashMap.put(split[0], split[1]);
                } else if (split.length == 1) {
                    hashMap.put(split[0], "");
                }
            }
            return hashMap;
        }
        LogUtil.e(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 104));
        return hashMap;
    }

    // Replaces the macros found in the template with the given values.
    public static String fillUrlTemplate(String str, long longValue, int intValue, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, TemplateInfo templateInfo, int mode, String firstExtra, String secondExtra, String thirdExtra, String fourthExtra, String plainValue, String otherPlainValue, String optionalValue, String optionalEncodedValue) {
        if (mode == 2) {
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 65))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 74), urlEncode(String.valueOf(mode)));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130))) {
                str = str.replace(StringDecoder.decode(new byte[]{}, 235), urlEncode(firstExtra));
            }
            if (str.contains(StringDecoder.decode(new byte[]{}, 170))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109), urlEncode(secondExtra));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146))) {
                str = str.replace(StringDecoder.decode(new byte[]{}, 15), urlEncode(thirdExtra));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 151), urlEncode(fourthExtra));
            }
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 219))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 71), plainValue);
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 253))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 245), otherPlainValue);
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), urlEncode(String.valueOf(longValue)));
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 122))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), urlEncode(String.valueOf(intValue)));
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 105))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234), String.valueOf(x2));
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 240))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 152), String.valueOf(y2));
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 16))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 10), String.valueOf(x1));
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 197))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 147), String.valueOf(y1));
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 193))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 242), String.valueOf(x3));
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 217))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 55), String.valueOf(y3));
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 18))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 142), String.valueOf(x4));
        }
        if (str.contains(StringDecoder.decode(new byte[]{}, 0))) {
            str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 192), String.valueOf(y4));
        }
        if (templateInfo != null) {
            if (str.contains(StringDecoder.decode(new byte[]{}, 88))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161), Boolean.toString(templateInfo.isEnabled()));
            }
            if (str.contains(StringDecoder.decode(new byte[]{}, 195))) {
                str = str.replace(StringDecoder.decode(new byte[]{}, 167), String.valueOf(templateInfo.getTimestamp()));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 62))) {
                str = str.replace(StringDecoder.decode(new byte[]{}, 146), String.valueOf(templateInfo.getDelay()));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 133), String.valueOf(templateInfo.getRetryCount()));
            }
            if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 91))) {
                str = str.replace(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78), String.valueOf(templateInfo.getSource()));
            }
        } else if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 219))) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 92), Boolean.toString(false));
        }
        if (str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 223)) && !TextUtils.isEmpty(optionalValue)) {
            str = str.replace(StringDecoder.decode(new byte[]{}, 8), optionalValue);
        }
        return (!str.contains(StringDecryptor.decodeAndDecrypt(new byte[]{}, 189)) || TextUtils.isEmpty(optionalEncodedValue)) ? str : str.replace(StringDecoder.decode(new byte[]{}, 156), urlEncode(optionalEncodedValue));
    }

    public static String toJsonString(HashMap<String, String> hashMap) {
        JSONObject jsonObject = new JSONObject();
        if (hashMap == null || hashMap.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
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
