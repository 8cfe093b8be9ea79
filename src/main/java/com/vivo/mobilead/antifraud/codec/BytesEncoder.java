package com.vivo.mobilead.antifraud.codec;

import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.report.ContextHolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Encodes the ids and reports that the anti-fraud part stores and sends, and reads stored ids. */
public final class BytesEncoder {
    private BytesEncoder() {
    }

    /** The bytes in Base64, on one line. */
    public static String encode(byte[] bytes) throws IOException {
        if (bytes == null) {
            throw new IOException("nothing to encode");
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** Whether the app holds the permission that a stored id's place needs. */
    public static boolean isEnabled(String permission) {
        return ContextHolder.context != null
                && ContextHolder.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }
}
