/*
 * For each request it ends, RequestQueue calls one of these from the pool thread that ran it.
 */
package ad.bidding.sdk.client.core.net;

import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;

public interface RequestCallback {
    void onFailure(HttpRequest request, Exception exception);

    void onResponse(HttpRequest request, HttpResponse response);
}
