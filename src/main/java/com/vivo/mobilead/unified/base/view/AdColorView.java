/*
 * Renders a solid colour as a virtual-view node by wrapping a ColorLayerView as its native view.
 * The Builder lets the virtual-view framework create instances. The colour comes from the field
 * default or from the integer attribute handled in setAttribute. It is pushed to the native layer
 * both when that attribute arrives and again after parsing finishes.
 */
package com.vivo.mobilead.unified.base.view;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import app.crypto.strings.StringDecoder;

public class AdColorView extends NativeViewBase {
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdColorView(context, cache);
        }
    }

    /**
     * Created in the constructor and installed as __mNative, so the framework lays out and draws
     * this layer rather than a view of its own.
     */
    private ColorLayerView nativeBackground;

    private int backgroundColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 96));

    public AdColorView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeBackground = new ColorLayerView(context.forViewConstruction());
        __mNative = nativeBackground;
    }

    public void setOpacity(float opacity) {
        nativeBackground.setOpacity(opacity);

    }

    @Override
    public void onParseValueFinished(float virtualViewScale) {
        super.onParseValueFinished(virtualViewScale);
        nativeBackground.setColor(backgroundColor);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (result) {
            return result;
        }

        // Checked only when the superclass did not claim the key; the colour is also kept in the
        // field so onParseValueFinished can reapply it.
        if (94842723 == key) {
            backgroundColor = value;
            nativeBackground.setColor(value);
            return true;
        }
        return result;
    }
}
