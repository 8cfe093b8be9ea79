package app.nativecore.callback;

/** Receives the win config and the end of its download. */
public interface Sink {
    void downComplete();

    void getWinConfigCallback(String config);
}
