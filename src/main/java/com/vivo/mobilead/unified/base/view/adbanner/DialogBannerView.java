/*
 * Lays out a reward-video ad view with an app info panel beside or below the video content, on top
 * of the RewardVideoView2 base. Each layout method first builds the panel through setupDialog and
 * adds it with a fixed 334 dp or 288 dp size. It then binds the ad to the panel, anchors
 * contentLayout against the panel's id and brings the close control to the front. The panel's two
 * click listeners pass button and background taps to the inherited actionCallback. An action view
 * is built 100 ms after layout and attached to the bottom of contentLayout.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.StringDecoder;

public class DialogBannerView extends RewardVideoView2 {

    public DialogBannerView(Context context) {
        super(context);
    }

    /**
     * A new panel is created on every layout call. onHide and onBottomShow use it without a null
     * check, so a layout method must run before either of them.
     */
    private AppInfoView dialogView;

    /**
     * Reports a button tap with position 0, or with position 3 once isEndState is set. The click
     * coordinates in adConfig are reset to 0,0 before the tap is passed on. Nothing is sent while
     * the callback, the ad model or the config is null.
     */
    public final ADWidgetClickListener btnClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionCallback != null && adModel != null && adConfig != null) {
                int clickPos = 0;
                if (isEndState) {
                    clickPos = 3;
                }
                int slop = 0;
                adConfig.setX(slop).setY(slop);
                actionCallback.onButtonClick(adConfig, clickPos);
            }
        }
    };

    /**
     * Passes background taps on with position 4. This happens only while bgClickEnabled is true
     * and the callback, the model and the config are all present.
     */
    public final ADWidgetClickListener bgClickListener = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig adConfig) {
            if (actionCallback != null && bgClickEnabled && adModel != null && adConfig != null) {
                actionCallback.onBackgroundClick(adConfig, 4);
            }
        }
    };

    private void setupDialog() {
        dialogView = new AppInfoView(mContext);
        // The panel scene is 3 when isAltScene is set and 1 otherwise. APP_INFO_ID gives
        // contentLayout a known id to anchor to.
        dialogView.setScene(isAltScene ? 3 : 1);
        dialogView.setId(APP_INFO_ID);
        dialogView.setDialogListener(dialogListener);
        dialogView.setBtnClick(btnClickListener);
        dialogView.setBgClick(bgClickListener);
    }

    private void addActionViewDelayed() {
        // The action view is built after a 100 ms delay on this view's message queue, so it is
        // added after the layout method has placed contentLayout.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                initActionView();
                actionView = getActionView();
                // If getActionView returns null, nothing is added.
                if (actionView != null) {
                    actionView.setId(ViewIdUtils.generateViewId());
                    // The bottom rule is added only when the existing params are RelativeLayout
                    // params. Otherwise the view is added with its params unchanged.
                    if (actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) actionView.getLayoutParams();
                        labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    contentLayout.addView(actionView);
                }
            }
        }, 100);
    }

    @Override
    public void onStateChange() {
        // Only tip type 1 resets the panel to its default tip. Other types leave the panel as it
        // is.
        if (tipType == 1) {
            if (dialogView != null) {
                dialogView.showDefaultTip();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        dialogView.setVisibility(GONE);
    }

    @Override
    public void onTimeUpdate(long duration) {
        super.onTimeUpdate(duration);
    }

    @Override
    public void onBottomShow() {
        // The spanned description is shown only before the end state.
        if (!isEndState) {
            dialogView.showSpannedDescription(adModel);
        }
    }

    @Override
    public void layoutLandscape() {
        this.setupDialog();
        // In landscape the panel is a fixed 334 dp column, full height, at the right edge.
        int dialogWidth = DensityUtils.dip2px(mContext, 334);

        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(dialogView, dialogParams);
        dialogView.bindAd(adModel, sourceTag);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // LEFT_OF keeps the video content from running under the panel. It depends on the id set
        // in setupDialog.
        contentParams.addRule(RelativeLayout.LEFT_OF, dialogView.getId());
        contentLayout.setLayoutParams(contentParams);

        closeView.setCloseTextColor(StringDecoder.decode(new byte[]{}, 58));
        // The close control sits 20 dp from the top, its mute icon follows muted, and its
        // background is removed.
        closeView.setTopMargin(getContext(), DensityUtils.dip2px(getContext(), 20.0f));
        closeView.setMuteUi(muted);
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void layoutPortrait() {
        this.setupDialog();
        // In portrait the same 334 dp becomes the panel height along the bottom edge.
        int dialogHeight = DensityUtils.dip2px(mContext, 334);

        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dialogParams);
        dialogView.bindAd(adModel, sourceTag);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(contentParams);

        // The close control's top margin is a fixed 350.3 dp from the top edge, not measured from
        // the panel.
        closeView.setTopMargin(getContext(), DensityUtils.dip2px(getContext(), 350.3f));
        closeView.setMuteUi(muted);
        closeView.bringToFront();

        addActionViewDelayed();
    }

    /**
     * A bottom-docked variant of layoutPortrait with a 288 dp panel and the close control 449.3 dp
     * from the top. Its close background is left unchanged.
     */
    public void layoutLargeBottomBanner() {
        this.setupDialog();
        int dialogHeight = DensityUtils.dip2px(mContext, 288);

        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(dialogView, dialogParams);
        dialogView.bindAd(adModel, sourceTag);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.ABOVE, dialogView.getId());
        contentLayout.setLayoutParams(contentParams);

        closeView.setTopMargin(getContext(), DensityUtils.dip2px(getContext(), 449.3f));
        closeView.setMuteUi(muted);
        closeView.bringToFront();

        addActionViewDelayed();
    }

    @Override
    public void bindAd(AdModel model, BackUrlInfo backUrlInfo, String sourceText, int loadType, int playerType, boolean isLandscape) {
        super.bindAd(model, backUrlInfo, sourceText, loadType, playerType, isLandscape);
    }

    @Override
    public void onReset() {
        super.onReset();
        // After the base reset, the background is set to opaque black.
        setBackgroundColor(0xFF000000);
    }
}
