/*
 * Finds the APK signing block just before the central directory whose offset the end record gives,
 * walks its id-value pairs to the block whose id is V2_BLOCK_ID, and turns each signer's
 * certificate list into an X509 chain. Bad structure throws SecurityException, while read and
 * certificate errors pass on to the caller. Every number is read little-endian.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the signers' certificates from an APK's v2 signing block, which lies just before the
 * central directory that the end record (found by ZipEocdLocator) points at.
 */
public final class ApkVerifier {
    private static final String MAGIC = "APK Sig Block 42";
    private static final int V2_BLOCK_ID = 0x7109871a;

    private ApkVerifier() {
    }

    /** The certificates of the APK's signers. */
    public static final class Result {
        /**
         * One array per signer, each holding that signer's certificates in the order the block
         * lists them.
         */
        public final X509Certificate[][] certificates;

        Result(X509Certificate[][] certificates) {
            this.certificates = certificates;
        }
    }

    public static Result verify(RandomAccessFile apk, Pair<ByteBuffer, Long> eocd)
            throws IOException, CertificateException {
        if (eocd == null) {
            throw new SecurityException("not a zip archive");
        }
        long cdOffset = ZipEocdLocator.getCentralDirectoryOffset(eocd.first);
        // The 24-byte footer and the block's leading 8-byte size field need at least 32 bytes
        // before the central directory.
        if (cdOffset < 32) {
            throw new SecurityException("no APK signing block");
        }
        // The footer is the block's size (8 bytes) and then its 16-byte magic, ending right at the
        // central directory.
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        long blockSize = footer.getLong();
        byte[] magic = new byte[16];
        footer.get(magic);
        // The size counts the block after its leading size field, footer included, so it is at
        // least 24; with the 8-byte field the block must also start at or after offset 0.
        if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII)) || blockSize < 24
                || blockSize > cdOffset - 8) {
            throw new SecurityException("no APK signing block");
        }
        // For example, cdOffset 4096 and blockSize 1000 read 1008 bytes from 3088.
        ByteBuffer pairs = read(apk, cdOffset - blockSize - 8, (int) blockSize + 8);
        // Skips the leading size and hides the footer, so only the pairs remain.
        pairs.position(8);
        pairs.limit(pairs.capacity() - 24);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            // The length covers the 4-byte id and the value; a length that does not fit ends the
            // scan with "no v2 signature".
            if (length < 4 || length > pairs.remaining()) {
                break;
            }
            // The end is taken before getInt moves past the id.
            int end = pairs.position() + (int) length;
            if (pairs.getInt() == V2_BLOCK_ID) {
                pairs.limit(end);
                return new Result(readSigners(pairs.slice().order(ByteOrder.LITTLE_ENDIAN)));
            }
            pairs.position(end);
        }
        throw new SecurityException("no v2 signature");
    }

    /**
     * The value holds a length-prefixed list of signers; an empty list throws "no signers".
     */
    private static X509Certificate[][] readSigners(ByteBuffer block) throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteBuffer signers = lengthPrefixed(block);
        List<X509Certificate[]> all = new ArrayList<>();
        while (signers.hasRemaining()) {
            // The inner call takes one signer, the outer one that signer's first field.
            ByteBuffer signedData = lengthPrefixed(lengthPrefixed(signers));
            // Skips the first field of the signed data; the second holds the certificates.
            lengthPrefixed(signedData);
            ByteBuffer certificates = lengthPrefixed(signedData);
            List<X509Certificate> chain = new ArrayList<>();
            while (certificates.hasRemaining()) {
                ByteBuffer encoded = lengthPrefixed(certificates);
                byte[] bytes = new byte[encoded.remaining()];
                encoded.get(bytes);
                chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes)));
            }
            all.add(chain.toArray(new X509Certificate[0]));
        }
        if (all.isEmpty()) {
            throw new SecurityException("no signers");
        }
        return all.toArray(new X509Certificate[0][]);
    }

    /**
     * Reads a 4-byte length, returns a view of the next length bytes and moves the source past
     * them; for example, length 3 gives a 3-byte view.
     */
    private static ByteBuffer lengthPrefixed(ByteBuffer source) {
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new SecurityException("bad length in the signing block");
        }
        // A slice does not keep the source's byte order, so little-endian is set again.
        ByteBuffer result = source.slice().order(ByteOrder.LITTLE_ENDIAN);
        result.limit(length);
        source.position(source.position() + length);
        return result;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        // readFully throws if the file ends before size bytes.
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
