// Stand-in for the template view engine's image view drawn by an ImageView (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class NativeImage extends ImageBase {
    protected NativeImageImp mNative;

    public NativeImage(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        mNative = new NativeImageImp(context.forViewConstruction());
        __mNative = mNative;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        mNative.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable, boolean refresh) {
        mNative.setImageDrawable(drawable);
    }
}
