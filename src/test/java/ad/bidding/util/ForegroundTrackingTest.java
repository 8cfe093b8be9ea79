/*
 * Tests that, once the application context is set up, activity lifecycle callbacks reach the
 * foreground monitor and the activity state tracker. It also tests that network helpers map a
 * mobile subtype to a network generation. The lifecycle test drives a real activity through
 * Robolectric's controller and idles the main looper after each step before reading any state.
 */
package ad.bidding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.sdk.client.core.runtime.AppContextProvider;
import ad.bidding.sdk.core.common.runtime.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackingTest {

    @Test
    public void theSdkSetUpTracksActivitiesAndForegroundSwitches() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        ForegroundMonitor monitor = ForegroundMonitor.getInstance();
        List<String> events = new ArrayList<>();
        // Each method records its event, and its return value says whether to drop the listener:
        // it stays after the foreground switch and is removed after the background one.
        monitor.addListener(new ForegroundMonitor.ForegroundListener() {
            @Override
            public boolean shouldRemoveOnForeground() {
                events.add("foreground");
                return false;
            }

            @Override
            public boolean shouldRemoveOnBackground() {
                events.add("background");
                return true;
            }
        });

        // create, start and resume run in that order; afterwards the monitor reports foreground
        // and holds this activity as the current one.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start().resume();
        Activity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(monitor.isForeground());
        assertSame(activity, ForegroundMonitor.getCurrentActivity(monitor));
        // The tracker's last entry for the activity has value 3 after resume and 5 after pause and
        // stop.
        assertEquals(3, (int) ActivityStateTracker.getInstance().getLastEntry(activity).getValue());

        controller.pause().stop();
        ShadowLooper.idleMainLooper();
        assertFalse(monitor.isForeground());
        assertEquals(5, (int) ActivityStateTracker.getInstance().getLastEntry(activity).getValue());
        assertEquals(List.of("foreground", "background"), events);
        // Since shouldRemoveOnBackground returned true, the monitor's listener list is empty now.
        assertTrue(ForegroundMonitor.getListeners(monitor).isEmpty());
    }

    @Test
    public void networkUtilsReadsTheNetworkType() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Subtype 13 is TelephonyManager.NETWORK_TYPE_LTE, and subtype 1, set below, is
        // NETWORK_TYPE_GPRS.
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED));
        // The service name is hidden, so the lookup by name finds no manager here.
        assertEquals(AppContextProvider.NetworkType.UNKNOWN, NetworkUtils.getSystemNetworkType());
        // Handing the manager in directly avoids the lookup by name, so the subtype is read: 13
        // maps to 4G and 1 to 2G.
        assertEquals(AppContextProvider.NetworkType.NET_4G, NetworkUtils.getMobileNetworkType(manager));
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 1, true, NetworkInfo.State.CONNECTED));
        assertEquals(AppContextProvider.NetworkType.NET_2G, NetworkUtils.getMobileNetworkType(manager));
    }
}
