/*
 * Wraps an existing feed ad view inside the native express view, giving the parent no ad data,
 * only the bidding object.
 */
package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

// The express view around a Kuaishou feed ad's view.
public class KsFeedExpressView extends VivoNativeExpressView {
    public KsFeedExpressView(Context context, View feedView, IBidding bidding) {
        super(context, null, bidding);
        // The feed view fills the width and takes its own height.
        addView(feedView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
