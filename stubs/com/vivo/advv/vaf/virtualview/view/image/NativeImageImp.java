// Stand-in for the template view engine's native image view (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.vivo.advv.vaf.virtualview.core.IView;

import java.io.File;

public class NativeImageImp extends ImageView implements IView {

    public NativeImageImp(Context context) {
        super(context);
    }

    /** Shows an image from its bytes, or from its file when there are none. */
    public void decode2Src(byte[] bytes, File file) {
        Bitmap bitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                : file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }
}
