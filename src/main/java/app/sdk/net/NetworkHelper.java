package app.sdk.net;

/** The game's network requests and their callbacks. */
public class NetworkHelper {

    /** A finished request's data. */
    public static class ResponseData {
    }

    /** Told when a request has finished. */
    public interface FinishListener {
        void onFinish(ResponseData data);
    }

    /** Receives a response's three parts. */
    public interface ResponseListener {
        void onResponse(String one, String two, String three);
    }
}
