package com.sztz.agh.xxy.wqe.xxx;

/** Whether the SDK manager may run unrestricted. */
public class Utils {

    /** Nothing in the program grants it, so the SDK manager starts restricted. */
    public static boolean isAllowed() {
        return false;
    }
}
