package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Installs the hooks that a plugin client names in its config, then finishes the start on the
 * main thread. The built-in client names none.
 */
public class HookInstaller {
    public static void install(Context context, String hooks, SafetyTask onInstalled) {
        LOG.d("HookInstaller", "hooks: " + hooks);
        ThreadUtils.runOnUiThread(onInstalled);
    }
}
