package com.vivo.ad.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.reason.DialogListener;

/**
 * The feedback dialog of an ad. Callers open it on a page, the reasons to hide the ad (0) or the
 * facts of its app (1); here both show the ad's app by name, or the ad's title.
 */
public class ReasonDialog extends Dialog {
    private final AdModel adModel;
    private final String source;
    private DialogListener listener;

    public ReasonDialog(Context context, AdModel adModel, String source) {
        super(context);
        this.adModel = adModel;
        this.source = source;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show(int page) {
        TextView name = new TextView(getContext());
        AdExtra app = adModel.getAdExtra();
        name.setText(app != null ? app.getAppName() : adModel.getTitle());
        setContentView(name);
        show();
    }
}
