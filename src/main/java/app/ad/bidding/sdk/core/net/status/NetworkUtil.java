package app.ad.bidding.sdk.core.net.status;

import android.content.Context;
import android.content.pm.PackageManager;

/** The state of an app ad's app on this device: 1 when it is installed, 0 when not. */
public class NetworkUtil {
    public static final NetworkUtil INSTANCE = new NetworkUtil();

    public static NetworkUtil getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
