/*
 * Checks that DeviceIdManager.parseResponse rejects an empty answer and accepts one carrying a
 * nested id. The accepted id is passed to the registered server-id callback, stored as
 * DeviceIdManager2's primary id, and returned from getDeviceId.
 */
package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.AdManager2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {
    @Test
    public void keepsTheIdThatTheServerAnswersAndHandsItOn() throws Exception {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        // DeviceIdManager2 is set up first because the accepted id is read back from it
        // afterwards.
        DeviceIdManager2.getInstance().init(RuntimeEnvironment.getApplication().getPackageName(), "ids");
        // An AtomicReference gives the anonymous callback a holder it can write to, since a
        // captured local must be effectively final.
        AtomicReference<String> told = new AtomicReference<>();
        VivoAntiFraud.setServerIdCallback(new VivoAntiFraud.IDeviceIdCallback() {
            @Override
            public void onSuccess(String id) {
                told.set(id);
            }

            @Override
            public void onError(int errorType) {
            }
        });
        DeviceIdManager manager = DeviceIdManager.getInstance();
        assertFalse(manager.parseResponse(new JSONObject()));

        // The answer's keys are hidden strings, which the stand-in decoder leaves empty.
        assertTrue(manager.parseResponse(new JSONObject().put("", new JSONObject().put("", "device-2"))));

        // Read right after parseResponse returns with no waiting, so the callback must have been
        // called within that call.
        assertEquals("device-2", told.get());
        assertEquals("device-2", DeviceIdManager2.getInstance().getPrimaryId());
        assertEquals("device-2", manager.getDeviceId());
    }
}
