/*
 * Hands each incoming message to a Handler.Callback held only by a weak reference. The handler
 * therefore does not keep the callback alive.
 */
package ad.bidding.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback, Looper looper) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Handler's default handleMessage is empty, so this call changes nothing unless a subclass
        // overrides it.
        super.handleMessage(msg);
        Callback callback = this.callbackRef.get();
        // Once the callback has been garbage-collected, messages are dropped silently instead of
        // failing.
        if (callback != null && msg != null) {
            callback.handleMessage(msg);
        }
    }
}
