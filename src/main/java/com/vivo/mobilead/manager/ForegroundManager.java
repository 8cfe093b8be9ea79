/*
 * A volatile flag, false at start, that the resume and pause calls set to true and false; the last
 * call wins, and readers on any thread see it.
 */
package com.vivo.mobilead.manager;

/** Whether the app is in the foreground, as ActivityTracker reports it. */
public class ForegroundManager {
    private static final ForegroundManager INSTANCE = new ForegroundManager();
    private volatile boolean foreground;

    public static ForegroundManager getInstance() {
        return INSTANCE;
    }

    public void onResumed() {
        setForeground(true);
    }

    public void onPaused() {
        setForeground(false);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
