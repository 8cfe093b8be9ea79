package app.nativecore.callback;

/** The order data's callback under its other name. */
public interface Observer extends BaseCallback {
}
