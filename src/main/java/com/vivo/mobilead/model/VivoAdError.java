/*
 * Pairs a message with a numeric code; only toString shows the code, e.g. "5: timeout" for code 5.
 */
package com.vivo.mobilead.model;

/** An error handed to the SDK's listeners. */
public class VivoAdError {
    private final String msg;
    private final int code;

    public VivoAdError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
