/*
 * Everything RequestQueue needs to send a request: the url, GET or POST, an optional body,
 * headers, and the retry switch, delay policy and count. The method's name is passed as is to the
 * connection.
 */
package ad.bidding.sdk.client.core.net.http;

import java.util.Map;

import ad.bidding.util.RequestOptions;
import app.ad.bidding.sdk.core.component.base.Component;

public interface HttpRequest extends Component {

    enum Method {
        GET, POST
    }

    String getUrl();

    Method getMethod();

    byte[] getBody();

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setHeaders(Map<String, String> headers);

    boolean isRetryEnabled();

    void setRetryEnabled(boolean retryEnabled);

    RequestOptions.AdRequestBody getRetryPolicy();

    void setRetryPolicy(RequestOptions.AdRequestBody retryPolicy);

    int getRetryCount();

    void setRetryCount(int retryCount);
}
