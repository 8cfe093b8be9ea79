/*
 * LoaderClient.LoadCallback for one AdManager2. It receives onLoaded, which takes no arguments,
 * and onResult, which carries an int result; both are native.
 */
package com.adsdk;

import android.support.util.vrvyLr;

import com.loader.LoaderClient;

public class AdManager2$LoadListener implements LoaderClient.LoadCallback {
    public final AdManager2 this$0;

    static {
        vrvyLr.classes3Init0(244);
    }

    public AdManager2$LoadListener(AdManager2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onLoaded();

    @Override
    public native void onResult(int result);
}
