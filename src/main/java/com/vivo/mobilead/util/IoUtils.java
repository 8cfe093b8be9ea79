/*
 * Closes streams, skipping nulls; closeQuietly swallows any failure.
 */
package com.vivo.mobilead.util;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each closeable is tried in turn, so one failing close does not stop the rest.
        for (Closeable closeable : closeables) {
            try {
                close(closeable);
            } catch (Exception ignored) {
            }
        }
    }
}
