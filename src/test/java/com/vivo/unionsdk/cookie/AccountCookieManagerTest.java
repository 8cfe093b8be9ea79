/*
 * Checks the save and sync paths of AccountCookieManager. A saved cookie goes into the
 * "unionsdk_cookies" shared preferences under the account's app id, is not held in plain text, and
 * makes that account the last account. Saving with no app id, or with an empty cookie, returns
 * false.
 */
package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vivo.sdkplugin.account.PluginInfo;
import com.vivo.unionsdk.pay.AccountCookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AccountCookieManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anAccountsCookiesAreKeptEncryptedAndTheLastAccountIsSynced() {
        AccountCookieManager manager = AccountCookieManager.getInstance(context);
        PluginInfo account = new PluginInfo();
        account.setAppId("account-1");
        assertTrue(manager.saveCookie(account, "token=secret"));
        assertEquals("account-1", manager.getLastAccount());
        // Reads the raw preference value the manager wrote, keyed by the app id.
        String stored = context.getSharedPreferences("unionsdk_cookies", Context.MODE_PRIVATE).getString("account-1", "");
        // The stored value must be nonempty and must not contain the plaintext, so this fails both
        // for a write that stored nothing and for one that kept the cookie readable.
        assertFalse(stored.isEmpty() || stored.contains("secret"));

        final AtomicInteger completed = new AtomicInteger();
        manager.syncCookies(new AccountCookieManager.SyncCallback() {
            @Override
            public void onComplete() {
                completed.incrementAndGet();
            }
        });
        // Checked right after the call with no looper drain, so syncCookies has to call onComplete
        // synchronously and exactly once.
        assertEquals(1, completed.get());
    }

    @Test
    public void anAccountWithoutKeyOrCookiesIsNotSaved() {
        AccountCookieManager manager = AccountCookieManager.getInstance(context);
        // A PluginInfo with no app id gives the manager no preference key, so nothing is saved.
        assertFalse(manager.saveCookie(new PluginInfo(), "token=secret"));
        PluginInfo account = new PluginInfo();
        account.setAppId("account-2");
        assertFalse(manager.saveCookie(account, ""));
    }
}
