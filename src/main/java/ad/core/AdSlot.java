package ad.core;

import android.support.util.vrvyLr;

public class AdSlot {
    /**
     * Starts as an empty string, not null.
     */
    public String slotId = "";

    /**
     * Slot callbacks. onInit and onFail carry an AdResult, and onResult carries a success flag.
     */
    public interface AdStateListener {
        void onInit(AdResult result);
        void onLoaded();
        void onError();
        void onShow();
        void onClose();
        void onReward();
        void onFail(AdResult result);
        void onResult(boolean success);
    }
    /**
     * Null until assigned. It holds an AdController, whatever the field name says.
     */
    public AdController splashAgent = null;
    public AdStateListener listener = null;
    /**
     * -1 means no state has been recorded yet.
     */
    public int state = -1;
    /**
     * Starts false before any load.
     */
    public boolean loaded = false;

    static {
        vrvyLr.classes2Init0(103);
    }

    public native void O0oooO0(AdController controller);
    public native void O0Ooooo();
    public native void O0OOoo0(AdResult result);
    public native void O0oo0();
    public native AdController OOo0OOo();
    public native void oOoooo(AdResult result);
    public native void OOo0o0o0();
    public native void Oooo0o0();
    public native int OOooooo0();
    public native void o0O0O0oo();
    public native void oo0OOOO();
    public native String o0oO0o();
    public native void oo0Oo(AdController controller);
    public native void ooO0o0o0(AdController controller);
}
