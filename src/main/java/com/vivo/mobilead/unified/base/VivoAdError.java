package com.vivo.mobilead.unified.base;

// An error that the SDK hands to the app's ad and media listeners: a code and a message.
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
