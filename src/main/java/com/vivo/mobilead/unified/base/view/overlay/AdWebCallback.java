package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.AdEnums;
import com.vivo.mobilead.model.click.ClickSource;

// What an interactive or smart H5 page, or an end card's video, tells the screen that shows it;
// a screen takes the calls it needs.
public abstract class AdWebCallback {
    public void onTick() {
    }

    public void onDownloadClick(int clickResult, boolean isMultipleTask, AdEnums.ClickType clickType) {
    }

    public void onPageFinished(String url) {
    }

    public void onError() {
    }

    public void onError(String message) {
    }

    public void onLoaded() {
    }

    public void onClick(int type, boolean autoDownload, ClickSource source) {
    }

    public void onClosed() {
    }
}
