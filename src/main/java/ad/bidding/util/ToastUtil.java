/*
 * Builds a centered custom toast, white text on a black rounded background, and shows it briefly.
 * showToast and showToastNow must run on a thread with a Looper, such as the UI thread.
 * showToastAsync handles that by posting to the main thread.
 */
package ad.bidding.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import ad.bidding.sdk.core.common.runtime.AppContext;

public class ToastUtil {
    public static void showToast(String message) {
        showToastNow(message);
    }

    public static Toast createToast(String message) {
        Context context = AppContext.getInstance().getContext();
        TextView textView = new TextView(context);
        textView.setText(message);
        // Padding is 20 dp left and right and 12 dp top and bottom, converted to pixels for this
        // context.
        textView.setPadding(NumberUtils.dpToPx(context, 20), NumberUtils.dpToPx(context, 12), NumberUtils.dpToPx(context, 20), NumberUtils.dpToPx(context, 12));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        textView.setBackgroundDrawable(RoundRectDrawables.createUniformRoundRect(60.0f, Color.BLACK, 100));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    public static void showToastAsync(final String message) {
        MainThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any Throwable is swallowed, so a failing toast cannot propagate through the
                    // main thread's message loop.
                    showToast(message);
                } catch (Throwable th) {
                }
            }
        });
    }

    public static void showToastNow(String message) {
        Toast toast = createToast(message);
        // The duration is always LENGTH_SHORT, and each call shows a newly built toast.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
