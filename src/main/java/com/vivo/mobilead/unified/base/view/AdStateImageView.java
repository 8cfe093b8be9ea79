/*
 * Shows one of exactly two frames in an image node. The constructor resolves two attribute ids
 * through the context's StringLoader, and setAttribute stores the matching string values, which
 * are read back with getFirstSource and getSecondSource. Callers supply the frames with setFrames
 * and then call showFirstFrame or showSecondFrame, which size the view to the chosen image before
 * showing it.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

import app.crypto.strings.StringDecryptor;

public class AdStateImageView extends NativeImage {
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdStateImageView(context, cache);
        }
    }

    /**
     * Raw strings from the template; this class never loads them, it only keeps them for the
     * getters.
     */
    private String firstSource;
    private String secondSource;
    private int firstSourceId;
    private int secondSourceId;
    /**
     * Either array is used only when it holds exactly two entries; index 0 is the first frame and
     * index 1 the second.
     */
    private Bitmap[] frames;
    private int[] frameResIds;

    public AdStateImageView(VafContext context, ViewCache cache) {
        super(context, cache);
        StringLoader stringLoader = context.getStringLoader();
        // Both ids are resolved once here and compared against incoming keys in setAttribute; a
        // key equal to neither falls through unhandled.
        firstSourceId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116), false);
        secondSourceId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 111), false);
    }

    public String getFirstSource() {
        return firstSource;
    }

    public String getSecondSource() {
        return secondSource;
    }

    /**
     * Bitmaps win over resource ids: the drawable branch runs only when no valid two-bitmap array
     * was given. The auto dimensions come from the image before it is shown, so a 120x40 bitmap
     * passes 120 and 40 to setAutoDimX and setAutoDimY before setBitmap.
     */
    public void showFirstFrame() {
        if (frames != null && frames.length == 2) {
            setAutoDimX(frames[0].getWidth());
            setAutoDimY(frames[0].getHeight());
            setBitmap(frames[0]);
        } else if (frameResIds != null && frameResIds.length == 2) {
            // A null context, Resources or drawable anywhere along this chain leaves the current
            // image unchanged, with no error raised.
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    Drawable drawable = res.getDrawable(frameResIds[0]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    /**
     * Mirrors showFirstFrame but reads index 1 of whichever array is valid.
     */
    public void showSecondFrame() {
        if (frames != null && frames.length == 2) {
            setAutoDimX(frames[1].getWidth());
            setAutoDimY(frames[1].getHeight());
            setBitmap(frames[1]);
        } else if (frameResIds != null && frameResIds.length == 2) {
            Context context = mContext.forViewConstruction();
            if (context != null) {
                Resources res = context.getResources();
                if (res != null) {
                    Drawable drawable = res.getDrawable(frameResIds[1]);
                    if (drawable != null) {
                        setAutoDimX(drawable.getIntrinsicWidth());
                        setAutoDimY(drawable.getIntrinsicHeight());
                        setImageDrawable(drawable, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // The superclass gets first claim on every key; only keys it rejects are compared with the
        // two resolved ids.
        boolean result = super.setAttribute(key, value);
        if (result) {
            return result;
        }

        if (key == firstSourceId) {
            this.firstSource = value;
            return true;
        } else if (key == secondSourceId) {
            this.secondSource = value;
            return true;
        }
        return result;
    }

    public void setFrames(Bitmap[] frames) {
        // A null array, or one of any other length, is ignored and the previous frames stay in
        // place.
        if (null != frames && frames.length == 2) {
            this.frames = frames;
        }
    }
}
