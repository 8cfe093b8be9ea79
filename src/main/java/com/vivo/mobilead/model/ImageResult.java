package com.vivo.mobilead.model;

import android.graphics.Bitmap;

import java.io.File;

/** What an image load gave: a bitmap, or a GIF's bytes and file, or an error. */
public class ImageResult {
    public VivoAdError error;
    public Bitmap bitmap;
    public File file;
    public byte[] bytes;
}
