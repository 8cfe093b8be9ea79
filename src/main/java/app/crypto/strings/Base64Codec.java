package app.crypto.strings;

import android.util.Base64;

/** Base64 of the hidden-string texts, read before they are decrypted. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
