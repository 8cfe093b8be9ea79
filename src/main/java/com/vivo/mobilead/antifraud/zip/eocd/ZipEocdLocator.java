/*
 * Locates a ZIP file's End of Central Directory record by reading a window at the end of the file
 * and scanning backward for its signature. It then reads the central directory's size and offset
 * from that record and checks whether a ZIP64 locator sits just before it. findEocd returns the
 * record as a little-endian buffer together with its absolute file offset. The getters take that
 * buffer, and hasZip64Locator takes that offset.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.crypto.strings.StringDecoder;

public final class ZipEocdLocator {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int MAX_COMMENT = 65535;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int CD_SIZE_OFFSET = 12;
    private static final int CD_OFFSET_FIELD = 16;

    // "PK\6\7" as read big-endian by RandomAccessFile.readInt()
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;
    private static final int ZIP64_LOCATOR_SIZE = 20;


    /**
     * ZIP fields are little-endian, so each parse path rejects a buffer in any other byte order
     * instead of misreading its values.
     */
    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 170));
        }
    }

    private static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xFFFF;
    }

    /**
     * Masks to a long so that values with the top bit set stay positive; for example, 0xFFFFFFFF
     * becomes 4294967295.
     */
    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xFFFFFFFFL;
    }

    private static int findEocdOffset(ByteBuffer buffer) {
        checkLittleEndian(buffer);
        int cap = buffer.capacity();
        if (cap < EOCD_MIN_SIZE) {
            return -1;
        }
        int lastPos = cap - EOCD_MIN_SIZE; // 最后一个可能的ECD位置
        int maxCommentLen = Math.min(lastPos, MAX_COMMENT);

        /* 按comment长度从后往前搜索ECD */
        for (int i = 0; i <= maxCommentLen; i++) {
            // Candidate i assumes an i-byte comment follows the 22-byte record, so the record
            // would end exactly at the end of the buffer.
            int ecdPos = lastPos - i;
            /* 0x0605 4b50 */
            if (buffer.getInt(ecdPos) == EOCD_SIGNATURE) {
                /* ECD偏移20处的16位是comment_length，不匹配就继续搜索 */
                int commentLen = readUnsignedShort(buffer, ecdPos + COMMENT_LENGTH_OFFSET);
                // Requiring the stored comment length to equal the bytes after the candidate
                // filters out signature bytes that happen to occur earlier in the data.
                if (commentLen == i) {
                    return ecdPos;
                }
            }
        }
        return -1;
    }


    public static Pair<ByteBuffer, Long> findEocd(RandomAccessFile file) throws IOException {
        if (file.length() < EOCD_MIN_SIZE) {
            return null;
        }
        // Tries a 22-byte read first, which is enough for a file with no comment, and only then
        // reads up to 65535 extra bytes.
        Pair<ByteBuffer, Long> result = findEocdWithin(file, 0);
        if (result != null) return result;
        return findEocdWithin(file, MAX_COMMENT);
    }

    private static Pair<ByteBuffer, Long> findEocdWithin(RandomAccessFile file, int maxCommentSize) throws IOException {

        if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 118) + maxCommentSize);
        }

        // 获取文件总长度
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return null;
        }

        // 计算窗口期大小，避免读越界
        int searchSize = (int) Math.min(maxCommentSize, fileLength - EOCD_MIN_SIZE);
        int readSize = EOCD_MIN_SIZE + searchSize;

        ByteBuffer buffer = ByteBuffer.allocate(readSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long start = fileLength - buffer.capacity();

        // 定位到搜索窗口开始的位置
        file.seek(start);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdOffset = findEocdOffset(buffer);
        if (eocdOffset == -1) return null;

        ((Buffer) buffer).position(eocdOffset);
        ByteBuffer eocdBuffer = buffer.slice();
        // slice() yields a big-endian buffer, so the order is set again; the slice starts at the
        // record with position 0.
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdBuffer, start + eocdOffset);
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        // Reads at an absolute index relative to position, so the buffer's position is left
        // unchanged.
        return readUnsignedInt(eocd, eocd.position() + CD_OFFSET_FIELD);
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CD_SIZE_OFFSET);
    }

    public static final boolean hasZip64Locator(RandomAccessFile raf, long eocdOffset) throws IOException {
        long locatorOff = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (locatorOff < 0) return false;
        raf.seek(locatorOff);
        // Moves the file pointer as a side effect; a record with fewer than 20 bytes before it
        // returns false without seeking.
        return raf.readInt() == ZIP64_LOCATOR_SIGNATURE;
    }

}
