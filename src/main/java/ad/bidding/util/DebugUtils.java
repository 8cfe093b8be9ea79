/*
 * Gives two debug checks: a switch read from the app registry, and the application's debuggable
 * flag, which is cached after the first read.
 */
package ad.bidding.util;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;

public class DebugUtils {

    public static Boolean debuggable;

    /**
     * True only when the registry value for the decoded key equals 1; 1 is also passed in the
     * call.
     */
    public static boolean applyDebugSetting() {
        return AppContext.getInstance().getRegistry()
                .getValue(StringDecoder.decode(new byte[]{},
                        149), 1
                ) == 1;
    }

    public static boolean isDebuggable() {
        // Null means not computed yet; with no locking, concurrent first calls may each compute it
        // and store the same result.
        if (debuggable == null) {
            try {
                // ApplicationInfo.FLAG_DEBUGGABLE
                debuggable = (AppContext.getInstance().getApplication().
                        getApplicationInfo().flags & 2) != 0;
            } catch (Exception e) {
                // Any failure, for example no application being available yet, caches false for
                // the life of the process.
                debuggable = false;
            }
        }
        return debuggable;
    }
}
