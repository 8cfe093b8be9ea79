/*
 * Robolectric test that ImageLoader downloads an image over HTTP, stores it in FileCache under its
 * URL and hands the bytes to the listener on the main thread. It serves a 4x4 PNG from the JDK
 * HttpServer on a free local port and starts a load. It then polls until the listener fires or 10
 * seconds pass, idling the main looper between checks so callbacks posted there can run.
 */
package com.vivo.mobilead.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void loadsAnImageIntoTheCacheAndHandsItToTheListenerOnTheMainThread() throws Exception {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the OS choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length equals the PNG's byte count, so the body is sent with a fixed
            // length.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
            // AtomicReference lets the callback publish its bytes and its thread so the polling
            // test thread can see them.
            AtomicReference<byte[]> loaded = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            ImageLoader.getInstance().load(url, new ImageLoadListener() {
                @Override
                public void onBitmapLoaded(String from, Bitmap bitmap) {
                }

                @Override
                public void onFileLoaded(String from, byte[] bytes, File file) {
                    thread.set(Thread.currentThread());
                    loaded.set(bytes);
                }

                @Override
                public void onError(VivoAdError error) {
                }
            });
            long end = System.currentTimeMillis() + 10000;
            // The loop ends at the first result or after 10000 ms; a timeout leaves loaded null,
            // and the assertion below then fails.
            while (loaded.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The GIF suffix is a hidden string, which the stand-in decoder leaves empty: every URL
            // "ends with" it, so the image comes as a file's bytes.
            assertArrayEquals(png.toByteArray(), loaded.get());
            // The callback must have run on the main looper's thread, not on the thread that
            // downloaded.
            assertEquals(Looper.getMainLooper().getThread(), thread.get());
            assertTrue(FileCache.getInstance().hasPrimary(url));
        } finally {
            // The server is stopped with no delay in finally, so the port is freed whether or not
            // the assertions pass.
            server.stop(0);
        }
    }
}
