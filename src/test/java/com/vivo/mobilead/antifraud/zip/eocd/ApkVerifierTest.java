/*
 * Builds a one-entry ZIP in memory and checks that ApkVerifier refuses it unsigned by throwing
 * SecurityException. It then inserts an APK signing block holding one signer with CERT and checks
 * that this signer's certificate is returned. The helpers build the block from length-prefixed
 * little-endian fields and place it just before the central directory. They also move the
 * end-of-central-directory offset to match, which is how the verifier finds the block from the
 * EOCD.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkVerifierTest {
    /** A self-signed test certificate (CN=test). */
    private static final byte[] CERT = Base64.getDecoder().decode("MIIBcjCCARmgAwIBAgIUcPOOf7ACXy/XVuVMu43H8i9eeTAwCgYIKoZIzj0EAwIwDzENMAsGA1UEAwwEdGVzdDAeFw0yNjEyMTcxODIxMzNaFw0zNjEyMTQxODIxMzNaMA8xDTALBgNVBAMMBHRlc3QwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQKBJH8M+JAMlnw+0xDdvYBKGfplBhiuaSldlfQbxQ5Di99Ka7VgXtvskpxIDDzRVolY4X2jk2NSaaQ/5WwtmAlo1MwUTAdBgNVHQ4EFgQUC+ibj7TL5ZhreWEMUbIFZyaCXVIwHwYDVR0jBBgwFoAUC+ibj7TL5ZhreWEMUbIFZyaCXVIwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNHADBEAiAvExSqrtRjXAlxldh3r5EBdkinQYgPMeHU1s+1+fRWRwIgGZSqsKIWcrwz+jq4M9U2p0Y2FFEDCxoQtZMlVQk+dSI=");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheSignersCertificateFromTheSigningBlockAndRefusesAnUnsignedArchive() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[10]);
            out.closeEntry();
        }
        byte[] unsigned = zip.toByteArray();
        File plain = write("plain.apk", unsigned);
        try (RandomAccessFile apk = new RandomAccessFile(plain, "r")) {
            // fail() is reached only if verify returns normally, so landing in the catch is the
            // pass.
            ApkVerifier.verify(apk, ZipEocdLocator.findEocd(apk));
            fail();
        } catch (SecurityException expected) {
        }

        File signed = write("signed.apk", withSigningBlock(unsigned));
        try (RandomAccessFile apk = new RandomAccessFile(signed, "r")) {
            ApkVerifier.Result result = ApkVerifier.verify(apk, ZipEocdLocator.findEocd(apk));
            // The first index picks the signer and the second picks a certificate within that
            // signer.
            assertEquals("CN=test", result.certificates[0][0].getSubjectX500Principal().getName());
        }
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Inserts a v2 signing block with one signer and CERT before the central directory. */
    private static byte[] withSigningBlock(byte[] zip) {
        // With no archive comment, the EOCD record is the last 22 bytes, and its central-directory
        // offset is the 32-bit field at byte 16.
        ByteBuffer eocd = ByteBuffer.wrap(zip, zip.length - 22, 22).slice().order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = eocd.getInt(16);
        // Signed data holds three length-prefixed sequences: empty digests, one certificate
        // (itself length-prefixed) and empty attributes.
        byte[] signedData = lp(concat(lp(new byte[0]), lp(lp(CERT)), lp(new byte[0])));
        // A signer is the signed data followed by empty signatures and an empty public key, each
        // length-prefixed; the whole signer is prefixed once more as the only item of the signers
        // sequence.
        byte[] signer = lp(concat(signedData, lp(new byte[0]), lp(new byte[0])));
        // The pair's value is a 4-byte ID followed by the signers sequence, and the 8-byte length
        // in front of it counts both.
        byte[] value = concat(le32(0x7109871a), lp(signer));
        byte[] pair = concat(le64(value.length), value);
        // The block size counts everything after its own first copy: the pair, the repeated 8-byte
        // size and the 16-byte magic.
        long size = pair.length + 8 + 16;
        byte[] block = concat(le64(size), pair, le64(size), "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        byte[] result = concat(java.util.Arrays.copyOf(zip, cdOffset), block,
                java.util.Arrays.copyOfRange(zip, cdOffset, zip.length));
        // The central directory moved forward by the block's length, so the EOCD offset field, 16
        // bytes into the last 22, is rewritten to point at its new place.
        ByteBuffer.wrap(result).order(ByteOrder.LITTLE_ENDIAN).putInt(result.length - 22 + 16, cdOffset + block.length);
        return result;
    }

    /**
     * Prefixes the bytes with their count as a little-endian 32-bit int, so an empty array becomes
     * four zero bytes and n bytes become 4 + n.
     */
    private static byte[] lp(byte[] bytes) {
        return concat(le32(bytes.length), bytes);
    }

    private static byte[] le32(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    private static byte[] le64(long value) {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
