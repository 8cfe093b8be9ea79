/*
 * Has the same eight-value shape as GiftOrderTask, except that id is an int instead of a String.
 * Its type order, int-int-String-String-int-String-String-String, matches AdManager2.o0OOo0oo's
 * parameters.
 */
package com.adsdk;

import android.support.util.vrvyLr;

public class AdManager2$IntGiftOrderTask implements Runnable {
    public final AdManager2 this$0;
    public final int val$id;
    public final int val$giftPrice;
    public final String val$giftId;
    public final String val$giftType;
    public final int val$giftNum;
    public final String val$levelId;
    public final String val$tokenType;
    public final String val$userdata;

    static {
        vrvyLr.classes3Init0(461);
    }

    /**
     * Every argument is stored unchanged; nothing here rejects a null string or a negative price
     * or count.
     */
    public AdManager2$IntGiftOrderTask(AdManager2 outer, int id, int giftPrice, String giftId, String giftType,
            int giftNum, String levelId, String tokenType, String userdata) {
        this$0 = outer;
        val$id = id;
        val$giftPrice = giftPrice;
        val$giftId = giftId;
        val$giftType = giftType;
        val$giftNum = giftNum;
        val$levelId = levelId;
        val$tokenType = tokenType;
        val$userdata = userdata;
    }

    @Override
    public native void run();
}
