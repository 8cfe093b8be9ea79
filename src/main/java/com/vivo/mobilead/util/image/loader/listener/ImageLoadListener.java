package com.vivo.mobilead.util.image.loader.listener;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

import java.io.File;

/** Told the result of ImageLoader.load: a bitmap, a GIF's bytes and file, or an error. */
public interface ImageLoadListener {
    void onBitmapLoaded(String url, Bitmap bitmap);

    void onFileLoaded(String url, byte[] bytes, File file);

    void onError(VivoAdError error);
}
