package app.nativecore.callback;

/** Receives the order data: lost orders, orders, products and an order's new state. */
public interface BaseCallback {
    void getLostOrderDataCallback(String value);

    void getOrderDataCallback(String value);

    void getProdouctDataCallback(String value);

    void updateOrderStateCallback(String value);
}
