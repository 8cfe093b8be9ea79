package com.vivo.ic.dm;

// Settings that may change while downloads run.
public class GlobalConfigManager {
    private static final GlobalConfigManager instance = new GlobalConfigManager();
    private int concurrentDownloadsAllowed = 1;
    private int running;

    public static GlobalConfigManager getInstance() {
        return instance;
    }

    public synchronized void setConcurrentDownloadsAllowed(int max) {
        concurrentDownloadsAllowed = max;
        notifyAll();
    }

    // Waits for a free download slot; a slot taken is handed back with releaseSlot.
    synchronized void acquireSlot() throws InterruptedException {
        while (running >= concurrentDownloadsAllowed) {
            wait();
        }
        running++;
    }

    synchronized void releaseSlot() {
        running--;
        notifyAll();
    }
}
