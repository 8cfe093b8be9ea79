/*
 * Runs a DataRequestTask synchronously through run() against a local JDK HttpServer that answers
 * every path with 200 and an empty JSON object. The test checks that only onDataLoadFailed is
 * called, exactly once, with error code 0. The server binds port 0 so the system picks a free
 * port. It is stopped in finally, even if run throws.
 */
package com.vivo.unionsdk.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataRequestTaskTest {
    @Test
    public void aRequestThatCantBeMadeAnswersWithAnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Any request that reaches this handler would get a well-formed success, so the
            // expected failure has to come from the request itself.
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final List<Integer> errors = new ArrayList<>();
        try {
            // The port is read back from the server, because binding port 0 picks it at start.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The request method is a hidden string, which no server accepts.
            new DataRequestTask(null, 0, url, new DataLoadCallback() {
                @Override
                public void onDataLoadSucceeded(LoadResponse response) {
                    // -1 records an unexpected success, which makes the final assertion fail.
                    errors.add(-1);
                }

                @Override
                public void onDataLoadFailed(RequestError error) {
                    errors.add(error.getErrorCode());
                }
            }, new DataParser() {
                @Override
                public LoadResponse parseData(JSONObject json) {
                    return new LoadResponse();
                }
            }).run();
        } finally {
            server.stop(0);
        }
        // Exactly one failure, with code 0, and no success.
        assertEquals(List.of(0), errors);
    }
}
