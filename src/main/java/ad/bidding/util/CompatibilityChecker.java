/*
 * Reports true only when a class named by the decoded string can be loaded and the device runs API
 * level 14 or higher.
 */
package ad.bidding.util;

import android.os.Build;

import app.crypto.strings.StringDecoder;

public class CompatibilityChecker {

    public static boolean isCompatible() {
        boolean compatible = false;
        // Only ClassNotFoundException is caught; other errors thrown by Class.forName, such as
        // linkage errors, reach the caller.
        try {
            Class.forName(
                    StringDecoder.decode(new byte[]{},
                    157));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                compatible = true;
            }
        } catch (ClassNotFoundException ignore) {
        }
        return compatible;
    }
}
