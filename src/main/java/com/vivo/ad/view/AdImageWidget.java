package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.vivo.ad.model.AdImageInfo;
import com.vivo.mobilead.cache2.FileCache;

/** A clickable image that an ad puts on one of its buttons. */
public class AdImageWidget extends AdImageView {

    public AdImageWidget(Context context) {
        super(context);
    }

    public AdImageWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the image from the material cache. */
    public void setDataToView(AdImageInfo imageInfo) {
        Bitmap bitmap = imageInfo == null ? null : FileCache.getInstance().getBitmap(imageInfo.getUrl());
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}
