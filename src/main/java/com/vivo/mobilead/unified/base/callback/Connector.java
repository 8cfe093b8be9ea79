package com.vivo.mobilead.unified.base.callback;

/** A view of an ad that hands its clicks to a widget click listener. */
public interface Connector {
    void setOnADWidgetClickListener(ADWidgetClickListener listener);
}
