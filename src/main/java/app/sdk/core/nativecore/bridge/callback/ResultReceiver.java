package app.sdk.core.nativecore.bridge.callback;

/** Receives a result with its amount. */
public interface ResultReceiver {
    void onResult(String result, int amount);
}
