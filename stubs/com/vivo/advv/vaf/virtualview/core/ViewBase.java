// Stand-in for the template view engine's view (a relocated copy inside the ad SDK): it keeps the
// attributes that the SDK's views read and hands visibility and background on to the native view.
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

import java.util.Locale;

public abstract class ViewBase {
    public static final int INVISIBLE = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected float mScaleFactor = 1;
    protected int mGravity;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected Paint mShaderPaint;
    private String name;
    private String action;
    private String actionParam;
    private int visibility = VISIBLE;
    private boolean clickable;
    private boolean autoDL;
    private boolean click2;

    public ViewBase(VafContext context, ViewCache viewCache) {
        mContext = context;
        mViewCache = viewCache;
    }

    /**
     * Keys are compared with the hash codes of the attribute names. This stub takes only name,
     * action and actionParam and returns false for any other key, whereas the library's view
     * handles further string attributes as well.
     */
    public boolean setAttribute(int key, String value) {
        if (key == "name".hashCode()) {
            name = value;
        } else if (key == "action".hashCode()) {
            action = value;
        } else if (key == "actionParam".hashCode()) {
            actionParam = value;
        } else {
            return false;
        }
        return true;
    }

    public boolean setAttribute(int key, int value) {
        if (key == "visibility".hashCode()) {
            setVisibility(value);
        } else if (key == "gravity".hashCode()) {
            mGravity = value;
        } else if (key == "clickable".hashCode()) {
            clickable = value > 0;
        } else if (key == "autoDL".hashCode()) {
            autoDL = value > 0;
        } else if (key == "click2".hashCode()) {
            click2 = value > 0;
        } else {
            return false;
        }
        return true;
    }

    /**
     * This overload and the setRPAttribute and setPXAttribute overloads below refuse every key by
     * returning false. In the library's view they parse sizes, paddings and other numeric
     * attributes.
     */
    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public boolean setPXAttribute(int key, int value) {
        return false;
    }

    /** Called by the engine once all attributes are set, with the template's scale. */
    public void onParseValueFinished(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public void reset() {
    }

    public int rp2px(double rp) {
        return mContext.getViewManager().rp2px(rp);
    }

    public View getNativeView() {
        return __mNative;
    }

    public ViewBase findViewBaseByName(String name) {
        return TextUtils.equals(this.name, name) ? this : null;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (__mNative != null) {
            __mNative.setVisibility(visibility == VISIBLE ? View.VISIBLE : visibility == GONE ? View.GONE : View.INVISIBLE);
        }
    }

    public int decideFinalVisibility() {
        return visibility;
    }

    public String getAction() {
        return action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isClick2() {
        return click2;
    }

    public boolean isAutoDL() {
        return autoDL;
    }

    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public int getComMeasuredWidth() {
        return __mNative == null ? 0 : __mNative.getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        return __mNative == null ? 0 : __mNative.getMeasuredHeight();
    }

    public void setBackgroundImg(Bitmap bitmap) {
        if (__mNative != null) {
            __mNative.setBackground(new BitmapDrawable(__mNative.getResources(), bitmap));
        }
    }

    public void setShaderPaint(Paint paint) {
        mShaderPaint = paint;
    }
}
