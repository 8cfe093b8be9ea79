/*
 * Tests two ways plugin installation refuses its input. ApkInstaller rejects a file that holds
 * plain text instead of a package. PluginLoader.install refuses a PluginInfo at version code 5000
 * and leaves PluginRegistry without plugin info. Both tests use the same plugin.apk path under the
 * app's files directory.
 */
package com.vivo.unionsdk.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vivo.unionsdk.install.model.PluginInfo;
import com.vivo.unionsdk.install.model.PluginRegistry;
import com.vivo.unionsdk.module.plugin.install.model.InstallRequest;
import com.vivo.unionsdk.plugin.PluginLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aDownloadThatIsNoPackageIsRefused() throws Exception {
        File file = new File(context.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Ordinary text, so the file exists but cannot be parsed as a package.
            out.write("not a package".getBytes("UTF-8"));
        }
        InstallRequest request = new InstallRequest();
        request.pluginName = "plugin";
        // 3 is the code installApkFile returns for this refusal.
        assertEquals(3, ApkInstaller.installApkFile(context, file.getPath(), request));
    }

    @Test
    public void aPluginOfAnUncheckedFormatIsNotLoaded() {
        PluginInfo info = new PluginInfo();
        info.pluginName = "plugin";
        info.filePath = new File(context.getFilesDir(), "plugin.apk").getPath();
        info.versionCode = 5000;
        assertFalse(PluginLoader.install(context, info));
        // A failed install must not leave the plugin registered.
        assertNull(PluginRegistry.getInstance(context).getPluginInfo());
    }
}
