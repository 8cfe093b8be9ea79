/*
 * Defines what a platform plug-in fills in. There is init with a context, the activity's lifecycle
 * callbacks and a forward of activity results. There are also two pay overloads and three event
 * overloads that differ by payload: one value, none, or a string map.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** A platform plug-in: set up, told of the activity's lifecycle, of payments and of events. */
public abstract class PlatformAdapter {
    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * The longer overload adds a product id and quantity to the amount, price and pay type.
     */
    public abstract void pay(double amount, String productId, int quantity, double price, int payType);

    public abstract void pay(double amount, double price, int payType);

    public abstract void event(Context context, String eventId, String value);

    public abstract void event(Context context, String eventId);

    public abstract void event(Context context, String eventId, HashMap<String, String> params);
}
