package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.reason.DialogListener;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The base of the full-screen ad views: a content area, a close bar above it and an app panel that
 * the subclasses lay out beside it (landscape) or below it (portrait). Clicks go to the
 * {@link ActionCallback} that the host sets.
 */
public class AdViewBase extends RelativeLayout {

    /** The host's handler of the ad's clicks; the second value tells where it was clicked. */
    public interface ActionCallback {
        void onButtonClick(AdConfig config, int area);

        void onBackgroundClick(AdConfig config, int area);
    }

    public static final int APP_INFO_ID = 0x7f0a1001;

    protected final Context mContext;
    protected AdModel adModel;
    protected BackUrlInfo backUrlInfo;
    protected String sourceTag;
    protected boolean isAltScene;
    protected boolean isEndState;
    protected boolean bgClickEnabled = true;
    protected int tipType;
    protected RelativeLayout contentLayout;
    protected RewardCloseView closeView;
    protected AppInfoView appInfoView;
    protected View actionView;
    protected ActionCallback actionCallback;
    protected DialogListener dialogListener;

    public AdViewBase(Context context) {
        this(context, null, 0);
    }

    public AdViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /** Shows the ad: the layout, then the panel on the side in landscape, else at the bottom. */
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String sourceTag, int page, int position, boolean isAltScene) {
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.sourceTag = sourceTag;
        this.isAltScene = isAltScene;
        onReset();
        if (isAltScene) {
            layoutLandscape();
        } else {
            layoutPortrait();
        }
    }

    /** Builds the content area and the close bar. */
    public void onReset() {
        contentLayout = new RelativeLayout(mContext);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new RewardCloseView(mContext);
        LayoutParams closeParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, closeParams);
    }

    public void layoutLandscape() {
    }

    public void layoutPortrait() {
    }

    public void initActionView() {
    }

    public View getActionView() {
        return actionView;
    }

    /** The state of the ad changed. */
    public void onStateChange() {
    }

    /** The bottom part of the ad is shown. */
    public void onBottomShow() {
    }

    /** Hides the content; the subclasses hide their panels. */
    public void onHide() {
        contentLayout.setVisibility(GONE);
    }
}
