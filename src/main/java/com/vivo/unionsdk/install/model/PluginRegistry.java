package com.vivo.unionsdk.install.model;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The plugins that were installed and checked in this process, by name. */
public class PluginRegistry {
    private static PluginRegistry instance;
    private final Map<String, PluginInfo> plugins = new HashMap<>();

    public static synchronized PluginRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new PluginRegistry();
        }
        return instance;
    }

    public synchronized void register(PluginInfo pluginInfo) {
        plugins.put(pluginInfo.pluginName, pluginInfo);
    }

    public synchronized boolean isInstalled(String pluginName) {
        return plugins.containsKey(pluginName);
    }

    /** The installed plugin of the highest version, or null. */
    public synchronized PluginInfo getPluginInfo() {
        PluginInfo newest = null;
        for (PluginInfo info : plugins.values()) {
            if (info.compareTo(newest) > 0) {
                newest = info;
            }
        }
        return newest;
    }
}
