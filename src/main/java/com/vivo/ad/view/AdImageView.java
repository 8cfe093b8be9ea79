/*
 * An ImageView that takes its own clicks the way AdBaseView does and, when given a positive corner
 * radius, clips its drawing to a rounded rectangle the size of the view. Images arrive as bitmaps
 * decoded from bytes or a file. The GIF setters use the same still-image decode.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.ClickReporter;

import java.io.File;

/**
 * An ad's image, with rounded corners, that takes clicks: it keeps where it was last touched
 * and hands each click on as an AdConfig, reported, to its listener.
 */
public class AdImageView extends ImageView implements View.OnClickListener {
    protected int rawTouchX;
    protected int rawTouchY;
    protected int touchX;
    protected int touchY;
    protected ADWidgetClickListener widgetClickListener;
    /**
     * The radius is in pixels, as addRoundRect takes it. A value of 0, which the other
     * constructors use, turns clipping off.
     */
    private final float cornerRadius;
    /**
     * The path and rectangle are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public AdImageView(Context context) {
        this(context, 0);
    }

    public AdImageView(Context context, int cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;
        setOnClickListener(this);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views inflated from layout XML get no rounding, because the radius is not read from
        // attrs.
        this.cornerRadius = 0;
        setOnClickListener(this);
    }

    public void setOnADWidgetClickListener(ADWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();
            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        ClickReporter.click(view, rawTouchX, rawTouchY, touchX, touchY, widgetClickListener);
    }

    /** Shows an image from its bytes or else its file; a GIF shows its first frame. */
    public void setImageData(byte[] bytes, File file) {
        // Bytes win when both are given. A null bitmap, from no input or data the decoder can't
        // read, leaves the current image in place rather than clearing it.
        Bitmap frame = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                : file != null ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (frame != null) {
            setImageBitmap(frame);
        }
    }

    public void setGifData(byte[] bytes, File file) {
        setImageData(bytes, file);
    }

    /** The colour shown in the corners that the rounding cuts off a GIF. */
    public void setGifRoundWithOverlayColor(int color) {
        // View.draw paints the background before onDraw and outside its clip, so with a radius set
        // the background shows in the cut corners.
        setBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no radius, drawing goes straight through and skips the path work.
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt from the current size on each draw, so a resize needs no extra hook.
        // For example, a 200×100 view with radius 16 is clipped to that rectangle with 16-pixel
        // arcs at its corners.
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
