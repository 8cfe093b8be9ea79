/*
 * Follows PayManager's web-pay flow in order. pay keeps the info and the callback. recordResult
 * notes the page's result code, transaction number and CP order number. finishPay then delivers
 * one OrderResultInfo to the callback and leaves PayManager no longer paying. The product price in
 * the result comes from the VivoPayInfo order amount.
 */
package com.vivo.unionsdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    @Test
    public void theWebPagesResultReachesTheGameWithItsOrderNumbers() {
        // create() only; the activity is not resumed for this flow.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        final List<OrderResultInfo> results = new ArrayList<>();
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("appId").setCpOrderNo("cp-1").setOrderAmount("600").build();
        PayManager.getInstance().pay(activity, info, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                results.add(orderResultInfo);
            }
        });
        PayManager.getInstance().recordResult(0, "trans-1", "cp-1");
        // No looper drain follows, so the callback has already run when finishPay returns.
        PayManager.getInstance().finishPay(activity);

        OrderResultInfo result = results.get(0);
        assertEquals(0, result.getResultCode());
        assertEquals("trans-1", result.getTransNo());
        assertEquals("cp-1", result.getCpOrderNumber());
        // The price is the order amount "600" given to the builder, not a value recorded from the
        // page.
        assertEquals("600", result.getProductPrice());
        assertFalse(PayManager.getInstance().isPaying());
    }
}
