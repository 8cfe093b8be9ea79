/*
 * Converts dp to pixels, rounding to the nearest pixel, and reads the screen's size in pixels from
 * the display metrics.
 */
package ad.bidding.util;

import android.content.Context;

public class NumberUtils {
    public static int toPixels(float density, int dp) {
        // For example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (density * dp + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return toPixels(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int getDefaultWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDefaultHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
