/*
 * Hashes the default-charset bytes of a string with a MessageDigest whose algorithm name is
 * decoded at run time, and returns the digest as lowercase hex with two characters per digest
 * byte.
 */
package com.vivo.mobilead.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.strings.StringDecoder;

public class DigestUtils {
    public static final String digestHex(String str) throws NoSuchAlgorithmException {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = str.getBytes();
            byte[] encoded = {-113, -53, -2};
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(encoded, 194));
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            int length = digest.length;
            char[] hex = new char[length * 2];
            int i = 0;
            int pos = 0;
            // Each byte fills two slots, the high nibble at pos and the low nibble at pos + 1, so
            // pos advances by two per byte; byte 0x3C writes '3' then 'C', which becomes "3c"
            // after the final lowercasing.
            while (i < length) {
                byte b = digest[i];
                int next = pos + 1;
                hex[pos] = hexDigits[(b >>> 4) & 15];
                pos = next + 1;
                hex[next] = hexDigits[b & 15];
                i++;
            }
            return new String(hex).toLowerCase();
        } catch (Exception e) {
            throw e;
        }
    }
}
