// Stand-in for the template view engine's image view (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.view.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public abstract class ImageBase extends ViewBase {
    /** The template's scale type numbers. */
    public static final SparseArray<ImageView.ScaleType> IMAGE_SCALE_TYPE = new SparseArray<>();

    static {
        ImageView.ScaleType[] types = {ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};
        for (int i = 0; i < types.length; i++) {
            IMAGE_SCALE_TYPE.put(i, types[i]);
        }
    }

    protected String mSrc;
    protected int mAutoDimX;
    protected int mAutoDimY;

    public ImageBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Any value, an expression included, is stored here as plain text; the engine keeps an
        // expression value in the ViewCache instead, to bind it when data comes.
        if (key == "src".hashCode()) {
            mSrc = value;
            return true;
        }
        return super.setAttribute(key, value);
    }

    public String getSrc() {
        return mSrc;
    }

    public void setAutoDimX(int autoDimX) {
        mAutoDimX = autoDimX;
    }

    public void setAutoDimY(int autoDimY) {
        mAutoDimY = autoDimY;
    }

    public abstract void setBitmap(Bitmap bitmap);

    public abstract void setImageDrawable(Drawable drawable, boolean refresh);
}
