package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

// Opens the library's connections, through the given proxy where there is one.
public class ConnectionFactory {
    private static final ConnectionFactory instance = new ConnectionFactory();

    public static ConnectionFactory getInstance() {
        return instance;
    }

    public URLConnection openConnection(URL url, Proxy proxy, int networkType) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
