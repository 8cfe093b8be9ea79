package app.nativecore.callback;

/** Told how an upload went. */
public interface Callback2 {
    void uploadResult(String result, boolean success);
}
