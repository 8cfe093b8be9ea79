/*
 * Builds MD5 hex keys from text, and request ids from a random UUID with its hyphens removed.
 */
package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** Keys for cached files, and request ids. */
public final class HashUtils {
    private HashUtils() {
    }

    /** The MD5 of the text, in lower-case hex. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" keeps leading zeros, so the 16 digest bytes always give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The fallback is the decimal hashCode, which may be negative and is shorter than a
            // hex key.
            return String.valueOf(text.hashCode());
        }
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
