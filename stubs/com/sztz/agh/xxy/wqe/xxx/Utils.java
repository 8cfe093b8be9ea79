package com.sztz.agh.xxy.wqe.xxx;

/** Stand-in for the shell's restriction check. It grants nothing: the SDK manager starts restricted. */
public class Utils {

    public static boolean isAllowed() {
        return false;
    }
}
