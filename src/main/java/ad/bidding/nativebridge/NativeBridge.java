/*
 * Forwards instance lookup, native initialisation and option setting to gdtadv by numeric index.
 * The constructor calls initNative, so each new instance is initialised as soon as it is created.
 */
package ad.bidding.nativebridge;

import yaq.gdtadv;

// Calls are dispatched through gdtadv by numeric index.
public class NativeBridge {

    public static NativeBridge getInstance() {
        return (NativeBridge) gdtadv.getobjresult(425, 1);
    }

    public NativeBridge() {
        initNative();
    }

    public void initNative() {
        gdtadv.getVresult(434, 0, this);
    }

    public void setOption(String key, int value) {
        gdtadv.getVresult(430, 0, this, key, value);
    }
}
