/*
 * Keeps one AppDownloadTask per package name in a concurrent map shared across threads; putting a
 * name again replaces its task. Each method ignores a null name, and get answers null for it.
 */
package com.vivo.mobilead.download;

import java.util.concurrent.ConcurrentHashMap;

/** The app downloads under way, by package name. */
public class DownloadTracker {
    private static final DownloadTracker INSTANCE = new DownloadTracker();
    private final ConcurrentHashMap<String, AppDownloadTask> tasks = new ConcurrentHashMap<>();

    public static DownloadTracker getInstance() {
        return INSTANCE;
    }

    public void put(String packageName, AppDownloadTask task) {
        if (packageName != null) {
            tasks.put(packageName, task);
        }
    }

    public AppDownloadTask get(String packageName) {
        return packageName == null ? null : tasks.get(packageName);
    }

    public void remove(String packageName) {
        if (packageName != null) {
            tasks.remove(packageName);
        }
    }
}
