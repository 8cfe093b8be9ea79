/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers one at a time, and tells
 * whether an Activity can still be used: not finishing and, from API 17, not destroyed.
 */
package ad.bidding.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {
    /**
     * 从指定的Context获取相关联的Activity
     */
    public static Activity getActivityFromContext(Context context) {
        // Anything that is not a ContextWrapper, including null and a plain base context at the
        // bottom of the chain, ends the recursion with null.
        if (!(context instanceof ContextWrapper)) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            return getActivityFromContext(baseContext);
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return !activity.isFinishing();
        }
    }
}
