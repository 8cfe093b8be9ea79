/*
 * Maps a service interface class to a SparseArray of implementations keyed by int slot. The second
 * static block puts an AnalyticsServiceImpl in slot 0 under LifecycleListener, and the native
 * FeeInfo method returns a map of this same type.
 */
package com.services;

import android.support.util.vrvyLr;
import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.AnalyticsServiceImpl;
import game.sdk.plugin.api.service.FeeInfo;
import game.sdk.plugin.api.service.lifecycle.LifecycleListener;

public final class ServiceRegistry implements FeeInfo {
    static {
        vrvyLr.classes2Init0(172);
    }

    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();
    static {
        SparseArray<Object> analyticsService = new SparseArray<>();
        analyticsService.put(0, new AnalyticsServiceImpl());
        registry.put(LifecycleListener.class, analyticsService);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> O0oo0();
}
