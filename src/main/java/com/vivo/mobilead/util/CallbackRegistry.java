package com.vivo.mobilead.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The callbacks of the shown ads, by their report id; a closed ad's callback is removed. */
public final class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private final Map<String, Object> callbacks = new ConcurrentHashMap<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void remove(String reportId) {
        if (reportId != null) {
            callbacks.remove(reportId);
        }
    }
}
