/*
 * Holds one process-wide foreground or background state, fed by ForegroundLifecycleCallbacks once
 * register attaches them to the Application. Each transition first sets state and then queues a
 * pass over the listeners through MainThreadHandler.runOnUiThread. In that pass each listener's
 * return value decides whether it is dropped. addListener and removeListener also go through
 * MainThreadHandler and use postTask while the dispatching flag is set. The static accessors let
 * the callbacks class read and write this monitor's fields, and isForeground asks ProcessUtils
 * when no transition has been seen.
 */
package ad.bidding.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {

    /**
     * The JVM creates INSTANCE when the holder class is first initialized, and class
     * initialization runs once, so the shared monitor and its callbacks are built exactly once.
     */
    public static class SingletonHolder {

        public static final ForegroundMonitor INSTANCE =
                new ForegroundMonitor(new ForegroundLifecycleCallbacks());

        public static ForegroundMonitor get() {
            return INSTANCE;
        }
    }

    /**
     * Returning true drops the listener after the matching notification; returning false keeps it
     * for later transitions.
     */
    public interface ForegroundListener {

        boolean shouldRemoveOnForeground();

        boolean shouldRemoveOnBackground();
    }

    /**
     * Values stored in state; UNKNOWN means no transition has been seen and isForeground has not
     * yet been asked.
     */
    public static class StateConstants {

        public static int BACKGROUND = 0;
        public static int FOREGROUND = 1;
        public static int UNKNOWN = -1;
    }

    /**
     * Set only by register; isForeground passes it to ProcessUtils, so before register that call
     * receives null.
     */
    public Context appContext;
    public final ForegroundLifecycleCallbacks callbacks;

    public volatile Activity currentActivity;
    public volatile boolean dispatching;
    public final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Stays -1 until the first resumed activity with an intent sets it to 0 or 1.
     */
    public volatile int launchSource = -1;
    /**
     * Hash of the tracked started or resumed activity; 0 means no activity is tracked, which the
     * callbacks read as the app not being in the foreground.
     */
    public int startedActivityId;
    public volatile int state = StateConstants.UNKNOWN;

    /**
     * Links the callbacks back to this monitor, because every callback reads its state through the
     * monitor field.
     */
    public ForegroundMonitor(ForegroundLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
        callbacks.monitor = this;
    }

    /**
     * Until this runs no lifecycle events arrive, so state changes only through isForeground.
     */
    public void register(Application application) {
        appContext = application;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void notifyBackground(ForegroundMonitor source) {
        source.dispatchBackground();
    }

    public static ForegroundMonitor getInstance() {
        return SingletonHolder.get();
    }

    public static Activity getCurrentActivity(ForegroundMonitor monitor) {
        return monitor.currentActivity;
    }

    public static int getStartedActivityId(ForegroundMonitor monitor) {
        return monitor.startedActivityId;
    }

    /**
     * Like the other static setters, this returns the value it assigned.
     */
    public static int setLaunchSource(ForegroundMonitor monitor, int launchSource) {
        monitor.launchSource = launchSource;
        return launchSource;
    }

    public static int setStartedActivityId(ForegroundMonitor monitor, int startedActivityId) {
        monitor.startedActivityId = startedActivityId;
        return startedActivityId;
    }

    public static boolean setDispatching(ForegroundMonitor monitor, boolean dispatching) {
        monitor.dispatching = dispatching;
        return dispatching;
    }

    public static Activity setCurrentActivity(ForegroundMonitor monitor, Activity currentActivity) {
        monitor.currentActivity = currentActivity;
        return currentActivity;
    }

    public static List getListeners(ForegroundMonitor monitor) {
        return monitor.listeners;
    }

    public static void notifyForeground(ForegroundMonitor source) {
        source.dispatchForeground();
    }

    public static void recordEvent(ForegroundMonitor monitor, String event, Activity activity) {
        monitor.logEvent(event, activity);
    }

    public static int getLaunchSource(ForegroundMonitor monitor) {
        return monitor.launchSource;
    }

    /**
     * State is set before the pass is queued, so isForeground reports the new state even before
     * any listener has run.
     */
    public final void dispatchForeground() {
        state = StateConstants.FOREGROUND;

        Runnable dispatcher = new Runnable() {

            @Override
            public void run() {
                for (Iterator<ForegroundListener> i = listeners.iterator();
                     i.hasNext(); ) {
                    ForegroundListener listener = i.next();
                    // The flag is true only while a listener runs, so addListener and
                    // removeListener called from inside a listener use postTask instead of
                    // runOnUiThread.
                    dispatching = true;
                    if (listener.shouldRemoveOnForeground()) {
                        // Removing through the iterator is the only structural change ArrayList
                        // allows during iteration without ConcurrentModificationException.
                        i.remove();
                    }
                    dispatching = false;
                }
            }
        };
        MainThreadHandler.runOnUiThread(dispatcher);
    }

    /**
     * When no transition has been seen, the first query asks ProcessUtils and caches the answer;
     * later lifecycle transitions overwrite it.
     */
    public boolean isForeground() {
        if (state == StateConstants.UNKNOWN) {
            state = ProcessUtils.isAppInForegroundCompat(appContext)
                    ? StateConstants.FOREGROUND
                    : StateConstants.BACKGROUND;
        }
        return state == StateConstants.FOREGROUND;
    }

    /**
     * A null listener is ignored, and the contains check keeps an equal listener from being added
     * twice.
     */
    public void addListener(final ForegroundListener listener) {

        if (listener == null) {
            return;
        }
        Runnable addAction = new Runnable() {

            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        };
        if (dispatching) {
            MainThreadHandler.postTask(addAction);
        } else {
            MainThreadHandler.runOnUiThread(addAction);
        }
    }

    public final void logEvent(String event, Activity activity) {
    }

    /**
     * Mirrors dispatchForeground, but sets BACKGROUND and asks each listener
     * shouldRemoveOnBackground.
     */
    public final void dispatchBackground() {
        state = StateConstants.BACKGROUND;

        Runnable dispatcher = new Runnable() {

            @Override
            public void run() {
                for (Iterator<ForegroundListener> i = listeners.iterator();
                     i.hasNext(); ) {
                    ForegroundListener listener = i.next();
                    dispatching = true;
                    if (listener.shouldRemoveOnBackground()) {
                        i.remove();
                    }
                    dispatching = false;
                }
            }
        };
        MainThreadHandler.runOnUiThread(dispatcher);
    }

    /**
     * A null listener is ignored, and removing one that is not in the list leaves the list
     * unchanged.
     */
    public void removeListener(final ForegroundListener listener) {

        if (listener == null) {
            return;
        }
        Runnable removeAction = new Runnable() {

            @Override
            public void run() {
                listeners.remove(listener);
            }
        };
        if (dispatching) {
            MainThreadHandler.postTask(removeAction);
        } else {
            MainThreadHandler.runOnUiThread(removeAction);
        }
    }
}
