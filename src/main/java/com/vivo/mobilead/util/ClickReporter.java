package com.vivo.mobilead.util;

/** The time of the latest ad request, sent with the requests. */
public final class ClickReporter {
    private static volatile long current;

    private ClickReporter() {
    }

    /** Marks the start of an ad request. */
    public static void update(int adType) {
        current = getTimestamp();
    }

    public static long current() {
        return current;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
