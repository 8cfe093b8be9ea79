/*
 * Receives the loaded SDK client from ClientLoader, stores it in SdkClientManager, and closes the
 * load part of the startup timing before passing initialization to the UI thread. The constructor
 * captures what initWithConfig knew when loading began. The callback can then fill in the shared
 * InitTiming, report it, and build an InitFinishCallback that times the rest of initialization.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import app.crypto.strings.StringDecoder;

public class ClientLoadCallback implements ClientLoader.ClientCallback {
    public final SdkClientManager manager;
    public final ClientLoader loader;
    public final StabilityReporter.InitTiming timing;
    public final long startTime;
    public final Context context;
    public final String appKey;
    public final VivoConfigInfo info;

    public ClientLoadCallback(SdkClientManager manager, ClientLoader loader,
                              StabilityReporter.InitTiming timing,
                              long startTime,
                              Context context,
                              String appKey,
                              VivoConfigInfo info) {
        this.manager = manager;
        this.loader = loader;
        this.timing = timing;
        this.startTime = startTime;
        this.context = context;
        this.appKey = appKey;
        this.info = info;
    }

    @Override
    public void onClientReady(ISdkClient client, int loadedType) {
        String pathInfo = StringDecoder.decode(new byte[]{}, 6) + client.getClass().getClassLoader();
        LOG.d(StringDecoder.decode(new byte[]{}, 117), pathInfo);
        // The ready client becomes sdkClient, which getClientClassLoader and the proxy's null
        // check read; loader.getClient() is kept apart as loadedClient for initClient.
        SdkClientManager.setSdkClient(manager, client);
        SdkClientManager.setLoadedClient(manager, loader.getClient());

        // Load time runs from the start of initWithConfig to this call; for example, start 1000
        // and now 1350 gives 350 ms.
        timing.clientLoadMillis = System.currentTimeMillis() - startTime;
        long initClientTime = System.currentTimeMillis();

        // This report goes out before InitFinishCallback runs, so initFinishMillis is not yet set
        // by this path.
        StabilityReporter.report(context, loadedType, timing);
        InitFinishCallback callback = new InitFinishCallback(this, initClientTime);
        ThreadUtils.runOnUiThread(new InitRunnable(this, callback));
    }
}
