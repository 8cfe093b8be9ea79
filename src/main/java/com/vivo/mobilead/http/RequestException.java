/*
 * An exception that carries an SDK error code; its message is kept both as the exception's message
 * and in errorMsg.
 */
package com.vivo.mobilead.http;

/** A request that failed, with the SDK's error code. */
public class RequestException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public RequestException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
