/*
 * Maps integer ad error codes to message strings and rewrites codes by putting a prefix in front
 * of them. Each parse method takes a fixed prefix from StringDecoder or StringDecryptor, puts it
 * before the code's decimal text and parses the result as an int, returning the input unchanged if
 * parsing fails. The two lookup methods share one static SparseArray, which is filled the first
 * time a lookup finds it empty.
 */
package com.vivo.mobilead.unified.base.messages;

import android.text.TextUtils;
import android.util.SparseArray;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class ErrorMessages {

    private static SparseArray<String> messages = new SparseArray<>();

    public static int parseStatusCode(int code) {
        try {
            // Any failure to parse the joined text lands in the catch and returns the original
            // code, including a result outside the int range. The other parse methods repeat this
            // pattern, each with its own prefix.
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 226) + code);
        } catch (Exception ex) {
            // not a number: keep the code as it is
        }
        return code;
    }
    public static int parseErrorCode(int code) {
        try {
            code = Integer.parseInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244) + code);
        } catch (Exception ex) {
            // not a number: keep the code as it is
        }
        return code;
    }
    public static int parseRetryCode(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 163) + code);
        } catch (Exception ex) {
            // not a number: keep the code as it is
        }
        return code;
    }
    public static int parseTimeoutCode(int code) {
        try {
            code = Integer.parseInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 143) + code);
        } catch (Exception ex) {
            // not a number: keep the code as it is
        }
        return code;
    }
    public static String getMessage(int code) {
        // Lazy fill: the first lookup populates the table. After that its size stays nonzero,
        // because SparseArray.put keeps an entry even when the value is null.
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        // A missing code and a null or empty entry both fall back to the fixed message under key
        // 162.
        if (TextUtils.isEmpty(msg)) {
            return StringDecryptor.decodeAndDecrypt(new byte[]{}, 162);
        }
        return msg;
    }
    public static int parseFailCode(int code) {
        try {
            code = Integer.parseInt(StringDecoder.decode(new byte[]{}, 159) + code);
        } catch (Exception ex) {
            // not a number: keep the code as it is
        }
        return code;
    }
    public static String getMessageOrDefault(int code, String defaultMessage) {
        if (messages.size() == 0) {
            initMessages();
        }
        String msg = messages.get(code);
        // This is the same lookup as getMessage, but the fallback is the caller's string, returned
        // as given even when it is null.
        if (TextUtils.isEmpty(msg)) {
            return defaultMessage;
        }
        return  msg;
    }
    private static void initMessages() {
        // Nine codes are registered: 2, 4, 5, 20001 to 20003 and 20005 to 20007. Any other code,
        // 20004 included, gets the fallback.
        messages.put(2, StringDecoder.decode(new byte[]{}, 237));
        messages.put(4, StringDecoder.decode(new byte[]{}, 239));
        messages.put(5, StringDecryptor.decodeAndDecrypt(new byte[]{}, 208));

        messages.put(20001, StringDecryptor.decodeAndDecrypt(new byte[]{}, 157));
        messages.put(20002, StringDecryptor.decodeAndDecrypt(new byte[]{}, 116));
        messages.put(20003, StringDecoder.decode(new byte[]{}, 22));

        messages.put(20005, StringDecoder.decode(new byte[]{}, 90));
        messages.put(20006, StringDecoder.decode(new byte[]{}, 250));
        messages.put(20007, StringDecoder.decode(new byte[]{}, 135));

    }
}
