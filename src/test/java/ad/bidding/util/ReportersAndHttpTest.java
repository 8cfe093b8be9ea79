/*
 * Tests the HTTP helper and the event reporters against a local server that records each request's
 * URI with its X-Test header and answers 204. dropFirst makes the server close the first N
 * exchanges without answering, so retries can be seen. Before each test the report URL setting
 * points at the server's /report path. nextReport waits for the next recorded request and parses
 * it back into a Uri so its query parameters can be checked.
 */
package ad.bidding.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.bidding.sdk.client.core.ads.AdRequest;
import ad.bidding.sdk.client.core.net.RequestCallback;
import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;
import ad.bidding.sdk.core.common.runtime.AppContext;
import app.ad.bidding.sdk.core.config.UrlConfig;
import app.ad.sdk.bidding.core.report.AdRequestBody;

@RunWith(RobolectricTestRunner.class)
public class ReportersAndHttpTest {
    HttpServer server;
    String base;
    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    final AtomicInteger dropFirst = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getAndDecrement returns the count before lowering it, so a value of 2 drops exactly
            // two exchanges and lets the third through.
            if (dropFirst.getAndDecrement() > 0) {
                // No answer: the client's read fails (the JDK itself may try a GET twice).
                exchange.close();
                return;
            }
            // A request without the header is recorded with the text null after the space.
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Test"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        PrefsStore.prefs = null; // each test has its own settings
        PrefsStore.getEditor().putString(UrlConfig.URL_KEY, base + "/report").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    Uri nextReport() throws InterruptedException {
        String line = requests.poll(10, TimeUnit.SECONDS);
        // A line is the URI, a space and the header; the part before the space, after base, gives
        // a URL that Uri can parse.
        return Uri.parse(base + line.substring(0, line.indexOf(' ')));
    }

    @Test
    public void httpHelperSendsAGetWithHeadersAndRetriesAfterAFailure() throws Exception {
        // Two exchanges are dropped and then one succeeds: with the retry argument true, the
        // callback receives 204 and the server records the path, query and header.
        dropFirst.set(2);
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        HttpHelper.executeRequest(base + "/ad?x=1", true, Map.of("X-Test", "yes"), new RequestCallback() {
            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                statuses.add(-1);
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse response) {
                statuses.add(response.getStatusCode());
            }
        }, true, new RequestOptions.AdRequestBody(10), 2, 0);
        assertEquals(204, (int) statuses.poll(10, TimeUnit.SECONDS));
        assertEquals("/ad?x=1 yes", requests.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void httpHelperWithoutRetryFailsOnce() throws Exception {
        // With the retry argument false the dropped exchange reaches onFailure, recorded here as
        // -1.
        dropFirst.set(2);
        BlockingQueue<Integer> statuses = new LinkedBlockingQueue<>();
        HttpHelper.executeRequest(base + "/ad", true, null, new RequestCallback() {
            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                statuses.add(-1);
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse response) {
                statuses.add(response.getStatusCode());
            }
        }, false, null, 3, 0);
        assertEquals(-1, (int) statuses.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void reportersSendTheirEventsToTheReportServer() throws Exception {
        AdRequestBody body = new AdRequestBody();
        body.setAdUnitId("unit1");

        // reportCode sends its two numbers as the code and value query parameters to the
        // configured report path.
        LogShortcuts.reportCode(7, 3);
        Uri report = nextReport();
        assertEquals("/report", report.getPath());
        assertEquals("7", report.getQueryParameter("code"));
        assertEquals("3", report.getQueryParameter("value"));

        // Event 1403002 carries the body's unit id and puts its last numeric argument, 5, into
        // count.
        MessageSender.sendEvent1403002(body, 4, 5, null);
        report = nextReport();
        assertEquals("1403002", report.getQueryParameter("code"));
        assertEquals("unit1", report.getQueryParameter("unit"));
        assertEquals("5", report.getQueryParameter("count"));

        // Progress 40 and time 1234 go into value and time under code 2300005.
        EventSender.sendProgress(body, 40, 1234);
        report = nextReport();
        assertEquals("2300005", report.getQueryParameter("code"));
        assertEquals("40", report.getQueryParameter("value"));
        assertEquals("1234", report.getQueryParameter("time"));

        // A failure given an exception puts its message into params under code 1031008.
        ErrorReporter2.reportFailure(AdRequest.UNIFIED_INTERSTITIAL, false, body, 9, new Exception("boom"));
        report = nextReport();
        assertEquals("1031008", report.getQueryParameter("code"));
        assertTrue(report.getQueryParameter("params").contains("boom"));
        ErrorReporter2.reportFailure(AdRequest.UNIFIED_BANNER, false, body, 9, null);
        ErrorReporter2.reportFailure(AdRequest.UNIFIED_INTERSTITIAL_FULLSCREEN, true, body, 9, null);
        // After the banner and fullscreen calls, the next report to arrive has code 1030009 and no
        // params.
        report = nextReport();
        assertEquals("1030009", report.getQueryParameter("code"));
        assertEquals(null, report.getQueryParameter("params"));
    }

    @Test
    public void aBidLoadIsReportedFromTheBiddingThread() throws Exception {
        AdRequestBody body = new AdRequestBody();
        body.setAdUnitId("unit2");
        // The map's keys are hidden; the stand-in runtime reads each as "".
        AdUtils.dispatchFromMap(Map.of("", 8), "app", new app.ads.bidding.sdk.core.request.AdRequest(), body, null);
        // The report is sent asynchronously and awaited here; its value 8 is the map's entry and
        // unit2 is the body's unit id.
        Uri report = nextReport();
        assertEquals("1408005", report.getQueryParameter("code"));
        assertEquals("8", report.getQueryParameter("value"));
        assertEquals("unit2", report.getQueryParameter("unit"));
    }
}
