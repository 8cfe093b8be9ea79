/*
 * A splash-screen activity whose create, resume and destroy handling, and its extra activity
 * method, are all native. The only Java-side state is showAd, which is true from construction.
 */
package com.ads;

import android.app.Activity;
import android.os.Bundle;
import android.support.util.vrvyLr;

import com.android.hgj.zza.IInApp;

public class SplashActivity extends Activity implements IInApp {
    public boolean showAd = true;

    static {
        vrvyLr.classes2Init0(25);
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public final native void O0oo0(Activity activity);

    @Override
    public native void onResume();

    @Override
    public native void onDestroy();
}
