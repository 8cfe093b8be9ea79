package app.ads.bidding.sdk.core.net;

import java.lang.reflect.Proxy;

import ad.bidding.sdk.client.core.net.Priority;
import ad.bidding.sdk.client.core.net.RequestCallback;
import ad.bidding.sdk.client.core.net.RequestQueue;
import ad.bidding.sdk.client.core.net.http.DefaultHttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpRequest;
import ad.bidding.sdk.client.core.net.http.HttpResponse;

/**
 * Builds a server API from its interface: each call sends a GET to the base url and the call's
 * name, and tells the tracker of the {@link TypeToken} argument the status of the answer (-1 when
 * none came).
 */
public class ServiceFactory<T> {
    public final String baseUrl;
    public final Class<T> api;

    public ServiceFactory(String baseUrl, Class<T> api) {
        this.baseUrl = baseUrl;
        this.api = api;
    }

    public static <T> ServiceFactory<T> create(String baseUrl, Class<T> api) {
        return new ServiceFactory<>(baseUrl, api);
    }

    public T build() {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            final TypeToken<?> token = (TypeToken<?>) args[0];
            RequestQueue.getInstance().add(new DefaultHttpRequest(baseUrl + "/" + method.getName(), HttpRequest.Method.GET, null),
                    Priority.Level.High, new RequestCallback() {
                        @Override
                        public void onFailure(HttpRequest request, Exception exception) {
                            token.owner.getTracker().record(-1);
                        }

                        @Override
                        public void onResponse(HttpRequest request, HttpResponse response) {
                            token.owner.getTracker().record(response.getStatusCode());
                        }
                    });
            return null;
        }));
    }
}
