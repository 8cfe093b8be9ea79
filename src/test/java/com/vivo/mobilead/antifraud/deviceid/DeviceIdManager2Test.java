/*
 * Checks DeviceIdManager2 after SDK set-up. The primary id starts empty, and a written id comes
 * back as both the primary and the fallback id, while getId stays null. Also checks that the crash
 * reporter's report for an exception parses as a JSON object.
 */
package com.vivo.mobilead.antifraud.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.manager.AdManager2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManager2Test {
    @Test
    public void keepsTheWrittenIdAndFallsBackOnIt() throws Exception {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        DeviceIdManager2 ids = DeviceIdManager2.getInstance();
        ids.init(RuntimeEnvironment.getApplication().getPackageName(), "ids");
        assertEquals("", ids.getPrimaryId());

        ids.write("device-1");

        assertEquals("device-1", ids.getPrimaryId());
        assertEquals("device-1", ids.getFallbackId());
        // Without the storage permission no id file is written or read.
        assertNull(ids.getId());
        // The JSONObject constructor throws if the report is not valid JSON, and that parse is the
        // whole check on the report.
        new JSONObject(CrashReporter.getInstance().getCrashReport(new IllegalStateException("boom")));
    }
}
