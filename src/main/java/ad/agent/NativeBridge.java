package ad.agent;

import android.support.util.vrvyLr;

public class NativeBridge {

    static {
        // Runs once at class initialization, before any native method here executes.
        vrvyLr.classes2Init0(262);
    }
    public native void O0oo0(int flag);
}
