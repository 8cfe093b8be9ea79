package com.vivo.ad.view.reason;

/** Told when an ad's feedback dialog shows and goes. */
public interface DialogListener {
    void dismiss();

    void onShow();
}
