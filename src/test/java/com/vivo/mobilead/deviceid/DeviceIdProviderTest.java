/*
 * Checks DeviceIdProvider on a Robolectric device with no identifier service. After setContext and
 * loadIds, both ids stay null and getDeviceType answers 2, which the test name calls unknown.
 */
package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
    @Test
    public void withoutAnIdentifierServiceThereIsNoIdAndTheDeviceTypeIsUnknown() {
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        provider.setContext(RuntimeEnvironment.getApplication());
        provider.loadIds(RuntimeEnvironment.getApplication());

        assertNull(provider.getOaid());
        assertNull(provider.getVaid());
        assertEquals(2, provider.getDeviceType());
    }
}
