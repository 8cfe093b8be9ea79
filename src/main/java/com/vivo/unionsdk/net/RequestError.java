/*
 * Carries a DataRequestTask error code (0 transport, 1 parse, 2 status). Only code 0 gets a
 * decoded message; for the others getMessage returns null.
 */
package com.vivo.unionsdk.net;

import app.crypto.strings.StringDecryptor;

public class RequestError {
    private String message;
    private int errorCode = -1;

    public RequestError(int errorCode) {
        this.errorCode = errorCode;
        if (errorCode == 0) {
            this.message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 103);
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }
}
