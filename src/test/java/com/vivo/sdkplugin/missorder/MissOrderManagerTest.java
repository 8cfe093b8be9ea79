/*
 * Tests the missed-order manager against AbleService. Sending complete orders and querying produce
 * service commands. A JSON array of orders reaches the game's handler as transaction numbers, and
 * hasAnyTransNo checks a list of numbers against the dispatched orders.
 */
package com.vivo.sdkplugin.missorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.sdkplugin.AbleService;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissOrderManagerTest {
    @Test
    public void sendsAndQueriesOrdersAndHandsMissOrdersToTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        AbleService service = new AbleService();
        service.connect(app);
        final List<String> missed = new ArrayList<>();
        MissOrderManager manager = new MissOrderManager(app, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orders) {
                for (OrderResultInfo order : orders) {
                    missed.add(order.getTransNo());
                }
            }
        });

        // Cleared after connect, so only the manager's commands are compared.
        service.commands.clear();
        // These three calls produce only the two commands 10019 then 10006.
        manager.sendCompleteOrders(Collections.<String>emptyList());
        manager.sendCompleteOrders(List.of("T1", "", "T2"));
        manager.queryOrders();
        AbleService.idle();
        assertEquals(List.of(10019, 10006), service.commands);

        // The order fields' names are hidden and decode to "", so each field reads the same value.
        manager.dispatchMissOrders("[{\"\":\"T3\"},{\"\":\"T4\"}]");
        // The handler sees T3 and then T4, in array order.
        assertEquals(List.of("T3", "T4"), missed);
        // After dispatch, a list containing T4 matches, and T9 alone doesn't.
        assertTrue(manager.hasAnyTransNo(List.of("T9", "T4")));
        assertFalse(manager.hasAnyTransNo(List.of("T9")));
        // This class has no teardown, so the test restores the manufacturer itself.
        AbleService.disconnect();
    }
}
