/*
 * Builds and manages an overlay for a smart H5 ad: a full-size white mask, a full-size AdWebView2,
 * an AdProgressBar tag at the top left and a small rounded button at the top right. All four views
 * are created once in the constructor and reused. attachViews puts them into a caller-supplied
 * RelativeLayout without duplicating them, and detachViews takes them out again. The caller
 * configures the views through loadAd, setWebCallback, setTagInfo and setButtonClickListener.
 * Lifecycle calls (pause, resume, destroy) go only to the web view.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdProgressBar;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdOverlayView {
    private View maskView;
    private AdWebView2 h5View;
    private TextView smartButton;
    private AdProgressBar tagView;
    /**
     * Read only once, in initViews, when it becomes the button's label, so nothing else here
     * changes the visible text.
     */
    private String buttonText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 82);

    public AdOverlayView(Context context) {
        initViews(context);
    }

    private void initViews(Context context) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        maskView = new View(context);
        maskView.setBackgroundColor(Color.WHITE);
        maskView.setLayoutParams(lp);

        RelativeLayout.LayoutParams h5Lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        h5View = new AdWebView2(context);
        h5View.setLayoutParams(h5Lp);

        smartButton = new TextView(context);
        GradientDrawable buttonDrawble = new GradientDrawable();
        buttonDrawble.setShape(GradientDrawable.RECTANGLE); //设置矩形
        buttonDrawble.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 104)));//颜色设置
        buttonDrawble.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 32)));//描边
        buttonDrawble.setCornerRadius(DensityUtils.dip2px(context, 12.67f));//设置圆角

        smartButton.setText(buttonText);
        smartButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        smartButton.setGravity(Gravity.CENTER);
        smartButton.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 88)));
        smartButton.setBackground(buttonDrawble);
        // tagRight is used as the button's width and tagHeight as its height, both converted from
        // dp to pixels.
        int tagRight = DensityUtils.dip2px(context, 54.67f);
        int tagHeight = DensityUtils.dip2px(context, 25.33f);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(tagRight, tagHeight);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The right margin is chosen once, from the orientation at construction time, and is not
        // recalculated by any method here.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            buttonLayoutParams.rightMargin = DensityUtils.dip2px(context, 20);
        } else {
            buttonLayoutParams.rightMargin = DensityUtils.dip2px(context, 24.66f);
        }
        buttonLayoutParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        smartButton.setLayoutParams(buttonLayoutParams);

        tagView = new AdProgressBar(context);
        GradientDrawable tagbuttonDrawble = new GradientDrawable();
        tagbuttonDrawble.setShape(GradientDrawable.RECTANGLE); //设置矩形
        tagbuttonDrawble.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 184))); //颜色设置
        tagbuttonDrawble.setStroke(1, Color.parseColor(StringDecoder.decode(new byte[]{}, 118))); //描边
        tagbuttonDrawble.setCornerRadius(DensityUtils.dip2px(context, 3)); //设置圆角
        tagView.setTagBackground(tagbuttonDrawble);
        tagView.setTextStyle(10, Color.WHITE);
        RelativeLayout.LayoutParams tagLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tagLayoutParams.leftMargin = DensityUtils.dip2px(context, 20);
        tagLayoutParams.topMargin = DensityUtils.dip2px(context, 25);
        tagView.setLayoutParams(tagLayoutParams);
    }

    /**
     * Returns true only when the web view is a direct child of parent; a null parent gives false.
     */
    public boolean isH5Added(RelativeLayout parent) {
        if (parent == null) {
            return false;
        }

        return h5View != null && parent.indexOfChild(h5View) >= 0;
    }

    public void pause() {
        if (h5View != null) {
            h5View.pause();
        }
    }

    public void resume() {
        if (h5View != null) {
            h5View.resume();
        }
    }

    /**
     * The web view is switched to smart H5 mode before the ad data is bound. h5View is set in the
     * constructor, so it is not null here.
     */
    public void loadAd(AdModel adModel, String positionId, BackUrlInfo backUrlInfo, int clickTime, int clickAppInfoTime) {
        h5View.setSmartH5(true);
        h5View.bindAd(adModel, positionId, backUrlInfo, clickTime, clickAppInfoTime);
    }

    public void setFrom(int from) {
        if (h5View != null) {
            h5View.setFrom(from);
        }
    }

    /**
     * Each view is added only if it is not already a child, so repeated calls add nothing twice.
     * The add order sets the stacking: the mask is at the bottom and the web view sits above it.
     * The tag comes next, and the button, when attached, is on top.
     */
    public void attachViews(RelativeLayout parent, boolean attachButton) {
        if (parent == null) {
            return;
        }

        if (parent.indexOfChild(maskView) < 0) {
            parent.addView(maskView);
        }
        if (parent.indexOfChild(h5View) < 0) {
            // Only the call that actually adds the web view resets its preload flag to 0 and loads
            // its placeholder, so re-attaching an existing view does not reload it.
            parent.addView(h5View);
            h5View.setPreloadFlag(0);
            h5View.loadPlaceholder();
        }
        if (parent.indexOfChild(tagView) < 0) {
            parent.addView(tagView);
        }
        // When attachButton is false, a button left over from an earlier call is removed, so the
        // button matches the latest call.
        if (attachButton) {
            if (parent.indexOfChild(smartButton) < 0) {
                parent.addView(smartButton);
            }
        } else {
            if (parent.indexOfChild(smartButton) >= 0) {
                parent.removeView(smartButton);
            }
        }
    }

    /**
     * ViewGroup.removeView ignores views that are not children, so no presence checks are needed
     * before each removal.
     */
    public void detachViews(RelativeLayout parent) {
        if (parent == null) {
            return;
        }

        parent.removeView(maskView);
        parent.removeView(h5View);
        parent.removeView(tagView);
        parent.removeView(smartButton);
    }

    public void setWebCallback(AdWebCallback webCallback) {
        h5View.setWebCallback(webCallback);
    }

    /**
     * The icon bitmap is looked up by the tagIcon key in the FileCache singleton and is not
     * downloaded here.
     */
    public void setTagInfo(String tagIcon, String tagText, String tagTextColor) {
        if (tagView != null) {
            Bitmap bitmap = FileCache.getInstance().getBitmap(tagIcon);
            tagView.bindTag(bitmap, tagText, tagTextColor, false);
        }
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        if (smartButton != null) {
            smartButton.setOnClickListener(listener);
        }
    }

    /**
     * Only the web view is destroyed. All views stay in their parent until detachViews is called.
     */
    public void destroy() {
        if (h5View != null) {
            h5View.destroy();
        }
    }
}
