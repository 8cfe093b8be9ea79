/*
 * Checks that once the ad SDK is set up, BatteryInfoCollector reads a sticky broadcast and puts
 * its integer extra, here 42, into the map it returns.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vivo.mobilead.manager.AdManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoCollectorTest {
    @Test
    public void readsTheStickyBroadcastOnceTheSdkIsSetUp() {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        // The action and the extras' keys are hidden strings, which the stand-in decoder leaves empty.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("").putExtra("", 42));

        // A sticky broadcast stays stored after it is sent, so the collector can read it later
        // without having listened at the time it was sent.
        assertEquals(Integer.valueOf(42), BatteryInfoCollector.getBatteryInfo().get(""));
    }
}
