/*
 * Wraps one lazily created Handler on the main Looper so callers can post, delay, cancel or run
 * work on the UI thread. Every method goes through getHandler. runOnUiThread and
 * postAtFrontOfQueue2 run the task inline when the caller is already on the main thread.
 */
package ad.bidding.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public static Handler handler;
    public static final Looper mainLooper = Looper.getMainLooper();

    public static Handler getHandler() {
        if (handler == null) {
            handler = new Handler(mainLooper);
        }
        return handler;
    }

    /**
     * Handler treats a null token as a request to remove every pending callback and message.
     */
    public static final void removeAllCallbacks(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    public static final boolean postDelayedTask(Runnable runnable, long delayTime) {
        return getHandler().postDelayed(runnable, delayTime);
    }


    /**
     * 在主线程执行一个代码块
     */
    public static boolean runOnUiThread(final Runnable action) {
        if (action == null) {
            return false;
        }
        // Main-thread callers get immediate execution. Other threads queue the action behind
        // existing messages, and false means the looper is exiting.
        if (Thread.currentThread() == mainLooper.getThread()) {
            action.run();
            return true;
        }
        return postTask(action);
    }

    public static final void removeTask(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().removeCallbacks(runnable);
    }

    public static final boolean postTask(Runnable runnable) {
        return getHandler().post(runnable);
    }

    /**
     * Off the main thread the runnable goes ahead of every message already queued. On it, the
     * runnable runs at once.
     */
    public static final boolean postAtFrontOfQueue2(Runnable runnable) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        } else {
            return getHandler().postAtFrontOfQueue(runnable);
        }
    }
}
