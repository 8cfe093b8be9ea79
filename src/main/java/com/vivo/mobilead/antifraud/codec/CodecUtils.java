/*
 * Static string helpers for the antifraud codec: a nonce built from the clock and a random number,
 * a reversible scheme that bit-inverts the bytes of a string and writes them as hex, and null or
 * blank checks. decodeString reverses the scheme. It parses two hex characters per byte and
 * inverts each byte again, since inverting twice restores the original.
 */
package com.vivo.mobilead.antifraud.codec;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import app.crypto.strings.StringDecryptor;

public final class CodecUtils {

    public static String generateNonce() {
        // The format pattern comes from StringDecryptor. Its two arguments are the current epoch
        // milliseconds and a random int from 0 to 99999 inclusive.
        return String.format(Locale.CHINA, StringDecryptor.decodeAndDecrypt(new byte[]{}, 106),
                System.currentTimeMillis(), new Random().nextInt(100000));
    }

    private static String toHex(byte[] bArray) {
        StringBuilder sb = new StringBuilder(bArray.length << 1);
        for (byte b : bArray) {

            int bi = b;
            if (bi < 0) {
                // Java bytes are signed, so adding 0x100 maps -128..-1 to 128..255. For example,
                // byte -1 becomes 255 and is written "ff".
                bi += 0x100;
            }
            String hex = Integer.toString(bi, 0x10);
            // A value below 0x10 gives a single hex digit, such as 10 giving "a", so a fixed
            // string from StringDecryptor is appended before it.
            if (bi < 0x10) {
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    private static byte[] invertBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            // Bitwise NOT of each byte turns 0x41 into 0xBE, and applying it twice gives back the
            // input.
            result[i] = (byte) ~bytes[i];
        }
        return result;
    }

    // Hex string of the bit-inverted bytes of the input
    private static String encodeString(String text) {
        // getBytes uses the platform default charset, and decodeString builds its result with the
        // same default.
        byte[] inverted = invertBytes(text.getBytes());
        StringBuilder sb = new StringBuilder(inverted.length << 1);
        for (byte b : inverted) {
            int bi = b;
            if (bi < 0) {
                bi += 0x100;
            }
            if (bi < 0x10) {
                sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2));
            }
            sb.append(Integer.toString(bi, 0x10));
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = hex.getBytes();
        byte[] result = new byte[bytes.length / 2];
        // Each step reads the two characters at i, so an odd-length input throws at the last
        // position. A pair like "ff" parses to 255, and the cast stores it as byte -1.
        for (int i = 0; i < bytes.length; i += 2) {
            String twoChars = new String(bytes, i, 2);
            byte value = (byte) Integer.parseInt(twoChars, 16);
            result[i / 2] = value;
        }
        return result;
    }

    public static String decodeString(String encodedString) {
        return new String(invertBytes(hexToBytes(encodedString)));
    }

    private static String randomLetters(int length) {
        char[] chars = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; ++i) {
            // 97 is 'a', so nextInt(26) + 97 yields the lowercase ASCII letters 'a' through 'z'.
            chars[i] = (char) (random.nextInt(26) + 97);
        }
        return new String(chars);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    private static boolean isBlank(String value) {
        return isNullOrEmpty(trimOrNull(value));
    }

    private static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean isEqual(String a, String b) {
        // TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
        return TextUtils.equals(a, b);
    }

    private static String trimOrNull(String value) {
        return value == null ? null : value.trim();
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
