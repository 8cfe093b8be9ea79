package ad.bidding.util;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import ad.bidding.sdk.core.common.runtime.AppContext;

public class ToastUtil {
    public static void showToast(String str) {
        showToastNow(str);
    }

    public static Toast createToast(String str) {
        Context context = AppContext.getInstance().getContext();
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setPadding(NumberUtils.dpToPx(context, 20), NumberUtils.dpToPx(context, 12), NumberUtils.dpToPx(context, 20), NumberUtils.dpToPx(context, 12));
        textView.setTextColor(-1);
        textView.setTextSize(2, 16.0f);
        textView.setBackgroundDrawable(RoundRectDrawables.createUniformRoundRect(60.0f, -16777216, 100));
        Toast toast = new Toast(context);
        toast.setGravity(17, 0, 0);
        toast.setView(textView);
        return toast;
    }

    public static void showToastAsync(final String str) {
        MainThreadHandler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showToast(str);
                } catch (Throwable th) {
                }
            }
        });
    }

    public static void showToastNow(String str) {
        Toast createToast = createToast(str);
        createToast.setDuration(0);
        createToast.show();
    }
}
