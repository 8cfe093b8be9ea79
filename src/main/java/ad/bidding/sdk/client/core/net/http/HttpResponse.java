/*
 * The status code and the full body that RequestQueue.execute read. For a status of 400 or more,
 * the body is the error stream's content and may be empty.
 */
package ad.bidding.sdk.client.core.net.http;

public class HttpResponse {
    public final int statusCode;
    public final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
