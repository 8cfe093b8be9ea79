/*
 * Shows a blocking error dialog whose only way out ends the app process. The BaseDialog host gets
 * a parameter map, and addContent reads the error message from it and opens a FatalErrorDialog on
 * the same activity. That dialog substitutes a fixed message when none is given and indents its
 * content. Its right button kills the current process, back presses are ignored, and the base
 * constructor turns off cancel on outside touches. canDismiss always returns true to the host.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class FatalErrorActivity extends BaseDialog {

    public FatalErrorActivity(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    @Override
    public void onInit() {
        super.onInit();
        LOG.d(StringDecoder.decode(new byte[]{}, 254), StringDecryptor.decodeAndDecrypt(new byte[]{}, 134));
    }

    @Override
    public void addContent() {
        super.addContent();
        // The message may be missing from the map; the dialog replaces a null or empty value with
        // its default text.
        String errorMsg = params.get(StringDecoder.decode(new byte[]{}, 145));
        FatalErrorDialog dialog = new FatalErrorDialog(activity, errorMsg);
        dialog.show();

    }

    @Override
    public boolean canDismiss() {
        LOG.d(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 247));
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

    }

    @Override
    public int getDialogType() {
        return 1;
    }


    public static class FatalErrorDialog extends CommonDialog {

        public String message;

        /**
         * super(context) has already built the layout and bound the views. message is assigned
         * before setupViews because setupViews reads it.
         */
        public FatalErrorDialog(Context context, String message) {
            super(context);
            this.message = message;
            setupViews();
        }

        @Override
        public void initLayout() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Same steps as the base initLayout, but with DEFAULT mode given explicitly; layout
            // must still be set before bindViews runs.
            DialogLayout layout = new DialogLayout(context, DialogLayout.DialogLayoutMode.DEFAULT);
            this.setContentView(layout, layout.getDefaultLayoutParams());
            this.layout = layout;
        }

        public void setupViews() {
            setTitleText(StringDecoder.decode(new byte[]{}, 247));

            if (TextUtils.isEmpty(message)) {
                message = StringDecoder.decode(new byte[]{}, 244);
            }
            setContent(message);

            View view = getContentView();
            if (view instanceof TextView) {
                // Converts 16 dp to pixels for this screen, e.g. 32 px at a density of 2.0. Only
                // the left side gets padding; the other three sides are set to 0.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                view.setPadding(padding, 0, 0, 0);
            }

            setRightButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 244)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Helpers.killCurrentProcess();
                        }
                    });
        }

        // The dialog cannot be left with the back key.
        @Override
        public void onBackPressed() {
        }
    }
}
