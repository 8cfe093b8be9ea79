/*
 * Holds a request's fixed url, method and body, plus the headers and retry settings that
 * RequestQueue reads while it runs the request. By default retry is off, there is no policy and
 * the count is 0, so a new request is tried once.
 */
package ad.bidding.sdk.client.core.net.http;

import java.util.HashMap;
import java.util.Map;

import ad.bidding.util.RequestOptions;

public class DefaultHttpRequest implements HttpRequest {
    public final String url;
    public final Method method;
    public final byte[] body;
    /**
     * Starts as an empty map, so addHeader works at once. setHeaders replaces the whole map. After
     * setHeaders(null), addHeader throws NullPointerException, while RequestQueue just skips the
     * headers.
     */
    public Map<String, String> headers = new HashMap<>();
    public boolean retryEnabled;
    public RequestOptions.AdRequestBody retryPolicy;
    /**
     * The number of extra tries after the first. It is read only while retryEnabled is true.
     */
    public int retryCount;

    public DefaultHttpRequest(String url, Method method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    public byte[] getBody() {
        return body;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    @Override
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    @Override
    public RequestOptions.AdRequestBody getRetryPolicy() {
        return retryPolicy;
    }

    @Override
    public void setRetryPolicy(RequestOptions.AdRequestBody retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
