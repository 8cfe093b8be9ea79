/*
 * Exercises two cache layers. FileCache is the app-wide singleton that stores downloaded material
 * keyed by URL, and DiskLruCache is used directly on a temporary folder. The first test writes
 * through putPrimary and reads back through several lookups. The second walks the editor steps of
 * edit, write, commit or abort, then flush.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedMaterialIsFoundByItsUrl() throws Exception {
        FileCache cache = FileCache.getInstance();
        // The singleton is bound to the application context before anything is written to it.
        cache.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1/a.gif";

        assertFalse(cache.hasPrimary(url));
        assertTrue(cache.putPrimary(url, new ByteArrayInputStream(new byte[]{1, 2, 3})));

        assertTrue(cache.hasPrimary(url));
        assertArrayEquals(new byte[]{1, 2, 3}, cache.readBytes(url));
        assertEquals(3, cache.getFile(url).length());
        // The cached length matches both the file size and the number of bytes stored.
        assertEquals(3, cache.getCachedLength(url));

        String empty = "http://127.0.0.1/empty.gif";
        assertTrue(cache.putPrimary(empty, new ByteArrayInputStream(new byte[0])));
        // The empty entry is read on another thread with a five-second limit. A read that blocks
        // on a zero-length file then fails the test by timeout instead of hanging it.
        FutureTask<byte[]> read = new FutureTask<>(() -> cache.readBytes(empty));
        new Thread(read).start();
        assertArrayEquals(new byte[0], read.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void uncommittedEditsStayInvisibleAndFlushDropsTheLeastRecentlyUsed() throws Exception {
        File dir = folder.newFolder();
        // Opened with app version 1, one value per entry and a 10-byte size limit, so two 6-byte
        // entries cannot both stay.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        DiskLruCache.Editor aborted = cache.edit("gone");
        write(aborted, 4);
        aborted.abort();
        // An aborted edit never becomes readable, so get answers null.
        assertNull(cache.get("gone"));

        DiskLruCache.Editor old = cache.edit("old");
        write(old, 6);
        old.commit();
        // Gives the first entry's file an early modification time before the second entry is
        // written.
        new File(dir, "old.0").setLastModified(1000);
        DiskLruCache.Editor recent = cache.edit("new");
        write(recent, 6);
        recent.commit();
        // flush trims the cache to its limit. The two entries total 6 + 6 = 12 bytes, which is
        // over 10, so one must go, and the assertions expect it to be "old".
        cache.flush();

        assertNull(cache.get("old"));
        DiskLruCache.Snapshot snapshot = cache.get("new");
        assertEquals(6, snapshot.getLength(0));
        DiskLruCache.closeQuietly(snapshot);
    }

    /**
     * Writes size zero bytes into value index 0 of the edit and closes the stream before the
     * caller commits or aborts.
     */
    private static void write(DiskLruCache.Editor editor, int size) throws Exception {
        try (OutputStream out = editor.newOutputStream(0)) {
            out.write(new byte[size]);
        }
    }
}
