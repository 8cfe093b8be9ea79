package com.vivo.mobilead.antifraud.device.source;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Reads the device identifier that one phone maker's system offers. */
public abstract class IdFetcher {

    /** Reads the identifier; "" when there is none. */
    public abstract String fetchIdentifier();

    /** Reads the identifier on its own thread, giving "" if it takes longer than the timeout. */
    public String fetchIdentifier(long timeoutMillis) {
        FutureTask<String> task = new FutureTask<>(this::fetchIdentifier);
        Thread thread = new Thread(task, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        try {
            String id = task.get(timeoutMillis, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
