package com.vivo.mobilead.antifraud.dfp;

/**
 * Reads an id that another app stored under a name. The stored ids are kept as they are written,
 * so the value is the id.
 */
public final class SMSDK {
    private SMSDK() {
    }

    public static String xx6(String value, String name) {
        return value;
    }
}
