/*
 * Tests how SdkClientManager starts a client. initWithConfig throws when its interface check
 * fails. The proxy client queues calls until a client has loaded. The built-in client answers the
 * queued vibrate query with 1. When the game-service app is absent, the degrade client answers a
 * later query with 3.
 */
package com.vivo.unionsdk.client2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.pay.UnionSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkClientManagerTest {
    private final List<Integer> statuses = new ArrayList<>();
    private final VibrateStatusCallback callback = new VibrateStatusCallback() {
        @Override
        public void onReceivedVibrateStatus(int status) {
            statuses.add(status);
        }
    };

    /**
     * Waits up to about 5 seconds (100 × 50 ms) for at least count statuses, idling the main
     * looper each round so that posted callbacks run.
     */
    private void awaitStatuses(int count) throws InterruptedException {
        for (int i = 0; i < 100 && statuses.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theStartStopsWhenTheClientInterfacesDontMatchTheirHiddenNames() {
        // The names that the interfaces are checked against are hidden strings, which decode to "".
        assertThrows(RuntimeException.class, () -> SdkClientManager.getInstance()
                .initWithConfig(RuntimeEnvironment.getApplication(), "appId", new VivoConfigInfo()));
    }

    @Test
    public void theProxyQueuesCallsForTheLoadedClientAndTheFallbackTakesOverWithoutTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkClientManager manager = SdkClientManager.getInstance();
        UnionSdkManager.getInstance().clearContext();
        // The context was cleared first, so this query is only queued and statuses stays empty.
        manager.getProxyClient().queryVibrateStatus(callback);
        assertEquals(List.of(), statuses);

        // What initWithConfig does after its interface check.
        RemoteConfigCache.getInstance().init(app);
        VivoConfigInfo info = new VivoConfigInfo();
        info.setAppType(1);
        ClientLoader loader = new ClientLoader();
        // The app type from info is passed to startLoad directly and also inside info.
        loader.startLoad(app, new ClientLoadCallback(manager, loader, new StabilityReporter.InitTiming(),
                System.currentTimeMillis(), app, "appId", info), info.getAppType());

        // The built-in client takes the queued call; the service isn't connected yet (1).
        awaitStatuses(1);
        assertEquals(List.of(1), statuses);

        // Without the game-service app the degrade client takes over, and it has no vibrator (3).
        manager.getProxyClient().queryVibrateStatus(callback);
        // Waits for a second status, since the first one stays in the list.
        awaitStatuses(2);
        assertEquals(List.of(1, 3), statuses);
    }
}
