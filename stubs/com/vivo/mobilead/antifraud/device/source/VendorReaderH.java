package com.vivo.mobilead.antifraud.device.source;

import android.content.Context;

/**
 * Stand-in for the reader of one phone maker's device id service (part of the device, and named
 * nowhere in the project): it reads no id.
 */
public final class VendorReaderH extends IdFetcher {
    public VendorReaderH(Context context) {
    }

    @Override
    public String fetchIdentifier() {
        return "";
    }
}
