/*
 * Checks a countdown controller against a local HTTP server and Robolectric's paused main looper.
 * The controller is started with a listener whose interval is 1000 ms. The test waits for its
 * first request to reach the server. It then advances the looper clock to count onUpdate calls,
 * which come every 500 ms, and onTick calls, which come once the interval has passed.
 */
package ad.bidding.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.ads.bidding.sdk.core.request.AdRequest;

@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    @Test
    public void theBidTimerTicksEvery500MsAndFiresOnceAtTheInterval() throws Exception {
        BlockingQueue<String> bids = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back for the base URL; each
        // request path is queued so the test can wait on it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bids.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            AdRequest request = new AdRequest();
            request.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            List<Long> updates = new ArrayList<>();
            List<Long> fired = new ArrayList<>();
            new CountdownController(request).setListenerAndStart(new TimerListener() {
                @Override
                public void onTick(long round) {
                    fired.add(round);
                }

                @Override
                public long getInterval() {
                    return 1000;
                }

                @Override
                public void onUpdate(long round) {
                    updates.add(round);
                }
            }, true);
            // Waits up to ten seconds for the controller's first request, which must arrive at the
            // path /request.
            assertEquals("/request", bids.poll(10, TimeUnit.SECONDS));

            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(1, updates.size());
            assertTrue(fired.isEmpty());
            // After 2500 ms in total there are five updates, one per 500 ms, and onTick has been
            // called once, with 1000 as its round.
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            assertEquals(5, updates.size());
            assertEquals(List.of(1000L), fired);
        } finally {
            server.stop(0);
        }
    }
}
