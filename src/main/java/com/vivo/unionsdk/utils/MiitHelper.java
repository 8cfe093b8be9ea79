package com.vivo.unionsdk.utils;

/** Whether this build is the one published outside the maker's own store. */
public class MiitHelper {
    public static boolean isOutward() {
        return Helpers.isThirdApp() && !Helpers.isVivoMobile();
    }
}
