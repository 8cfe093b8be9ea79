/*
 * A FrameLayout that stacks a full-size image view under a full-size transparent text view and
 * forwards image and text settings to those two children. It can clip everything it draws to a
 * rectangle whose four corners are rounded separately. The IView methods let the virtual-view
 * framework measure and lay it out through the usual View calls. The radius setters only store
 * values; draw reads them on every pass and skips clipping when all four are zero.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.advv.vaf.virtualview.view.image.NativeImageImp;
import com.vivo.mobilead.util.VOpenLog;

import java.io.File;

import app.crypto.strings.StringDecryptor;

public class RoundCornerView extends FrameLayout implements IView {
    private NativeImageImp imageView;
    private TextView textView;
    private int topLeftRadius = 0;
    private int topRightRadius = 0;
    private int bottomLeftRadius = 0;
    private int bottomRightRadius = 0;
    /**
     * The path and rect are reused on every draw, so the rounded clip allocates nothing per frame.
     */
    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    public RoundCornerView(Context context) {
        super(context);
        imageView = new NativeImageImp(context);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        // The image is added before the text view, so the text is drawn over it; both children
        // fill the frame.
        addView(imageView, param);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        textView = new TextView(context);
        textView.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams textParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textParam.gravity = Gravity.CENTER;
        addView(textView, textParam);
        // Without this, a FrameLayout with no background can be marked to skip its own draw and go
        // straight to dispatchDraw. The clipping override of draw would then never run.
        setWillNotDraw(false); // 需要绘制
    }

    public void loadImage(byte[] bytes, File decodeFile) {
        // NativeImageImp handles decoding and display; this view only passes the bytes and file
        // along.
        imageView.decode2Src(bytes, decodeFile);
    }

    /**
     * 设置图片
     */
    public void setPicBg(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Sets the gravity of the text inside the text view, not of the children in this frame.
     */
    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setTextSizeWithUnit(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setTypefaceStyle(Typeface tf, int style) {
        textView.setTypeface(tf, style);
    }

    public void setLineSpacingValues(float add, float mult) {
        textView.setLineSpacing(add, mult);
    }

    public void setEllipsize(TextUtils.TruncateAt at) {
        textView.setEllipsize(at);
    }

    public void setLines(int lines) {
        textView.setLines(lines);
    }

    public void setMaxHeight(int maxHeight) {
        textView.setMaxHeight(maxHeight);
    }

    public void setMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }
    public void setMaxLines(int maxLines) {
        textView.setMaxLines(maxLines);
    }

    public void setMaxEms(int ems) {
        textView.setMaxEms(ems);
    }

    public void setPaintFlags(int flags) {
        textView.setPaintFlags(flags);
    }

    public void setTvBg(int color) {
        // Replaces the transparent background set in the constructor, so an opaque colour here
        // covers the image beneath.
        textView.setBackgroundColor(color);
    }


    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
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
        // Unlike measureComponent, this calls onMeasure directly, skipping the checks and caching
        // that View.measure performs.
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        onLayout(changed, l, t, r, b);

    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * 设置左上角圆角半径
     */
    public void setBorderTopLeftRadius(int topLeftRadius) {
        // Radii are in canvas pixels as used by the clip path. None of these setters invalidates
        // the view, so a change shows on the next draw.
        this.topLeftRadius = topLeftRadius;
    }

    /**
     * 设置右上角圆角半径
     */
    public void setBorderTopRightRadius(int topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    /**
     * 设置左下角圆角半径
     */
    public void setBorderBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * 设置右下角圆角半径
     */
    public void setBorderBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            if (this.topLeftRadius == 0 && this.topRightRadius == 0 && this.bottomLeftRadius == 0 && this.bottomRightRadius == 0) {
                super.draw(canvas);
            } else {
                // The measured size, not the laid-out size, defines the clip rectangle.
                int measuredWidth = getMeasuredWidth();
                int measuredHeight = getMeasuredHeight();
                clipRect.set(0, 0, measuredWidth, measuredHeight);
                clipPath.reset();
                // Path.addRoundRect takes x/y radius pairs clockwise from the top-left: top-left,
                // top-right, bottom-right, bottom-left. That is why bottom-right comes before
                // bottom-left. For example, top radii of 16 with bottom radii of 0 give
                // {16,16,16,16,0,0,0,0}, which rounds only the top corners.
                float[] radius = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                clipPath.addRoundRect(clipRect, radius, Path.Direction.CCW);
                // save and restore keep the clip from staying on the canvas for whatever the
                // parent draws after this view.
                canvas.save();
                canvas.clipPath(clipPath);
                super.draw(canvas);
                canvas.restore();
            }
        } catch (Exception e) {
            // Drawing errors are logged as a warning instead of thrown. Appending an empty string
            // turns a null message into the text "null".
            VOpenLog.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), e.getMessage() + "");
        }

    }
}
