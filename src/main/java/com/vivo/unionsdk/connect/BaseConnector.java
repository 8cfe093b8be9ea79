package com.vivo.unionsdk.connect;

import android.content.Context;

import com.vivo.unionsdk.utils.Helpers;

/** A connection to the game-service app; it tells its listener how the connection went (0 is connected). */
public abstract class BaseConnector {
    public interface ConnectListener {
        void onConnectResult(int state);
    }

    protected final Context context;
    protected final String appKey;
    protected int clientType;
    protected final String appVersion;
    protected final ConnectListener connectListener;

    public BaseConnector(Context context, String appKey, int clientType, ConnectListener connectListener) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.clientType = clientType;
        this.appVersion = Helpers.formatPackageVersion(this.context);
        this.connectListener = connectListener;
    }

    public abstract void initConnection();

    /** Gives up the connection when another connector replaces this one; a connector that holds none has nothing to give up. */
    public void stop() {
    }
}
