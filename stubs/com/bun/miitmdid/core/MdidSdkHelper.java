package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/** Stand-in for the MSA identifier SDK: the device's identifiers are not supported, and it says so. */
public class MdidSdkHelper {
    /** The answer "not supported". */
    public static final int NOT_SUPPORTED = -1;

    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(false, null);
        }
        return NOT_SUPPORTED;
    }
}
