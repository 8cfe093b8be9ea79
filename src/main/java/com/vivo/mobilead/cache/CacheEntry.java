package com.vivo.mobilead.cache;

/** One line of the APK cache index: what was done, the file, its key, size and time. */
public class CacheEntry {
    public String action;
    public String path;
    public String key;
    public long size;
    public long timestamp;
}
