/*
 * Asks InstallChecker whether the server offers a plugin. When a request comes back while the
 * device is on Wi-Fi, it is handed to ApkInstaller to download and install. Calling install
 * directly skips both the server check and the Wi-Fi test.
 */
package com.vivo.unionsdk.module.plugin.install;

import android.content.Context;

import com.vivo.unionsdk.module.plugin.install.model.InstallRequest;
import com.vivo.unionsdk.install.ApkInstaller;
import com.vivo.unionsdk.module.plugin.install.task.InstallChecker;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class PluginInstaller {

    public static void install(Context applicationContext, InstallRequest request) {
        doInstall(applicationContext, request);
    }

    private static void doInstall(Context context, InstallRequest request) {
        ApkInstaller.downloadAndInstall(context, request);
    }

    // Installs an offered plugin only while on Wi-Fi.
    public static void checkAndInstall(final Context context) {
        InstallChecker.check(context, new InstallChecker.InstallCallback() {
            @Override
            public void onInstallRequest(InstallRequest request) {
                // A null request is only logged, and nothing is installed.
                if (request == null) {
                    LOG.d(StringDecryptor.decodeAndDecrypt(new byte[] {}, 23), StringDecryptor.decodeAndDecrypt(new byte[] {}, 174));
                } else {
                    String msg = StringDecoder.decode(new byte[]{}, 222) + request.pluginName;
                    LOG.d(StringDecoder.decode(new byte[]{}, 102), msg);
                    // Off Wi-Fi the offer is dropped. Nothing here keeps the request or retries it
                    // later.
                    if (NetworkUnit.isWifiConnected(context)) {
                        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[] {}, 254), StringDecryptor.decodeAndDecrypt(new byte[] {}, 79));
                        PluginInstaller.install(context, request);
                    }

                }
            }
        });
    }

}
