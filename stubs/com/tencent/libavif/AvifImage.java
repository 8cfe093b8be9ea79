package com.tencent.libavif;

import android.graphics.Bitmap;

/** Stand-in for a decoded AVIF image of the native decoder library; it holds no pixels. */
public class AvifImage {
    public Bitmap getBitmap(boolean copy) {
        return null;
    }

    public void destroy() {
    }
}
