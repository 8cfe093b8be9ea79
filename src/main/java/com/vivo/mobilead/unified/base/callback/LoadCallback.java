package com.vivo.mobilead.unified.base.callback;

import android.graphics.Bitmap;

/** Told the image that an asynchronous disk-cache load found for a URL (null if none). */
public interface LoadCallback {
    void onLoaded(String url, Bitmap bitmap);
}
