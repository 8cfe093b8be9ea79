package app.nativecore.callback.listener;

/** Receives the account's info and level. */
public interface TypedCallback<T> {
    void onAccountInfo(T info);

    void onAccountLevel(String level);
}
