/*
 * A process-wide singleton holding PluginInfo records keyed by app id, plus a map from package
 * name to the app id of the main record. init must run before register, because register reads the
 * package name from the stored application context. Records are stored only when the given package
 * is this app's own. Lookups go by key, by open id, or by package through the second map. A token
 * string is kept apart from the records.
 */
package com.vivo.sdkplugin.account;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.strings.StringDecryptor;
import app.crypto.strings.StringDecoder;

public class PluginRegistry {
    private static PluginRegistry instance;
    private Context appContext;

    private PluginRegistry() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PluginRegistry getInstance() {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    /**
     * Returns null when no record has this key.
     */
    public PluginInfo getPlugin(String key) {
        PluginInfo pluginInfo = this.plugins.get(key);
        return pluginInfo;
    }

    // The registered account with this open id, or null.
    public PluginInfo getUserInfo(String openId) {
        synchronized (this.plugins) {
            for (PluginInfo info : this.plugins.values()) {
                if (info != null && TextUtils.equals(openId, info.getOpenId())) {
                    return info;
                }
            }
        }
        return null;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void init(Context context) {
        // Later calls are ignored, so the first context passed wins. The application context is
        // kept rather than the caller's context.
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
    }

    public void register(String packName, PluginInfo appinfo, PluginInfo vatinfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 102));
        sb.append(packName);
        sb.append(StringDecoder.decode(new byte[]{}, 88));
        // init must have been called before this line, or appContext is null here.
        sb.append(appContext.getPackageName());
        LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 8), sb.toString());
        // A registration for any other package is logged and otherwise dropped.
        if (appContext.getPackageName().equals(packName)) {
            synchronized (this.plugins) {
                // A second registration with the same app id replaces the earlier record. If
                // vatinfo shares appinfo's id, it replaces appinfo. Only appinfo's id is mapped to
                // the package.
                this.plugins.put(appinfo.getAppId(), appinfo);
                if (vatinfo != null) {
                    this.plugins.put(vatinfo.getAppId(), vatinfo);
                }
            }
            this.keysByPackage.put(packName, appinfo.getAppId());
        }
    }

    public void unregister(String packName, int sdkType) {
        // Only the package mapping is removed. The records stay in plugins, so getPlugin and
        // getUserInfo still find them.
        this.keysByPackage.remove(packName);
    }

    public PluginInfo getPluginForPackage(String packName) {
        PluginInfo plugininfo = null;
        // Returns null for an empty package name or when no package has been registered.
        if (!TextUtils.isEmpty(packName) && this.keysByPackage.size() > 0) {
            String appId = this.keysByPackage.get(packName);
            if (!TextUtils.isEmpty(appId)) {
                return this.plugins.get(appId);
            }
            return null;
        }
        return plugininfo;
    }

    private HashMap<String, String> keysByPackage = new HashMap();

    private HashMap<String, PluginInfo> plugins = new HashMap();

    private String token;
}
