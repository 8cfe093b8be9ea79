package com.ss.android.downloadlib.addownload.dialog;

/** Stand-in for the ByteDance downloader's answer to OperationDialog's delete. */
public interface DeleteCallback {
    void delete();
}
