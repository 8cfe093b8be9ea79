/*
 * Delivers a load result to the load's listener, passing a bitmap if one was given and otherwise
 * the bytes and file. Because it runs as a SafeRunnable, an exception from the listener is logged
 * instead of ending the thread.
 */
package com.vivo.mobilead.util.image;

import android.graphics.Bitmap;

import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

/** Hands an image found in the disk cache to the listener. */
public class DeliverResultRunnable extends SafeRunnable {
    private final LoadRunnable load;
    private final byte[] bytes;
    private final File file;
    private final Bitmap bitmap;

    public DeliverResultRunnable(LoadRunnable load, byte[] bytes, File file, Bitmap bitmap) {
        this.load = load;
        this.bytes = bytes;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void safelyRun() {
        // With no listener the result is dropped.
        if (load.listener == null) {
            return;
        }
        // A non-null bitmap wins, and bytes and file are passed only when bitmap is null.
        if (bitmap != null) {
            load.listener.onBitmapLoaded(load.url, bitmap);
        } else {
            load.listener.onFileLoaded(load.url, bytes, file);
        }
    }
}
