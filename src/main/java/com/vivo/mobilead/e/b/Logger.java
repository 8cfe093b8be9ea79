package com.vivo.mobilead.e.b;

import app.crypto.strings.StringDecoder;
import app.logging.VLog2;

public final class Logger {

    private static boolean enabled = false;

    public static void log(Object str) {
        if (enabled) {
            if (str == null) {
                str = StringDecoder.decode(new byte[0], 104);
            }
            String message = str.toString();
            VLog2.debug(StringDecoder.decode(new byte[0], 99), message);
        }
    }
}
