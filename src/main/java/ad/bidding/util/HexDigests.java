/*
 * Turns bytes, files and strings into hex digest text. byteToHex maps each byte to two entries of
 * a sixteen-entry lookup table, and bytesToHex joins these across an array. fileDigest and
 * stringDigest run a MessageDigest over their input and pass the result through bytesToHex. The
 * file path returns an empty string rather than throwing on ordinary failures.
 */
package ad.bidding.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class HexDigests {
    /**
     * Lookup table indexed by nibble value 0 to 15; byteToHex reads the high and low halves of a
     * byte from it, so it must keep exactly sixteen entries.
     */
    public static final String[] NIBBLE_STRINGS = new String[]{
            StringDecoder.decode(new byte[]{}, 222),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 107),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 56),
            StringDecoder.decode(new byte[]{}, 242),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 189),
            StringDecoder.decode(new byte[]{}, 160),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 85),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 147),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 48),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 27),
            StringDecoder.decode(new byte[]{}, 41),
            StringDecoder.decode(new byte[]{}, 92),
            StringDecoder.decode(new byte[]{}, 233),
            StringDecoder.decode(new byte[]{}, 76),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 53),
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 90)
    };

    public static String byteToHex(byte bte) {
        int cn = bte;
        // Java bytes are signed, so negative values are shifted into 0..255; for example byte -1
        // becomes 255, giving table indices 15 and 15.
        if (cn < 0) {
            cn += 256;
        }
        // Division by 16 gives the high nibble and the remainder gives the low one, so the high
        // half comes first in the output.
        return NIBBLE_STRINGS[cn / 16] + NIBBLE_STRINGS[cn % 16];
    }

    public static String fileDigest(File file) {
        FileInputStream in = null;
        // A null or missing file skips straight to the empty-string return at the end.
        if (file != null && file.exists()) {
            try {
                MessageDigest digest = MessageDigest.getInstance(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 163));
                in = new FileInputStream(file);
                // The file is read in 16 KB chunks, so large files are never held in memory at
                // once.
                byte[] data = new byte[16384];
                while (true) {
                    int len = in.read(data);
                    // read returns -1 at end of stream; the check also stops on 0.
                    if (len <= 0) {
                        break;
                    }
                    digest.update(data, 0, len);
                }
                String hexDigest = bytesToHex(digest.digest());
                try {
                    in.close();
                } catch (Exception e) {
                }
                return hexDigest;
            } catch (Exception e2) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e3) {
                    }
                }
                return "";
            } catch (Throwable th) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
        return "";
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String stringDigest(String value) {
        String digestValue = null;
        try {
            // A null value makes this constructor throw; the exception is swallowed and null is
            // returned.
            digestValue = new String(value);
            digestValue = bytesToHex(MessageDigest.getInstance(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 180))
                    .digest(digestValue.getBytes(
                            StringDecoder.decode(new byte[]{}, 164))));
        } catch (Exception e) {
        }
        return digestValue;
    }
}
