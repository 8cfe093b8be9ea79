package app.component.core.api.provider;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of services: for each service type, its implementations by index. */
public interface FeeInfo {
    HashMap<Class, SparseArray<Object>> O0oo0();
}
