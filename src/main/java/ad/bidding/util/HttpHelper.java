/*
 * Queues GET requests on the shared RequestQueue, either without a result or with a callback.
 * Every public entry leads into executeRequest, which builds the request, copies the caller's
 * headers, applies optional retry settings, adds headers that depend on config and mode, then
 * hands it to the queue at High or Low priority. When the caller gives no callback, a logging-only
 * one is used so results are still traced.
 */
package ad.bidding.util;

import android.text.TextUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

import ad.bidding.sdk.client.core.net.Priority;
import ad.bidding.sdk.client.core.net.RequestCallback;
import ad.bidding.sdk.client.core.net.RequestQueue;
import ad.bidding.sdk.client.core.net.config.EventReporter;
import ad.bidding.sdk.client.core.net.config.SwitchConfig;
import ad.bidding.sdk.client.core.net.http.DefaultHttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;
import ad.bidding.sdk.client.core.net.logging.LogTags;

public class HttpHelper {
    /**
     * Always queues at high priority with no callback, so only the default logging callback sees
     * the result.
     */
    public static void loadUrl(String urlString) {
        loadUrlWithCallback(urlString, true, null);
    }

    public static void executeRequest(String urlString, boolean isHighPriority, Map<String, String> headers, final RequestCallback callbackParam, boolean enableRetry, RequestOptions.AdRequestBody retryPolicy, int maxRetries, final int mode) {
        // An empty or null URL is only logged; nothing is queued and no callback is ever invoked.
        if (TextUtils.isEmpty(urlString)) {
            AppLogger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6));
            return;
        }
        AppLogger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 34) + urlString);
        HttpRequest request = new DefaultHttpRequest(urlString, HttpRequest.Method.GET, null);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        AppLogger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), AppLogger.getTag(request));
        // When retry is off, retryPolicy and maxRetries are ignored and the request keeps its own
        // defaults.
        if (enableRetry) {
            request.setRetryEnabled(enableRetry);
            request.setRetryPolicy(retryPolicy);
            request.setRetryCount(maxRetries);
        }
        // The extra header is added only when the switch config enables it, and an event is
        // reported each time it is.
        if (SwitchConfig.getInstance().isEnabled(StringDecryptor.decodeAndDecrypt(new byte[]{}, 173), 3)) {
            Map<String, String> headersMap = request.getHeaders();
            // getHeaders may return null here, so a new map is installed on the request before
            // writing to it.
            if (headersMap == null) {
                headersMap = new HashMap<>();
                request.setHeaders(headersMap);
            }
            headersMap.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 197));
            EventReporter.report(3, 0, null);
        }
        // Only modes 2 and 3 add this header, mode 3 with one value and mode 2 with the other;
        // mode 0, used by the loadUrl helpers, adds nothing.
        if (mode == 2 || mode == 3) {
            Map<String, String> headersMap2 = request.getHeaders();
            if (headersMap2 == null) {
                headersMap2 = new HashMap<>();
                request.setHeaders(headersMap2);
            }
            String headerValue = mode == 3 ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 57) : StringDecoder.decode(new byte[]{}, 185);
            AppLogger.logWarning(LogTags.NETWORK, StringDecryptor.decodeAndDecrypt(new byte[]{}, 166) + (mode == 3));
            headersMap2.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), headerValue);
        }
        // A null callbackParam is replaced by an anonymous callback that only logs the URL with
        // the failure message or the response status code.
        RequestQueue.getInstance().add(request, isHighPriority ? Priority.Level.High : Priority.Level.Low, callbackParam == null ? new RequestCallback() {
            @Override
            public void onFailure(HttpRequest request, Exception exception) {
                AppLogger.logError(StringDecoder.decode(new byte[]{}, 110) + urlString + StringDecryptor.decodeAndDecrypt(new byte[]{}, 208) + exception.getMessage());
            }

            @Override
            public void onResponse(HttpRequest request, HttpResponse response) {
                AppLogger.logVerbose(StringDecryptor.decodeAndDecrypt(new byte[]{}, 195) + urlString + StringDecryptor.decodeAndDecrypt(new byte[]{}, 81) + response.getStatusCode());
            }
        } : callbackParam);
    }

    public static void loadUrlWithCallback(String urlString, boolean isHighPriority, RequestCallback callback) {
        // Passes no headers, no retry and mode 0, so the switch-config header is the only one that
        // can be added.
        executeRequest(urlString, isHighPriority, null, callback, false, null, 0, 0);
    }

    public static void loadUrlWithPriority(String urlString, boolean isHighPriority) {
        loadUrlWithCallback(urlString, isHighPriority, null);
    }
}
