/*
 * Keeps a static map from a component type class to a SparseArray of instances. At class load it
 * is filled with one LifecycleServiceImpl under key 0 for ComponentType. O0oo0, required by
 * FeeInfo, is native.
 */
package com.welnofen;

import android.support.util.vrvyLr;
import android.util.SparseArray;

import java.util.HashMap;

import app.component.core.api.provider.FeeInfo;
import app.component.core.api.provider.type.ComponentType;
import app.sdk.api.LifecycleServiceImpl;

public final class ComponentRegistry implements FeeInfo {
    private static final HashMap<Class, SparseArray<Object>> components;

    static {
        // Runs first in the static block, before the map is built.
        vrvyLr.classes2Init0(257);
        components = new HashMap<>();
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new LifecycleServiceImpl());
        components.put(ComponentType.class, array);
    }

    @Override
    public native HashMap<Class, SparseArray<Object>> O0oo0();
}
