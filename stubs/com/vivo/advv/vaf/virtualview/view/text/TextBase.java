// Stand-in for the template view engine's text view (a relocated copy inside the ad SDK).
package com.vivo.advv.vaf.virtualview.view.text;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public abstract class TextBase extends ViewBase {
    protected String mText;

    public TextBase(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // An expression value is set as text at once here; the engine caches it for binding
        // instead.
        if (key == "text".hashCode()) {
            setText(value);
            return true;
        }
        return super.setAttribute(key, value);
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
