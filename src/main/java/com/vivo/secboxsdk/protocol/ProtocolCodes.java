package com.vivo.secboxsdk.protocol;

// The protocol code that a packet carries in its bytes 10 and 11, big-endian.
public final class ProtocolCodes {
    public static final int PROTOCOL_CODE = 500;

    public static int readCode(byte[] code) {
        return ((code[0] & 0xff) << 8) | (code[1] & 0xff);
    }
}
