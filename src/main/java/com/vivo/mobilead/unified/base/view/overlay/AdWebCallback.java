package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.mobilead.model.AdEnums;

// What an interactive or smart H5 page tells the screen that shows it.
public interface AdWebCallback {
    void onTick();

    void onDownloadClick(int clickResult, boolean isMultipleTask, AdEnums.ClickType clickType);

    void onPageFinished(String url);

    void onError();
}
