/*
 * Returns one string and two ints from gdtadv calls with fixed selector numbers and argument 1,
 * casting the object result to String.
 */
package ad.bidding.util;

import yaq.gdtadv;

/*通过 gdtadv 从原生层读取的值*/
public class NativeValues {
    public static final String getNativeString() {
        return (String) gdtadv.getobjresult(374, 1);
    }

    public static  int getNativeCount() {
        return gdtadv.getIresult(378, 1);
    }

    public static final int getNativeLimit() {
        return gdtadv.getIresult(379, 1);
    }
}
