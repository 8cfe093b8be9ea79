package ad.nativebridge;

import android.support.util.vrvyLr;

import com.vivo.ad.model.b;

import java.util.HashMap;

public class NativeHelper {

    static {
        // Runs on first use of either static native method below.
        vrvyLr.classes2Init0(348);
        new HashMap<>();
    }

    public static native void OOo0OOo(b model);

    public static native boolean O0oo0();
}
