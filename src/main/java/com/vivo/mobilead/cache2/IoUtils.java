/*
 * Holds a shared charset constant plus two helpers: one that empties a directory tree and one that
 * closes resources quietly.
 */
package com.vivo.mobilead.cache2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.crypto.strings.StringDecoder;

public final class IoUtils {

    public static final Charset DEFAULT_CHARSET = Charset.forName( StringDecoder.decode(new byte[]{}, 147));

    static {
        Charset.forName( StringDecoder.decode(new byte[]{}, 10));
    }

    /**
     * Deletes everything inside directory but not directory itself; an unreadable listing or the
     * first failed delete throws IOException, leaving the rest in place.
     */
    public static void deleteDirectory(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException( StringDecoder.decode(new byte[]{}, 201) + directory);
        }

        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            }
            if (!file.delete()) {
                throw new IOException( StringDecoder.decode(new byte[]{}, 82) + file);
            }
        }
    }

    /**
     * Swallows checked exceptions from close but rethrows RuntimeException, so programming errors
     * still surface.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

}
