/*
 * Tests SecBoxCipher's packet encryption and its encodings. aesEncrypt builds a packet whose
 * header, IV and salt PacketParser reads, and whose body SecBoxNative.aesDecrypt turns back into
 * the input under the same key. aesDecrypt reports bad packets and keys as SecBoxCipherException
 * codes. Empty input to the URL-safe encoder or to toSecurityMap is refused with -1 and -19.
 */
package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.PacketParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    /**
     * A single instance from getInstance serves every test.
     */
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();

    @Test
    public void aesEncryptMakesAPacketWhoseBodyDecryptsToTheInput() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] plain = "order=42&amount=600".getBytes(StandardCharsets.UTF_8);
        byte[] packet = cipher.aesEncrypt(plain, key);

        // The packet is parsed without aesDecrypt, so these checks cover the layout that
        // aesEncrypt writes.
        PacketParser parser = new PacketParser(packet);
        assertEquals(1, parser.getHeader().getKeyVersion());
        assertEquals(19, parser.getHeader().getEncryptType());
        assertEquals(16, parser.getIv().length);
        assertTrue(parser.getSalt().length > 0);
        // Native decryption of the parsed body with the parsed IV must give back the exact
        // plaintext bytes.
        assertArrayEquals(plain, SecBoxNative.aesDecrypt(parser.getBody(), key, parser.getIv()));
    }

    @Test
    public void aesDecryptRefusesBadPackets() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] packet = cipher.aesEncrypt("x".getBytes(StandardCharsets.UTF_8), key);
        // The key token is hidden, and the stand-in decoder gives "", so even a good packet lacks one.
        assertCode(-20, packet, key);
        // Incrementing the byte at index 11 makes decryption fail with -21 instead.
        packet[11]++;
        assertCode(-21, packet, key);
        // An 11-byte array also fails with -20.
        assertCode(-20, new byte[11], key);
        // An empty key fails with -1, even with the same packet.
        assertCode(-1, packet, new byte[0]);
    }

    @Test
    public void encodingsRefuseEmptyInput() throws Exception {
        // The bits of 0xfb 0xff 0x01 split into 111110 111111 111100 000001, which are 62 '-', 63
        // '_', 60 '8' and 1 'B' in the URL-safe alphabet; three bytes need no padding.
        byte[] raw = {(byte) 0xfb, (byte) 0xff, 1};
        String encoded = cipher.base64URLSafeEncode(raw);
        assertEquals("-_8B", encoded);
        assertArrayEquals(raw, cipher.base64URLSafeDecode(encoded));
        // Empty input is refused with -1 rather than encoded as an empty string.
        try {
            cipher.base64URLSafeEncode(new byte[0]);
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-1, e.getErrorCode());
        }
        try {
            // An empty map is refused with -19, even though a new key is given.
            cipher.toSecurityMap(Collections.<String, String>emptyMap(), cipher.generateAdvRandomKey());
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(-19, e.getErrorCode());
        }
    }

    /**
     * Fails the test if aesDecrypt returns normally or if it throws a code other than the expected
     * one.
     */
    private void assertCode(int code, byte[] packet, byte[] key) {
        try {
            cipher.aesDecrypt(packet, key);
            fail();
        } catch (SecBoxCipherException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
