package com.vivo.mobilead.antifraud.report;

import android.content.Context;

/** The anti-fraud part's context, and the device id it last got. */
public final class ContextHolder {
    public static volatile Context context;
    public static volatile String value;

    private ContextHolder() {
    }
}
