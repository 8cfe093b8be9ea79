/*
 * Button-style banner ad built on AdView. Clicks arrive at onViewClicked, which routes them by the
 * clicked TextView's label to one of three native handlers. Layout, image binding and the other
 * hooks are native.
 */
package app.ads.banner.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vrvyLr;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.media.ImageLoader;

import app.ad.nativead.NativeAdView;
import app.ads.banner.base.AdView;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

/**
 * 按钮广告视图类
 * 继承自AdView类，用于显示按钮类型的广告
 */
public class ButtonAdView extends AdView {

    private static final String TAG = null;

    private ImageLoader adSdkView;

    private LinearLayout container;

    private FrameLayout frame;

    /**
     * Starts true, but this initializer runs only after the AdView and BaseAdView constructors
     * return. Any value set during the O0oooO0 call made from those constructors is therefore
     * replaced.
     */
    private boolean visible = true;

    static {
        vrvyLr.classes2Init0(193);
    }

    /**
     * 构造函数，初始化广告视图
     * @param context 上下文
     * @param adParam 广告参数
     */
    public ButtonAdView(@NonNull Context context, @NonNull NativeAdView adParam) {
        super(context, adParam);
    }
    
    /**
     * 按按钮文本分发点击事件
     * @param object 点击的对象
     */
    private void dispatchClick(View object) {
        // The clicked view must be a TextView, or the cast throws ClassCastException.
        TextView view = (TextView) object;
        String text = view.getText().toString();
        // Each branch accepts either of two strings returned by StringDecoder.decode or
        // StringDecryptor.decrypt. A label matching none of the six does nothing. The first
        // matching branch wins, so if the same text came up in two branches, only the earlier
        // handler would run.
        if (StringDecoder.decode(new byte[] {}, 244).equals(text)
        || StringDecoder.decode(new byte[] {}, 113).equals(text)) {
            this.oOo0o0(object);
        } else if (StringDecoder.decode(new byte[] {}, 74).equals(text)
	         || StringDecryptor.decrypt(new byte[] {}, 15).equals(text)) {
            this.OOOo0O0(object);
        } else if (StringDecryptor.decrypt(new byte[] {}, 209).equals(text)
	            || StringDecoder.decode(new byte[] {}, 138).equals(text)) {
            this.oO0O0OO(object);
        }
    }

    private native void OOOo0O0(View view);

    private native void oO0O0OO(View view);

    private native void oOo0o0(View view);

    @Override
    public native void O0Ooooo(View view);

    @Override
    public native void O0oooO0();

    @Override
    public native boolean OOo0o0o0();

    @Override
    public native String OOooooo0();

    public native void o0OO0oo(LinearLayout layout);

    @Override
    public native void oOoooo(Bitmap bitmap);

    /**
     * 处理按钮点击事件
     * @param view 点击的视图
     */
    public void onViewClicked(View view) {
        this.dispatchClick(view);
    }
}
