/*
 * Forwards an event name to the runtime services' eventNotify, between two fixed strings, and
 * returns true once that call completes.
 */
package ad.bidding.util;

import ad.bidding.sdk.core.common.runtime.AppContext;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class EventLogger {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, 215);

    public static boolean logEvent(String eventName, int flag) {
        AppContext.getInstance().getServices().eventNotify(StringDecoder.decode(new byte[]{}, 34), eventName, StringDecryptor.decode(new byte[]{}, 83));
        return true;
    }
}
