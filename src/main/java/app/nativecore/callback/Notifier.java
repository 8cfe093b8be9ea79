package app.nativecore.callback;

/** Receives the player's points: asked for, queried and reported. */
public interface Notifier {
    void getIntegralData();

    void queryResult(String value);

    void reportResult(String message);
}
