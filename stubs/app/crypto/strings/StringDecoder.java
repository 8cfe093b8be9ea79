package app.crypto.strings;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the hidden-string runtime. It decodes nothing: each call returns the bytes as
 * given, read as ISO-8859-1 text, so an empty array gives "". The key is not used.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decrypt(byte[] data, int key) {
        return decode(data, key);
    }

    public static String decodeAndDecrypt(byte[] data, int key) {
        return decode(data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return decode(data, key);
    }
}
