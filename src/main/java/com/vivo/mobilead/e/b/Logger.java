/*
 * Gates debug output: log forwards the value's string form to VLog2 under a fixed tag only while
 * enabled is true.
 */
package com.vivo.mobilead.e.b;

import app.crypto.strings.StringDecoder;
import app.logging.VLog2;

public final class Logger {

    /**
     * This class has no setter, so log does nothing unless this flag changes.
     */
    private static boolean enabled = false;

    public static void log(Object value) {
        if (enabled) {
            if (value == null) {
                value = StringDecoder.decode(new byte[0], 104);
            }
            String message = value.toString();
            VLog2.debug(StringDecoder.decode(new byte[0], 99), message);
        }
    }
}
