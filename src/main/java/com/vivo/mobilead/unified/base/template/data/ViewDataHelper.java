package com.vivo.mobilead.unified.base.template.data;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

// The data that a template view's action carries.
public class ViewDataHelper {
    public static String getActionData(ViewBase base) {
        String param = base == null ? null : base.getActionParam();
        return param == null ? "" : param;
    }
}
