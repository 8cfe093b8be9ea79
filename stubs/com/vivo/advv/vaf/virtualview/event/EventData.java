// Stand-in for the template view engine's event (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.event;

import android.view.View;

import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

public class EventData {
    public ViewBase mVB;
    public View mView;
    public IContainer mContainer;
    public int rawX;
    public int rawY;
    public int x;
    public int y;
}
