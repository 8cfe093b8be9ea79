// Stand-in for the template view engine's base of views drawn by a native view (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.core;

import com.vivo.advv.vaf.framework.VafContext;

public abstract class NativeViewBase extends ViewBase {

    public NativeViewBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }
}
