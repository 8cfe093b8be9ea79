package com.vivo.unionsdk.client2;

/** Starts the loaded client on the main thread and runs the calls that waited for it. */
public class InitRunnable implements Runnable {
    private final ClientLoadCallback loadCallback;
    private final InitFinishCallback finishCallback;

    public InitRunnable(ClientLoadCallback loadCallback, InitFinishCallback finishCallback) {
        this.loadCallback = loadCallback;
        this.finishCallback = finishCallback;
    }

    @Override
    public void run() {
        SdkClientManager manager = loadCallback.manager;
        SdkClientManager.getInitializer(manager).init(SdkClientManager.getSdkClient(manager), loadCallback.context,
                loadCallback.appKey, SdkClientManager.getConfigParams(manager), finishCallback,
                loadCallback.info.getInitCallback());
    }
}
