package com.vivo.mobilead.util.image;

import com.vivo.mobilead.util.thread.SafeRunnable;

/** Forgets a finished load, so that the next load of its URL starts afresh. */
public class CleanupRunnable extends SafeRunnable {
    private final LoadRunnable load;

    public CleanupRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        ImageLoader.getTasks().remove(load.url);
    }
}
