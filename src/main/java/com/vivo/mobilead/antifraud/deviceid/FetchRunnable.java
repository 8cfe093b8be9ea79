package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/** Asks the server for the device id; the callback is told the answer. */
public class FetchRunnable implements Runnable {
    private final DeviceIdManager manager;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    public FetchRunnable(DeviceIdManager manager, boolean debug, VivoAntiFraud.IDeviceIdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        VivoAntiFraud.setServerIdCallback(callback);
        manager.startFetch();
    }
}
