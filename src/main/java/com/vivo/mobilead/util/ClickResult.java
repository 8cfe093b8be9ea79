package com.vivo.mobilead.util;

// Whether a click could open what it aimed at, and why not.
public class ClickResult {
    public final boolean success;
    public final int errorCode;
    public final String errorMessage;

    public ClickResult(boolean success, int errorCode, String errorMessage) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
