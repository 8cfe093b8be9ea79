/*
 * Sends a request body by HTTP POST on a background thread and hands the outcome to a
 * ResponseCallback. send records the body, the builder's URL and this sender in the callback's
 * RequestState, then queues post on HandlerThreadManager, so withBuilder must come first. post
 * calls onSuccess only for status 200, and onFailure for any other status or for an exception. The
 * callback's onFailure may run post again on the same state for another try.
 */
package com.vivo.mobilead.antifraud.http;

import com.vivo.mobilead.antifraud.thread.HandlerThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts a device id request on a background thread and tells its callback the answer. */
public class HttpSender {
    private RequestBuilder builder;

    public HttpSender withBuilder(RequestBuilder builder) {
        this.builder = builder;
        return this;
    }

    public void send(final byte[] body, boolean test, Object extra, final ResponseCallback<?> callback) {
        final RequestState state = callback.requestState;
        // The state lives in the callback, so a retry reuses this body and URL without going back
        // through send.
        state.body = body;
        state.url = builder.getUrl();
        state.sender = this;
        HandlerThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                post(callback);
            }
        }, 2);
    }

    private void post(ResponseCallback<?> callback) {
        RequestState state = callback.requestState;
        // Stays 0 when opening, writing or reading throws, so onFailure then gets code 0 and the
        // exception's text as the answer.
        int code = 0;
        String answer = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(state.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(state.body);
            }
            code = connection.getResponseCode();
            // HttpURLConnection supplies an error stream for 4xx and 5xx statuses; it may be null,
            // and read turns that into an empty answer.
            answer = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (Exception e) {
            answer = String.valueOf(e);
        }
        // Any other 2xx status, such as 204, goes to onFailure.
        if (code == HttpURLConnection.HTTP_OK) {
            callback.onSuccess(answer);
        } else {
            callback.onFailure(answer, code);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        // try-with-resources closes the given stream once it is read to the end; the bytes are
        // decoded as UTF-8.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = stream.read(buffer); n != -1; n = stream.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The state of one request: its body and address, and its tries so far. */
    public static class RequestState {
        public volatile boolean cancelled;
        public volatile int retryCount;
        public final int maxRetry;
        public volatile byte[] body;
        public volatile String url;
        volatile HttpSender sender;

        RequestState(int maxRetry) {
            this.maxRetry = maxRetry;
        }
    }

    /**
     * Told a request's answer. A failure is tried again, up to the tries given when retrying is
     * on; onFailure answers true once the failure is final.
     */
    public abstract static class ResponseCallback<T> {
        private final boolean retry;
        public final RequestState requestState;

        public ResponseCallback(boolean retry, int maxRetry) {
            this.retry = retry;
            this.requestState = new RequestState(maxRetry);
        }

        public abstract void onSuccess(String response);

        public boolean onFailure(String response, int errorCode) {
            // With maxRetry 3, failures raise retryCount to 1 and then 2, and the third finds 2+1
            // not below 3, so there are at most three posts in all. Each retry runs at once on the
            // same thread, inside the failing post.
            if (retry && !requestState.cancelled && requestState.retryCount + 1 < requestState.maxRetry) {
                requestState.retryCount++;
                requestState.sender.post(this);
                return false;
            }
            return true;
        }
    }
}
