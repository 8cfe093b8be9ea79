/*
 * Shows text in a dialog that has no title and a transparent window without dimming. The window
 * lets touches pass through and never takes focus. showText sets the text, shows the dialog and
 * schedules it to hide three seconds later.
 */
package com.vivo.mobilead.unified.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

// A short tip over a playing video: it takes no touch or focus and goes by itself.
public class InfoDialog extends Dialog {
    private static final long SHOW_TIME = 3000L;
    private final TextView textView;
    /**
     * This hides the dialog rather than dismissing it, so a later showText can show the same
     * dialog again.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public InfoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC000000);
        setContentView(textView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Without these flags the tip would take touches and focus away from whatever lies beneath
        // it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setGravity(Gravity.CENTER);
    }

    public void showText(String text) {
        textView.setText(text);
        // Any pending hide is cancelled first, so a second call within three seconds gives the new
        // text a full three seconds.
        textView.removeCallbacks(hideRunnable);
        show();
        textView.postDelayed(hideRunnable, SHOW_TIME);
    }
}
