/*
 * Checks that VLog2.warn writes at WARN level under the caller's tag with the "_V_" prefix, read
 * back through Robolectric's ShadowLog.
 */
package app.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VLog2Test {

    @Test
    public void logsUnderThePrefixedTag() {
        VLog2.warn("Net", "down");
        // The tag "Net" is logged as "_V_Net"; get(0) throws if nothing was logged under it.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("_V_Net").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("down", item.msg);
    }
}
