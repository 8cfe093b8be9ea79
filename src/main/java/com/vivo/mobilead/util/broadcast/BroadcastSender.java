package com.vivo.mobilead.util.broadcast;

import android.app.Activity;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.NumberUtils;

// Ties an ad page to the broadcasts about its app: a page listens under the app's package name,
// and once the app is installed the page's activity opens it.
public final class BroadcastSender {
    private BroadcastSender() {
    }

    public static void register(AdModel ad, BroadcastListener listener) {
        if (ad == null || ad.getAdExtra() == null) {
            return;
        }
        String packageName = ad.getAdExtra().getPackageName();
        BroadcastRegistry registry = BroadcastRegistry.getInstance();
        if (!registry.hasListener(packageName, listener)) {
            registry.addListener(packageName, listener);
        }
        registry.startListening(packageName);
    }

    public static void dispatch(BroadcastMessage message, AdModel ad, Activity activity) {
        if (message == null || ad == null || ad.getAdExtra() == null || activity.isFinishing()) {
            return;
        }
        String packageName = ad.getAdExtra().getPackageName();
        if (packageName.equals(message.getData()) && NumberUtils.isAppInstalled(activity, packageName)) {
            NumberUtils.openApp(activity, packageName, ad, null, null, null);
        }
    }
}
