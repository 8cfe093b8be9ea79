package com.vivo.mobilead.antifraud.report;

/** Holds the server's settings once it sent some; none before. */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile ServerConfig serverConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }
}
