/*
 * Checks ZipEocdLocator against a real archive written with java.util.zip and against a file of
 * zeros. The end record is located first. Its buffer then feeds the central-directory offset and
 * size getters, and its file offset feeds the zip64 locator check, so findEocd has to run before
 * the others.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipEocdLocatorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheEndRecordAndTheCentralDirectoryOfAnArchive() throws Exception {
        File zip = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.setComment("a comment after the end record");
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[100]);
            out.closeEntry();
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEocdLocator.findEocd(file);
            // The end record's fixed part is 22 bytes and the archive comment follows it. With
            // this 30-character ASCII comment, the record starts 52 bytes before the end of the
            // file.
            assertEquals(zip.length() - 22 - "a comment after the end record".length(), (long) eocd.second);
            long cdOffset = ZipEocdLocator.getCentralDirectoryOffset(eocd.first);
            // The central directory ends where the end record starts, so its size equals the
            // record's offset minus the directory's offset.
            assertEquals(eocd.second - cdOffset, ZipEocdLocator.getCentralDirectorySize(eocd.first));
            // A small archive written by ZipOutputStream has no zip64 locator in front of its end
            // record.
            assertFalse(ZipEocdLocator.hasZip64Locator(file, eocd.second));
        }
        File notZip = folder.newFile("b.bin");
        try (FileOutputStream out = new FileOutputStream(notZip)) {
            out.write(new byte[64]);
        }
        try (RandomAccessFile file = new RandomAccessFile(notZip, "r")) {
            // Sixty-four zero bytes hold no end-record signature, so the search answers null
            // instead of throwing.
            assertNull(ZipEocdLocator.findEocd(file));
        }
    }
}
