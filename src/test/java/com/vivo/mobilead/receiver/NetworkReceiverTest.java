/*
 * Asks the shadow application which receivers would get a CONNECTIVITY_ACTION intent, proving the
 * manifest registers NetworkReceiver for connectivity changes.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    @Test
    public void theManifestHandsConnectivityChangesToIt() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // anyMatch lets other receivers share the same action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).stream()
                .anyMatch(receiver -> receiver instanceof NetworkReceiver));
    }
}
