/*
 * Parses a packet in the constructor using a big-endian ByteBuffer. It skips the total length and
 * the protocol code, keeps the version and type, then reads each length-prefixed field in order.
 * Parsing stops at the first field that does not fit: the getters for that field and every later
 * one return null, while earlier fields keep their values.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// Reads the parts of a packet that CipherPacket.toBytes wrote; a part that is cut short reads as null.
public class PacketParser {
    private CryptoHeader header;
    private byte[] iv;
    private byte[] salt;
    private byte[] tag;
    private byte[] footer;
    private byte[] padding;
    private byte[] body;

    public PacketParser(byte[] packet) {
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        try {
            buffer.getInt();
            int keyVersion = buffer.getInt();
            // The mask reads the 2-byte type as unsigned, from 0 to 65535.
            int encryptType = buffer.getShort() & 0xffff;
            buffer.getShort();
            // If the token field fails to read, header stays null as well.
            header = new CryptoHeader(new String(next(buffer), StandardCharsets.UTF_8), keyVersion, encryptType);
            iv = next(buffer);
            salt = next(buffer);
            tag = next(buffer);
            footer = next(buffer);
            padding = next(buffer);
            body = next(buffer);
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // the parts read so far stay
        }
    }

    private static byte[] next(ByteBuffer buffer) {
        int length = buffer.getInt();
        // A negative or oversized length is treated as underflow, so a corrupt length stops
        // parsing instead of allocating a huge array.
        if (length < 0 || length > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] field = new byte[length];
        buffer.get(field);
        return field;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getSalt() {
        return salt;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] getFooter() {
        return footer;
    }

    public byte[] getPadding() {
        return padding;
    }
}
