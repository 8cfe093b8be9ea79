package com.vivo.unionsdk.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Tells a call that repeats the same call within a short time. */
public class DoubleCallInterceptor {
    private static final long INTERVAL_MILLIS = 500L;
    private static final Map<String, Long> lastCalls = new HashMap<>();

    public static synchronized boolean intercept(String call) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastCalls.put(call, now);
        return last != null && now - last < INTERVAL_MILLIS;
    }
}
