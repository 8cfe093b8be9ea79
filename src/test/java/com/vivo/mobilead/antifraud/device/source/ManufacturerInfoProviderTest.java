package com.vivo.mobilead.antifraud.device.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManufacturerInfoProviderTest {
    @Test
    public void aDeviceWithoutTheMakersIdServiceGivesNoIdWithinTheTimeout() {
        // The makers' names are hidden strings, which the stand-in decoder leaves empty, so every
        // manufacturer "contains" the first one and its binder reader is chosen.
        long start = System.currentTimeMillis();
        assertEquals("", new ManufacturerInfoProvider(RuntimeEnvironment.getApplication()).fetchInfo());
        assertEquals("", new ManufacturerInfoProvider().fetchInfo());
        assertTrue(System.currentTimeMillis() - start < 5000);
    }
}
