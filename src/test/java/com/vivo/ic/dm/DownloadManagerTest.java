/*
 * Runs the download manager end to end against a local JDK HttpServer and checks its database
 * through a ContentResolver. The first test serves a 20,000-byte body and starts a download from a
 * ContentValues row. It then follows the statuses the data-report listener receives until the
 * running reports end, and checks the stored row, the file's bytes, and that cancel removes both
 * the row and the file. The second test checks that a row's own content URI reaches only that row
 * for delete and query.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ic.BaseLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Test
    public void downloadsIntoTheFolderAndReportsEachStatus() throws Exception {
        // Each byte is its index cut to 8 bits, so 0..255 repeats and any misplaced or missing
        // chunk changes the bytes compared at the end.
        final byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            BaseLib.init(context, "test");
            // A blocking queue lets the test thread wait, with a timeout, for statuses reported
            // from whichever thread calls the listener.
            final BlockingQueue<Integer> statuses = new LinkedBlockingQueue<Integer>();
            DownloadManager manager = DownloadManager.getInstance();
            manager.init(new DownloadConfig.Builder(context.getCacheDir().getPath())
                    .setAllowDownloadInMobile(true)
                    .setDataReportListener(info -> statuses.add(info.getStatus()))
                    .build());
            ContentValues values = new ContentValues();
            values.put(Downloads.Impl.COLUMN_URI, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
            values.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, "app.apk");
            values.put(Downloads.Impl.COLUMN_PACKAGE_NAME, "com.example.app");
            // The unknown column checks that start accepts a row holding values it does not know
            // about.
            values.put("unknown_column", "ignored");
            long id = manager.start(values);

            assertEquals(Integer.valueOf(Downloads.Impl.STATUS_RUNNING), statuses.poll(5, TimeUnit.SECONDS));
            Integer status;
            // Any number of running reports may arrive while bytes flow; the loop skips them and
            // stops at the first other status, or at null after 5 s of silence, which then fails
            // the next assertion.
            do {
                status = statuses.poll(5, TimeUnit.SECONDS);
            } while (status != null && status == Downloads.Impl.STATUS_RUNNING);
            assertEquals(Integer.valueOf(Downloads.Impl.STATUS_SUCCESS), status);

            List<DownloadInfo> infos = manager.queryDownloads(Downloads.Impl.COLUMN_PACKAGE_NAME + "=?",
                    new String[]{"com.example.app"}, null);
            assertEquals(1, infos.size());
            assertEquals(id, infos.get(0).getId());
            assertEquals(apk.length, infos.get(0).getTotalBytes());
            assertArrayEquals(apk, Files.readAllBytes(new File(infos.get(0).getFileName()).toPath()));

            manager.cancel(id);
            // A null selection matches every row, so an empty list means the cancelled download no
            // longer has a row.
            assertTrue(manager.queryDownloads(null, null, null).isEmpty());
            assertTrue(!new File(infos.get(0).getFileName()).exists());
        } finally {
            // A delay of 0 stops the server at once, and the finally block runs whether or not the
            // assertions passed.
            server.stop(0);
        }
    }

    @Test
    public void aRowsOwnAddressReachesThatRowAlone() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri first = resolver.insert(Downloads.Impl.CONTENT_URI, new ContentValues());
        Uri second = resolver.insert(Downloads.Impl.CONTENT_URI, new ContentValues());
        assertEquals(1, resolver.delete(first, null, null));
        try (Cursor c = resolver.query(second, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        try (Cursor c = resolver.query(Downloads.Impl.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
