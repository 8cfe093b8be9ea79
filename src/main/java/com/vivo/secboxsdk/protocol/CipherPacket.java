/*
 * Assembles a packet from a key token, a version, an encryption type and byte fields, and
 * serializes it with a big-endian ByteBuffer. Tag, footer and padding start as empty arrays and
 * can be set before toBytes. PacketParser reads the same layout back.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A cipher packet. Layout: total length (4 bytes), key version (4), encryption type (2), protocol
 * code (2), then key token, iv, salt, tag, footer, padding and body, each as a 4-byte length and its bytes.
 */
public class CipherPacket {
    /**
     * Size of the fixed head: 4 length bytes, 4 version bytes, 2 type bytes and 2 protocol code
     * bytes.
     */
    static final int HEAD_LENGTH = 12;

    private final String keyToken;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] body;
    private final byte[] iv;
    private final byte[] salt;
    private byte[] tag = new byte[0];
    private byte[] footer = new byte[0];
    private byte[] padding = new byte[0];

    public CipherPacket(String keyToken, int keyVersion, int encryptType, byte[] body, byte[] iv, byte[] salt) {
        this.keyToken = keyToken;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.body = body;
        this.iv = iv;
        this.salt = salt;
    }

    public void setTag(byte[] tag) {
        this.tag = tag;
    }

    public void setFooter(byte[] footer) {
        this.footer = footer;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getCipherBytes() {
        return body;
    }

    public byte[] toBytes() {
        // The order of this array sets the wire order. iv, salt and body must be non-null, or
        // reading their length throws NullPointerException.
        byte[][] fields = {keyToken.getBytes(StandardCharsets.UTF_8), iv, salt, tag, footer, padding, body};
        // The total counts the head plus a 4-byte length before each field. For example, a 3-byte
        // token, 12-byte iv, 16-byte salt, empty tag, footer and padding, and a 32-byte body give
        // 12 + 28 + 63 = 103.
        int length = HEAD_LENGTH;
        for (byte[] field : fields) {
            length += 4 + field.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(length);
        // The written length is that of the whole packet, head included. Type and code are cut to
        // 16 bits, so values above 65535 wrap.
        buffer.putInt(length).putInt(keyVersion).putShort((short) encryptType).putShort((short) ProtocolCodes.PROTOCOL_CODE);
        for (byte[] field : fields) {
            buffer.putInt(field.length).put(field);
        }
        return buffer.array();
    }
}
