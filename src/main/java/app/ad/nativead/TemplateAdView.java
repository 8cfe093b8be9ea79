/*
 * A FrameLayout that renders a native ad from a template; binding, template selection, view
 * updates, binder lookup and attach handling are all native. The only constructor passes a null
 * AttributeSet to FrameLayout and sets none of the three fields, so contentView, listener and
 * binder start null.
 */
package app.ad.nativead;

import android.content.Context;
import android.support.util.vrvyLr;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class TemplateAdView extends FrameLayout {
    static {
        // Registers the native implementations of this class's methods.
        vrvyLr.classes2Init0(373);
    }
    private View contentView;
    private TemplateListener listener;
    private NativeAdViewBinder binder;

    @Deprecated
    public native void setTemplateListener(TemplateListener listener);

    public TemplateAdView(Context context) {
        super(context, null);
    }

    public native void bind(NativeAdView nativeAdView, int first, int second);

    public native NativeAdViewBinder getBinder();

    public native void setTemplateId(int templateId);

    public native void updateView();

    @Override
    public native void onAttachedToWindow();

    public interface TemplateListener {
    }

}
