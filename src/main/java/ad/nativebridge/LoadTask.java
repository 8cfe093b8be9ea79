package ad.nativebridge;

import android.support.util.vrvyLr;

import com.vivo.ad.model.b;

public class LoadTask implements Runnable {

    /**
     * Final and assigned once in the constructor. It is null if null was passed.
     */
    public final b model;

    static {
        vrvyLr.classes2Init0(430);
    }

    public LoadTask(b model) {
        this.model = model;
    }

    @Override
    public native void run();
}
