/*
 * Shows an ad's details in a dialog set up with chained setters. show(gravity, margin) builds a
 * vertical column with one TextView per non-empty line. The lines are the title, then the app
 * info's description, name and developer. It then places the window at the gravity and shows it.
 * The show and dismiss setters pass straight to the Dialog's own listeners, so they fire on this
 * dialog's show and dismiss.
 */
package com.vivo.ad.dialog.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.DensityUtils;

// The ad's details, opened from its banner: its title and description, and its app's name and
// developer, at the given place on the screen.
public class ExpandDialog extends Dialog {
    private AdModel adModel;
    private String source;

    public ExpandDialog(Context context) {
        super(context);
        // The platform needs window features requested before any content is set, so dropping the
        // title happens here, before show sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ExpandDialog setAdData(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    public ExpandDialog setSource(String source) {
        this.source = source;
        return this;
    }

    public ExpandDialog setShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
        return this;
    }

    public ExpandDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    // Shows at the gravity, the margin in dp from that edge.
    public void show(int gravity, float margin) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        AdExtra app = adModel == null ? null : adModel.getAppInfo();
        // Without an ad model there are no lines, so the dialog opens empty. Without app info,
        // only the title can appear.
        String[] lines = adModel == null ? new String[0] : new String[]{adModel.getTitle(),
                app == null ? null : app.getDescText(), app == null ? null : app.getAppName(), app == null ? null : app.getDeveloper()};
        for (String line : lines) {
            // Null and empty values are skipped, so missing fields leave no blank rows.
            if (line != null && !line.isEmpty()) {
                TextView text = new TextView(getContext());
                text.setText(line);
                content.addView(text);
            }
        }
        setContentView(content);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dp margin, converted to pixels, becomes the window's vertical offset from the edge
        // that the gravity picks.
        params.y = DensityUtils.dip2px(getContext(), margin);
        window.setAttributes(params);
        // This is the Dialog's own show, which fires any show listener that was set.
        show();
    }
}
