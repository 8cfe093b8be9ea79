/*
 * Reads ComponentRegistry's private static components map by reflection. It expects exactly one
 * entry, keyed by ComponentType.class, whose SparseArray holds a single LifecycleServiceImpl at
 * key 0.
 */
package com.welnofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

import app.component.core.api.provider.type.ComponentType;
import app.sdk.api.LifecycleServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class ComponentRegistryTest {

    @Test
    public void holdsTheLifecycleServiceUnderItsComponentType() throws Exception {
        Field field = ComponentRegistry.class.getDeclaredField("components");
        // The field is private, so access has to be opened before it can be read.
        field.setAccessible(true);
        // get(null) reads the static field; the cast to the generic map type is unchecked.
        Map<Class, SparseArray<Object>> components = (Map<Class, SparseArray<Object>>) field.get(null);
        assertEquals(1, components.size());
        SparseArray<Object> services = components.get(ComponentType.class);
        assertEquals(1, services.size());
        // SparseArray.get looks up key 0, not position 0.
        assertTrue(services.get(0) instanceof LifecycleServiceImpl);
    }
}
