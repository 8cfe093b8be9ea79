package com.vivo.mobilead.unified.base.template;

import com.vivo.ad.model.ClickInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/** Told of the ways a template view is worked: a tap, a slide and a shake. */
public interface ClickListener {
    void onClick(ViewBase base, boolean autoDownload, String data, int rawX, int rawY, int x, int y);

    /** A slide of the given type; value is how far it went, 1 being the threshold. */
    void onGestureClick(ViewBase base, boolean autoDownload, String data, int type, double value, int rawX, int rawY, int x, int y);

    void onSensorClick(ViewBase base, ClickInfo clickInfo, boolean autoDownload);
}
