package ads.api;

import android.app.Activity;

/** Stand-in for the store's purchase service. It takes no payment: every purchase stays unpaid. */
public class PurchaseHelper {
    public void purchase(Activity activity, int itemType) {
    }
}
