/*
 * Tests image decoding helpers on real PNG bytes from Robolectric's bitmap support and on files
 * written to a temporary folder. It also tests an image loader that fetches from a local HTTP
 * server. The failure limiter is reset before each test, so failures counted in one test do not
 * carry into the next.
 */
package ad.bidding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import ad.bidding.loader.ImageLoader;
import ad.bidding.sdk.core.common.runtime.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ImageDecodingTest {
    /**
     * JUnit gives each test a new temporary folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RateLimiter.getInstance().reset();
    }

    static byte[] png(int width, int height) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    File file(String name, byte[] data) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), data);
        return file;
    }

    @Test
    public void decodesBytesAndScalesAFileToItsView() throws Exception {
        assertEquals(4, BitmapDecoder.decodeByteArray(png(4, 2)).getWidth());
        // Empty bytes decode to null.
        assertNull(BitmapDecoder.decodeByteArray(new byte[0]));

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The view's layout width is 100 with wrap-content height, so a 400-by-200 file is scaled
        // to that width and keeps its 2:1 ratio: 100 by 50.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        Bitmap bitmap = BitmapDecoder.decodeFile(file("a.png", png(400, 200)), view);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }

    @Test
    public void tellsGifAndAvifByTheirHeaders() throws Exception {
        // Only the header bytes matter: "GIF89a" matches and "GIF00a" does not; for AVIF the brand
        // "avif" after "ftyp" at offset 4 matches, and "axif" does not.
        assertTrue(BitmapDecoder.isGif(file("a.gif", "GIF89a----".getBytes())));
        assertFalse(BitmapDecoder.isGif(file("b.gif", "GIF00a----".getBytes())));
        assertTrue(BitmapDecoder.isAvif(file("a.avif", "\0\0\0\0ftypavif".getBytes())));
        assertFalse(BitmapDecoder.isAvif(file("b.avif", "\0\0\0\0ftypaxif".getBytes())));
        // A GIF header with no image data after it yields no movie.
        assertNull(BitmapDecoder.decodeMovie(file("c.gif", "GIF89a----".getBytes())));
    }

    @Test
    public void avifFailsInTheDecoderStandInAndGivesUpAfterThreeFailures() throws Exception {
        File avif = file("a.avif", "\0\0\0\0ftypavif----".getBytes());
        // Decoding fails on each of the MAX_FAILURES tries, after which the limiter reports that
        // it is below its threshold.
        for (int i = 0; i < RateLimiter.MAX_FAILURES; i++) {
            assertNull(BitmapDecoder.decodeAvif(avif, null));
        }
        assertTrue(RateLimiter.getInstance().isBelowThreshold());
        // From Android 12 the platform decodes the file instead.
        assertNotNull(BitmapDecoder.decodeImage(avif, null, false));
    }

    @Test
    public void imageLoaderShowsTheDownloadedImage() throws Exception {
        byte[] image = png(6, 3);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            ImageDisplay.displayImage(view);
            ImageLoader.getInstance().loadImage("http://127.0.0.1:" + server.getAddress().getPort() + "/i.png", view, null, 0);
            // The image arrives asynchronously, so the test polls up to 100 times, 50 ms apart
            // (about five seconds), idling the main looper on each pass until a drawable appears.
            for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // The drawable shown holds the 6-pixel-wide PNG the server sent.
            assertEquals(6, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        } finally {
            server.stop(0);
        }
    }
}
