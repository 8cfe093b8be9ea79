/*
 * Tests RemoteConfigCache's refresh path in Robolectric. Each test first sets the shared
 * ConfigStore's last refresh time, so that refresh either goes out to fetch or answers from what
 * is stored. Both cases check that the RefreshCallback is invoked exactly once. The cache is a
 * singleton, and it is initialised with the application context before every test.
 */
package com.vivo.unionsdk.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.ConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCacheTest {
    /**
     * Counts onRefreshed calls; each test expects the count to end at exactly 1.
     */
    private final AtomicInteger refreshed = new AtomicInteger();
    private final RemoteConfigCache.RefreshCallback callback = new RemoteConfigCache.RefreshCallback() {
        @Override
        public void onRefreshed() {
            refreshed.incrementAndGet();
        }
    };

    @Before
    public void setUp() {
        RemoteConfigCache.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFailedFetchStillAnswersTheWaitingCallers() throws Exception {
        // A last refresh time of 0 puts the check interval long past, so refresh has to fetch; the
        // test expects one callback even when that fetch fails.
        ConfigStore.getInstance(RuntimeEnvironment.getApplication()).setLastRefreshTime(0L);
        RemoteConfigCache.getInstance().refresh("com.example.game", callback);
        // Polls up to 100 times at 50 ms each, about 5 seconds in all, and drains the main looper
        // every round in case the answer is posted there.
        for (int i = 0; i < 100 && refreshed.get() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, refreshed.get());
    }

    @Test
    public void withinTheCheckIntervalTheStoredConfigAnswersWithoutAFetch() {
        // A last refresh time of now keeps refresh inside its interval, so one looper drain is
        // enough for the answer.
        ConfigStore.getInstance(RuntimeEnvironment.getApplication()).setLastRefreshTime(System.currentTimeMillis());
        RemoteConfigCache.getInstance().refresh("com.example.game", callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshed.get());
        // A key absent from the stored config yields the default passed in.
        assertEquals("fallback", RemoteConfigCache.getInstance().getConfig("missing", "fallback"));
    }
}
