/*
 * add hands each request to a pool chosen by its priority, and the task loops over execute until a
 * try succeeds or the tries run out. execute opens a connection, sends the headers and any body,
 * and reads the whole response into memory. The callback hears the outcome on the pool thread. If
 * the thread is interrupted during a retry wait, the callback hears nothing.
 */
package ad.bidding.sdk.client.core.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;
import ad.bidding.util.ThreadPools;

/**
 * Runs HTTP requests on HttpURLConnection: high priority ones at once on the shared pool, low
 * priority ones one after another. A request with retry on is tried again after an IO failure,
 * up to its retry count, waiting its policy's delay between tries.
 */
public class RequestQueue {
    public static final RequestQueue INSTANCE = new RequestQueue();
    public static final int TIMEOUT_MILLIS = 10000;

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(final HttpRequest request, Priority.Level level, final RequestCallback callback) {
        (level == Priority.Level.High ? ThreadPools.cachedPool : ThreadPools.serialPool).execute(new Runnable() {
            @Override
            public void run() {
                // Worked out as follows: with retry on and a count of 2, the request gets 3 tries.
                // A negative count is raised to 0, giving 1 try. With retry off it gets 1 try
                // whatever the count.
                int tries = request.isRetryEnabled() ? 1 + Math.max(0, request.getRetryCount()) : 1;
                for (int i = 1; ; i++) {
                    try {
                        HttpResponse response = execute(request);
                        if (callback != null) {
                            callback.onResponse(request, response);
                        }
                        return;
                    } catch (Exception e) {
                        // i counts tries from 1. When the last try fails, its exception goes to
                        // onFailure; otherwise the loop tries again.
                        if (i >= tries) {
                            if (callback != null) {
                                callback.onFailure(request, e);
                            }
                            return;
                        }
                        // Without a retry policy, the next try starts at once.
                        if (request.getRetryPolicy() != null) {
                            try {
                                Thread.sleep(request.getRetryPolicy().retryDelayMillis);
                            } catch (InterruptedException stop) {
                                // An interrupt ends the task here without calling either callback
                                // method.
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * HTTP error statuses are not thrown. A status of 400 or more is returned as a response with
     * the error stream's content, so the caller must check statusCode. Connect and read each time
     * out after 10 seconds.
     */
    public static HttpResponse execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(request.getMethod().name());
            if (request.getHeaders() != null) {
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.getBody() != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int status = connection.getResponseCode();
            // getErrorStream can return null, and the body is then left empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new HttpResponse(status, body.toByteArray());
        } finally {
            // Runs after both a response and an exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
