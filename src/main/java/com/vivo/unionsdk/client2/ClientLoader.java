/*
 * Picks the SDK client for a caller, either one built from a dynamically installed plugin or the
 * integrated one, and hands it to a single callback. startLoad stores the callback, schedules a
 * 5-second timeout on the UI thread and runs loadClient on a worker thread. Whichever path first
 * takes the callback through getAndSet(null) delivers its client, so one startLoad call reaches
 * the callback at most once. loadClient reads remote config to decide whether to try the plugin,
 * and falls back to createDefaultClient when the plugin yields no client. Both client factories
 * also overwrite the shared client field with a degrade client, and getClient returns that field.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.config.RemoteConfigCache;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.install.model.PluginInfo;
import com.vivo.unionsdk.install.model.PluginRegistry;
import com.vivo.unionsdk.module.plugin.install.PluginInstaller;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicReference;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

/**
 * 加载内外部SDK客户端
 */
public class ClientLoader {
    /**
     * Called either by the timeout task with code 3 or by loadClient with the source it computed,
     * whichever takes the pending callback first.
     */
    public interface ClientCallback {
        /**
         * @param client: 内部SDK客户端
         * @param from:
         *        0, 动态加载成功
         *        1, 未进行动态加载, 使用集成的SDK
         *        2, 动态加载失败, 降级到集成的SDK
         *        3, 动态加载超时, 使用集成的SDK
         */
        void onClientReady(ISdkClient client, int from);
    }

    /**
     * Holds the degrade client from the most recent createDefaultClient or createPluginClient run,
     * not the client passed to the callback; it stays null until one of them runs.
     */
    private ISdkClient client;
    /**
     * Pending callback; because both paths read it with getAndSet(null), the slower path sees null
     * and delivers nothing.
     */
    private final AtomicReference<ClientCallback> callback = new AtomicReference<>();

    /**
     * Any Throwable from plugin install, class loading or instantiation is reported as non-fatal
     * and replaced by the integrated client. A null from a failed install is returned as null, and
     * loadClient handles that case.
     */
    private ISdkClient createClientSafely(Context context, PluginInfo pluginInfo, int mode) {
        ISdkClient c;
        try {
            c = createPluginClient(context, pluginInfo, mode);
        } catch (Throwable e) {
            // 动态加载失败，则降级到集成的SDK。
            CrashReporter.getInstance().report(e, false);
            c = createDefaultClient(context, mode);
        }
        return c;
    }

    /**
     * A second call replaces any callback still pending from an earlier call.
     */
    public void startLoad(final Context context, ClientCallback callback, final int mode) {
        this.callback.set(callback);

        // 加载超时，直接返回集成的SDK
        final SafetyTask loadTimeout = new SafetyTask() {
            @Override
            public void doTask() {
                ClientCallback timedOut = ClientLoader.this.callback.getAndSet(null);
                if (timedOut != null) {
                    timedOut.onClientReady(createDefaultClient(context, mode), 3);
                }
            }
        };
        // 如果超过5秒，插件还没有加载，直接返回
        ThreadUtils.runOnUiThread(5000L, loadTimeout);

        // 动态加载SDK
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, mode);
                // The timeout is removed only after loadClient returns, so if loading took over
                // 5000 ms the timeout has already sent code 3 and loadClient finds no callback.
                ThreadUtils.removeFromUiThread(loadTimeout);
            }
        });
    }

    /**
     * Uses the locally bundled ClientPolicyImpl rather than a class loaded from the plugin.
     */
    private ISdkClient createDefaultClient(Context context, int mode) {
        IClientPolicy policy = new ClientPolicyImpl();
        client = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> actInfos = SdkClientManager.getInstance().collectActivityInfos(context);
        return policy.createClient(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xe7), actInfos, mode);
    }

    private ISdkClient createPluginClient(Context context, PluginInfo info, int mode)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A failed install gives null instead of an exception, which loadClient reports as source
        // 2.
        if (!PluginLoader.install(context, info)) {
            return null;
        }

        ClassLoader loader = PluginLoader.createClassLoader(context, info);
        // The policy class is loaded through the plugin's class loader with initialize=false, so
        // its static initializers run only at newInstance. A missing class, no accessible no-arg
        // constructor, or a class that is not an IClientPolicy all throw, and createClientSafely
        // catches them.
        Class<?> clazz = Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x42), false, loader);
        IClientPolicy policy = (IClientPolicy) clazz.newInstance();
        client = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> actInfos = SdkClientManager.getInstance().collectActivityInfos(context);
        return policy.createClient(context, StringDecoder.decode(new byte[]{}, 0x90), actInfos, mode);
    }

    public ISdkClient getClient() {
        return this.client;
    }

    private void loadClient(Context context, int mode) {
        String from = RemoteConfigCache.getInstance().getConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x60), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x4a));
        // Stays 1, meaning no dynamic load, unless a plugin was found and tried.
        int source = 1;
        ISdkClient client = null;

        boolean bUseDynamic = TextUtils.equals(from, StringDecoder.decode(new byte[]{-81,}, 0x9e));

        // Minimum API level for dynamic loading, with M (23) as both the config default and the
        // parse fallback; for example, a config value of 26 on an API 24 device skips the plugin.
        int minVersion = Helpers.stringToInt(RemoteConfigCache.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 0x24), String.valueOf(Build.VERSION_CODES.M)), Build.VERSION_CODES.M);

        if (Helpers.isThirdApp() && bUseDynamic && Build.VERSION.SDK_INT >= minVersion) {
            // checkAndInstall runs only when isVivoMobile is false.
            if (!Helpers.isVivoMobile()) {
                PluginInstaller.checkAndInstall(context);
            }

            PluginRegistry registry = PluginRegistry.getInstance(context);
            PluginInfo pluginInfo = registry.getPluginInfo();
            // With no registered plugin, source stays 1 and nothing is reported.
            if (pluginInfo != null) {
                String log = StringDecoder.decode(new byte[]{}, 0x7c) + pluginInfo.name;
                LOG.d(StringDecoder.decode(new byte[]{}, 0xfc), log);

                // 创建客户端失败时，进行降级，不影响业务
                client = createClientSafely(context, pluginInfo, mode);
                // A client from createClientSafely's exception fallback is non-null here and so
                // also counts as 0.
                source = client != null ? 0 : 2;

                // 上报动态加载结果
                StabilityReporter.report(context, source, pluginInfo.name, 1);
            }
        }

        // 如果动态加载失败或未进行，则使用集成的SDK
        if (client == null) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x50), StringDecoder.decode(new byte[]{}, 0x28));
            // Covers both cases: dynamic loading was skipped, or the plugin path returned null.
            client = createDefaultClient(context, mode);
        }

        // If the timeout already fired, ready is null and this client is dropped.
        ClientCallback ready = this.callback.getAndSet(null);
        if (ready != null) {
            ready.onClientReady(client, source);
        }
    }
}
