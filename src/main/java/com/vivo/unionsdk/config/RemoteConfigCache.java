/*
 * Keeps server-supplied configuration values in local IdStorage and decides when to fetch them
 * again. The single instance needs init before any other call. refresh queues RefreshCallbacks and
 * skips the network when the package is already recorded or the last refresh is recent; otherwise
 * it calls fetchFromServer. Fetched values are merged into the store, the refresh time is saved in
 * ConfigStore, and queued callbacks run on the main thread through notifyCallbacks.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ApiUrls;
import com.vivo.unionsdk.ConfigStore;
import com.vivo.unionsdk.net.DataLoadCallback;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadResponse;
import com.vivo.unionsdk.net.RequestError;
import com.vivo.unionsdk.pay.AccountCookieManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RemoteConfigCache {

    /**
     * Counted in minutes: multiplied by unitMillis, 60 gives 3,600,000 ms between server checks
     * when no interval is stored.
     */
    private static long defaultIntervalSeconds = 60L;

    private static long unitMillis = 60 * 1000L;

    private Context context;
    private IdStorage store;

    private boolean refreshing;
    private List<RefreshCallback> callbacks;
    private Handler handler;

    public interface RefreshCallback {
        void onRefreshed();
    }

    public static class InstanceHolder {
        private static final RemoteConfigCache INSTANCE
                = new RemoteConfigCache();

        public static RemoteConfigCache getHolderInstance() {
            return INSTANCE;
        }
    }

    public static RemoteConfigCache getInstance() {
        return InstanceHolder.getHolderInstance();
    }

    private RemoteConfigCache() {

    }

    /**
     * getConfig and refresh dereference store, callbacks and handler, so this must run first. The
     * Vector gives synchronized add and clear across threads.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        store = new IdStorage(this.context);
        callbacks = new Vector();

        handler = new Handler(Looper.getMainLooper());
    }

    public String getConfig(String key, String defaultValue) {
        return store.get(key, defaultValue);
    }

    /**
     * 检查配置参数，尝试导入本地id，已导入的不需要刷新
     * 检查refresh时间间隔
     */
    public void refresh(String packageName, RefreshCallback refreshCallback) {
        LOG.i(StringDecryptor.decrypt(new byte[]{}, 37),
                StringDecryptor.decrypt(new byte[]{}, 76) + packageName);
        if (null != refreshCallback) {
            callbacks.add(refreshCallback);
        }

        String appIds = store.get(StringDecryptor.decrypt(new byte[]{}, 77), "");

        boolean imported = false;
        // This is a substring test on the stored text, so any stored value containing the package
        // name counts as imported; an empty package name never does.
        if (!TextUtils.isEmpty(packageName) && appIds.contains(packageName)) {
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 209),
                    StringDecryptor.decrypt(new byte[]{}, 115));
            imported = true;
        }

        long lastRefreshTime = ConfigStore.getInstance(context).getLastRefreshTime();
        boolean refreshCheck = false;
        try {
            // The stored interval is parsed as whole minutes; a non-integer value throws, leaves
            // refreshCheck false, and so forces a server fetch.
            long configCheckInterval = Integer.parseInt(
                    store.get(StringDecoder.decode(new byte[]{}, 83),
                            String.valueOf(defaultIntervalSeconds))) * unitMillis;
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 179),
                    StringDecoder.decode(new byte[]{}, 20) + configCheckInterval);
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 86),
                    StringDecoder.decode(new byte[]{}, 230) + lastRefreshTime);
            LOG.i(StringDecryptor.decrypt(new byte[]{}, 254),
                    StringDecoder.decode(new byte[]{}, 60) + System.currentTimeMillis());
            // Example: with 3,600,000 ms and a refresh 10 minutes ago, interval plus last exceeds
            // now and the server is skipped; a lastRefreshTime of 0 with the default interval
            // fails this test, so a first refresh fetches.
            if (configCheckInterval + lastRefreshTime > System.currentTimeMillis()) {
                refreshCheck = true;
            }
        } catch (Exception re) {
            LOG.e(StringDecryptor.decrypt(new byte[]{}, 86),
                    StringDecoder.decode(new byte[]{}, 13) + re);
        }
        // Already imported or still within the check interval: no server request
        if (imported || refreshCheck) {
            notifyCallbacks();
            return;
        }
        // Older data exists, let waiting callers continue while refreshing
        if (0 != lastRefreshTime) {
            // Callers are released early on stale data; callbacks added afterwards wait for the
            // fetch, because notifyCallbacks clears the list after running it.
            notifyCallbacks();
        }
        fetchFromServer(packageName);
    }

    private void notifyCallbacks() {
        // The list is read when the Runnable runs on the main looper, so callbacks added after
        // posting but before it runs are notified too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RefreshCallback rc : callbacks) {
                    rc.onRefreshed();
                }
                callbacks.clear();
            }
        });
    }

    private void fetchFromServer(final String packageName) {
        HashMap<String, String> param = new HashMap<>();
        param.put(StringDecryptor.decrypt(new byte[]{}, 205),
                StringDecoder.decode(new byte[]{}, 231));
        param.put(StringDecryptor.decrypt(new byte[]{}, 114), packageName);
        param.put(StringDecryptor.decrypt(new byte[]{}, 156),
                StringDecryptor.decrypt(new byte[]{}, 152));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IdStorage store = new IdStorage(context);
            String oaid = store.get(StringDecryptor.decrypt(new byte[]{}, 75), "");
            param.put(StringDecoder.decode(new byte[]{}, 254), oaid);
        }
        String account = AccountCookieManager.getInstance(context).getLastAccount();
        param.put(StringDecryptor.decrypt(new byte[]{}, 65), account);

        DataLoader.load(ApiUrls.CONFIG_URL,
                param,
                new DataLoadCallback() {
                    @Override
                    public void onDataLoadFailed(RequestError requestError) {
                        // Waiting callers are still released, and the refresh time is left
                        // unchanged, so the next refresh tries the server again.
                        LOG.i(StringDecryptor.decrypt(new byte[]{}, 229),
                                StringDecoder.decode(new byte[]{}, 176) + requestError.toString());
                        notifyCallbacks();
                        refreshing = false;
                    }

                    @Override
                    public void onDataLoadSucceeded(LoadResponse response) {
                        Map<String, String> data = (Map<String, String>) response.getData();
                        if (null != data) {
                            // Values are stored before callbacks are posted, so a callback that
                            // calls getConfig sees the new data.
                            store.putAll(data);
                        }
                        notifyCallbacks();
                        ConfigStore.getInstance(context).setLastRefreshTime(System.currentTimeMillis());
                        refreshing = false;
                    }
                },
                new ConfigParser(context));
    }
}
