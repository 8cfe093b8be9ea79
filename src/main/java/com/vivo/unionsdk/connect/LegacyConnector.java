package com.vivo.unionsdk.connect;

import android.content.Context;
import android.os.Handler;

/**
 * The connector for a game-service app that is missing or older than the command protocol. Such
 * an app can't be connected, so it reports that at once and the SDK goes on without it.
 */
public class LegacyConnector extends BaseConnector {
    private static final int STATE_UNSUPPORTED = 4;

    public LegacyConnector(Context context, String appKey, int clientType, ConnectListener connectListener) {
        super(context, appKey, clientType, connectListener);
    }

    @Override
    public void initConnection() {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connectListener.onConnectResult(STATE_UNSUPPORTED);
            }
        });
    }
}
