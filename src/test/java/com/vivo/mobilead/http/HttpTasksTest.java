/*
 * Runs PreloadTask and UrlChecker against a local HttpServer whose request path is the status code
 * to answer, such as /200 or /500. The hits counter, shared by the handler and the tests, counts
 * the requests that reached the server, which reveals caching and retries. Stored material is
 * checked afterwards in the FileCache singleton.
 */
package com.vivo.mobilead.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.manager.AdManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpTasksTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AdManager2.getInstance().init(RuntimeEnvironment.getApplication(), "app", "media");
        // Port 0 lets the system pick a free port, and url() reads it back from the started
        // server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The path without its leading slash is parsed as the status code, so /500 answers
            // 500.
            int code = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = "material".getBytes();
            // Only a 200 sends the 8-byte body; a length of -1 tells HttpServer there is no body.
            exchange.sendResponseHeaders(code, code == 200 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (code == 200) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(int code) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + code;
    }

    @Test
    public void preloadFetchesTheMaterialIntoTheDiskCacheOnce() throws Exception {
        AtomicInteger successes = new AtomicInteger();
        LoadListener listener = new LoadListener() {
            @Override
            public void onSuccess() {
                successes.incrementAndGet();
            }

            @Override
            public void onFailure(AdError error) {
            }
        };
        assertEquals(Integer.valueOf(0), new PreloadTask(null, url(200), listener).call());
        // The second call finds the material already cached. It still succeeds and returns 0, but
        // it never reaches the server, so hits stays 1.
        assertEquals(Integer.valueOf(0), new PreloadTask(null, url(200), listener).call());

        assertEquals(2, successes.get());
        assertEquals(1, hits.get());
        assertArrayEquals("material".getBytes(), FileCache.getInstance().readBytes(url(200)));
    }

    @Test
    public void aFailedStatusIsRetriedThenReported() throws Exception {
        AtomicReference<AdError> failure = new AtomicReference<>();
        Integer result = new PreloadTask(null, url(500), new LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(AdError error) {
                failure.set(error);
            }
        }).call();

        // A 500 gives result 1 after three requests before onFailure, and nothing is cached for
        // the URL.
        assertEquals(Integer.valueOf(1), result);
        assertEquals(3, hits.get());
        assertNotNull(failure.get());
        assertFalse(FileCache.getInstance().hasPrimary(url(500)));
    }

    @Test
    public void urlCheckerReportsAnUnreachableUrl() {
        // Stopping the server first makes the URL unreachable, so checkUrl answers false whatever
        // status the path asks for.
        server.stop(0);
        assertFalse(new UrlChecker().checkUrl(url(204)));
    }
}
