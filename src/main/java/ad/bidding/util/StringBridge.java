package ad.bidding.util;

import app.lookup.StringLookup;

/** Looks strings up in the packer's native library, turning its failures into one exception. */
public class StringBridge {

    public static class LookupException extends Exception {
        public LookupException(Throwable cause) {
            super(cause);
        }
    }

    public static String callNative(String key) throws LookupException {
        try {
            return StringLookup.lookup(key);
        } catch (Throwable th) {
            throw new LookupException(th);
        }
    }
}
