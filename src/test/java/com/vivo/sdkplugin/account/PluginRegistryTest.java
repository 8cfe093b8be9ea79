/*
 * Tests the account registry and the masker. An account registered with a parent is found by
 * package and by open id, and the parent is found by its app id. The account takes its key, title
 * and description from that parent, and unregistering the package removes it. An account whose ad
 * id equals its own app id keeps its own description. DataMasker.mask leaves the start and the
 * last character visible.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginRegistryTest {
    @Test
    public void registeredAccountIsFoundByPackageAndOpenIdAndResolvesItsParent() {
        Context context = RuntimeEnvironment.getApplication();
        PluginRegistry registry = PluginRegistry.getInstance();
        registry.init(context);

        PluginInfo account = new PluginInfo();
        account.setAppId("1001");
        account.setAdId("2002");
        account.setOpenId("open-7");
        account.setToken("token-7");
        account.setUserName("player");
        account.setTitle("child title");
        account.setDesc("child desc");
        PluginInfo parent = new PluginInfo();
        parent.setAppId("2002");
        parent.setTitle("parent title");
        parent.setDesc("parent desc");
        registry.register(context.getPackageName(), account, parent);
        // Registering the parent under a second package doesn't make it that package's plugin: the
        // lookup below gives null, while getUserInfo still finds it by app id.
        registry.register("com.other.app", parent, null);

        assertSame(account, registry.getPluginForPackage(context.getPackageName()));
        assertNull(registry.getPluginForPackage("com.other.app"));
        // getUserInfo matches the account by open id "open-7" and the parent by app id "2002"; an
        // unknown id gives null.
        assertSame(account, registry.getUserInfo("open-7"));
        assertNull(registry.getUserInfo("open-8"));
        assertSame(parent, registry.getUserInfo("2002"));
        // The key is "2002", the parent's app id and the account's ad id, not the account's own
        // app id "1001".
        assertEquals("2002", account.getKey());
        assertEquals("parent title", account.getDisplayTitle());
        assertEquals("parent desc", account.getDisplayDesc());

        // After unregistering with 0 as the second argument, the package lookup gives null.
        registry.unregister(context.getPackageName(), 0);
        assertNull(registry.getPluginForPackage(context.getPackageName()));
    }

    @Test
    public void accountThatIsItsOwnParentKeepsItsDescription() {
        Context context = RuntimeEnvironment.getApplication();
        PluginRegistry.getInstance().init(context);
        PluginInfo account = new PluginInfo();
        account.setAppId("3003");
        // The ad id equals the app id, and no separate parent is registered.
        account.setAdId("3003");
        account.setDesc("own desc");
        PluginRegistry.getInstance().register(context.getPackageName(), account, null);
        assertEquals("own desc", account.getDisplayDesc());
    }

    @Test
    public void maskKeepsTheHeadAndTheLastCharacter() {
        // Empty input comes back empty.
        assertEquals("", DataMasker.mask(""));
        // For the 10-character "playername", the head "play" and the final "e" stay, and the
        // middle run "rnam" doesn't appear.
        String masked = DataMasker.mask("playername");
        assertTrue(masked.startsWith("play"));
        assertTrue(masked.endsWith("e"));
        assertTrue(!masked.contains("rnam"));
    }
}
