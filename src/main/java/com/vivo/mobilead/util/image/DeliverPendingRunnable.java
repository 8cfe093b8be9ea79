package com.vivo.mobilead.util.image;

import com.vivo.mobilead.util.TaskExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

/** Joins a listener to the load of its URL that is already running, or loads again if it ended. */
public class DeliverPendingRunnable extends SafeRunnable {
    private final LoadRunnable load;

    public DeliverPendingRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        ImageLoadTask task = (ImageLoadTask) ImageLoader.getTasks().get(load.url);
        if (task != null) {
            task.addListener(load.listener);
        } else {
            TaskExecutor.execute(load);
        }
    }
}
