package com.vivo.mobilead.unified.base.view;

/** A download button: AppDownloadTask shows the download's state on it. */
public interface Connector {
    void setInstallText(String text);

    CharSequence getText();
}
