package com.vivo.unionsdk;

/** Tells the game's own activities from the pages that the SDK shows over them. */
public class ActivityFilter {
    private static final String[] SDK_PACKAGES = {"com.vivo.unionsdk.", "com.vivo.sdkplugin."};

    public static boolean isMainActivity(String className) {
        if (className == null) {
            return false;
        }
        for (String sdkPackage : SDK_PACKAGES) {
            if (className.startsWith(sdkPackage)) {
                return false;
            }
        }
        return true;
    }

    public static boolean accept(String className) {
        return isMainActivity(className);
    }
}
