/*
 * Checks through reflection that the service registry, a static map from interface class to a
 * SparseArray of implementations, holds exactly one entry at start: the analytics service under
 * the lifecycle-listener interface at key 0.
 */
package com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import app.analytics.AnalyticsServiceImpl;
import game.sdk.plugin.api.service.lifecycle.LifecycleListener;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void holdsTheAnalyticsServiceAsTheLifecycleListener() throws Exception {
        // The field is looked up by name, so renaming it breaks this test; get(null) works only
        // because the field is static.
        Field field = ServiceRegistry.class.getDeclaredField("registry");
        field.setAccessible(true);
        Map<Class, SparseArray<Object>> registry = (Map<Class, SparseArray<Object>>) field.get(null);
        assertEquals(1, registry.size());
        SparseArray<Object> services = registry.get(LifecycleListener.class);
        assertEquals(1, services.size());
        assertTrue(services.get(0) instanceof AnalyticsServiceImpl);
    }
}
