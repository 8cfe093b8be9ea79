/*
 * Lays out a reward-video ad view whose app info panel is sized to 70% of the longer screen side.
 * The panel is docked at the right in landscape and along the bottom in portrait. Each layout
 * method builds the panel, binds the ad, anchors contentLayout against the panel's id and restyles
 * the close control. It then schedules the action view for 100 ms later. Button and background
 * taps on the panel go to the inherited actionCallback, and onReset restores a white background.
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
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class SuperBannerView extends RewardVideoView2 {

    public SuperBannerView(Context context) {
        super(context);
    }

    /**
     * Reports a button tap with position 0, or with position 3 after isEndState is set. The x and
     * y in adConfig are zeroed first. Nothing is sent if the callback, the model or the config is
     * null.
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
     * Passes background taps on with position 4, only while bgClickEnabled is true and all three
     * references are present.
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
        // Assigns the inherited appInfoView field, replacing the previous panel reference on every
        // layout call. The scene is 3 for isAltScene and 1 otherwise.
        appInfoView = new AppInfoView(mContext);
        appInfoView.setScene(isAltScene ? 3 : 1);
        appInfoView.setId(APP_INFO_ID);
        appInfoView.setDialogListener(dialogListener);
        appInfoView.setBtnClick(btnClickListener);
        appInfoView.setBgClick(bgClickListener);
    }

    private void addActionViewDelayed() {
        // A 100 ms delay on the view's queue builds the action view after the layout method has
        // attached the panel and anchored contentLayout.
        postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                initActionView();
                actionView = getActionView();
                if (actionView != null) {
                    actionView.setId(ViewIdUtils.generateViewId());
                    // The bottom rule is applied only to RelativeLayout params. A null action view
                    // is skipped entirely.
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
        // Only tip type 1 resets the panel to its default tip.
        if (tipType == 1) {
            if (appInfoView != null) {
                appInfoView.showDefaultTip();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // The null check lets onHide run before any layout method has built the panel.
        if (appInfoView != null) {
            appInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBottomShow() {
        // This needs a layout method to have run first, because appInfoView is used without a null
        // check.
        if (!isEndState) {
            appInfoView.showSpannedDescription(adModel);
        }
    }

    // 70% of the longer screen side
    private int getSuperBiggerBannerMaxProportion() {
        int max = Math.max(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        // Example: on a 1080 x 2400 screen the longer side is 2400, and (int)(2400 * 0.7f) gives
        // 1680.
        return (int) (max * (1 - 0.3f));
    }

    @Override
    public void layoutLandscape() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        setupDialog();

        // In landscape that length becomes the panel width at the right edge, full height.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(superBiggerBannerMaxProportion, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(appInfoView, dialogParams);
        appInfoView.bindAd(adModel, sourceTag);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.LEFT_OF, appInfoView.getId());
        contentLayout.setLayoutParams(contentParams);

        // The close control gets three style values, sits 20 dp from the top and has its reward
        // background removed.
        closeView.setStyle(StringDecryptor.decrypt(new byte[]{}, 172),
                StringDecoder.decode(new byte[]{}, 189),
                StringDecryptor.decrypt(new byte[]{}, 163));
        closeView.setTopMargin(getContext(), DensityUtils.dip2px(getContext(), 20.0f));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);
        addActionViewDelayed();
    }

    @Override
    public void layoutPortrait() {
        int superBiggerBannerMaxProportion = getSuperBiggerBannerMaxProportion();
        setupDialog();

        // In portrait the same length becomes the panel height along the bottom edge.
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, superBiggerBannerMaxProportion);
        dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(appInfoView, dialogParams);
        appInfoView.bindAd(adModel, sourceTag);

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.ABOVE, appInfoView.getId());
        contentLayout.setLayoutParams(contentParams);

        // The top margin is the panel length minus 6.67 dp. Example: 1680 px minus about 20 px at
        // density 3.0 gives about 1660 px.
        closeView.setTopMargin(getContext(), superBiggerBannerMaxProportion - DensityUtils.dip2px(getContext(), 6.67F));
        closeView.bringToFront();
        closeView.setRewardCloseBg(null);

        addActionViewDelayed();
    }

    @Override
    public void bindAd(AdModel model, BackUrlInfo backUrlInfo, String sourceText, int loadType, int playerType, boolean isLandscape) {
        super.bindAd(model, backUrlInfo, sourceText, loadType, playerType, isLandscape);
    }

    @Override
    public void onReset() {
        super.onReset();
        // After the base reset, the background is set to opaque white.
        setBackgroundColor(0xFFFFFFFF);
    }
}
