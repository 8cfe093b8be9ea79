/*
 * A second TypedCallback of ItemInfo bound to one AdManager2, with the same two native handlers as
 * AccountCallback but a different number passed to vrvyLr.classes3Init0.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import app.nativecore.callback.listener.TypedCallback;
import app.popup.model.ItemInfo;

public class AdManager2$AccountListener implements TypedCallback<ItemInfo> {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(450);
    }

    public AdManager2$AccountListener(AdManager2 outer) {
        this$0 = outer;
    }

    public native void onAccountInfo(ItemInfo info);

    public native void onAccountLevel(String level);
}
