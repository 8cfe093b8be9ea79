/*
 * Verifies that DeviceParamsBuilder creates its unique id on the first request, stores it as
 * ConfigStore's uuid, and returns the same id again through a second getInstance call.
 */
package com.vivo.unionsdk.devinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.vivo.unionsdk.ConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsBuilderTest {
    @Test
    public void theDeviceIdIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DeviceParamsBuilder.getInstance(context).getUniqueId();
        assertNotNull(id);
        assertEquals(id, ConfigStore.getInstance(context).getUuid());
        // The second call returns the stored id rather than making a new one.
        assertEquals(id, DeviceParamsBuilder.getInstance(context).getUniqueId());
    }
}
