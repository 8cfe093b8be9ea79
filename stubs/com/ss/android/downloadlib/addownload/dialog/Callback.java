package com.ss.android.downloadlib.addownload.dialog;

/** Stand-in for the ByteDance downloader's answer to OperationDialog's confirm and cancel. */
public interface Callback {
    void onConfirm();

    void onCancel();
}
