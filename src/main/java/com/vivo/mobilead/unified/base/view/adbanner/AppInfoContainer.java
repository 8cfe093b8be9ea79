/*
 * Builds an ad panel that pairs an AppInfoView with the inherited content area: beside it in
 * landscape, or below it in portrait. Each layout method creates and binds a fresh info view. It
 * anchors the content area to that view's id, moves the close view, and then adds an action view
 * to the content after a 100 ms delay. The inherited fields adModel, sourceTag, contentLayout,
 * closeView and actionCallback must be set before either layout method runs. The two click
 * callbacks handed to the info view turn its clicks into actionCallback button or background
 * events.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AppInfoContainer extends AdViewBase {
    public AppInfoContainer(Context context) {
        super(context);
    }

    @Override
    public void onStateChange() {
        // Only tip type 1 switches the info view to its default tip; appInfoView stays null until
        // a layout method has run initAppInfoView.
        if (tipType == 1 && appInfoView != null) {
            appInfoView.showDefaultTip();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (appInfoView != null) {
            appInfoView.setVisibility(GONE);
        }
    }

    @Override
    public void onBottomShow() {
        // Outside the end state the first ad tag's description replaces the plain description;
        // appInfoView must already exist, so a layout method has to run first.
        if (!isEndState) {
            appInfoView.showSpannedDescription(this.adModel);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
        setBackgroundColor(Color.WHITE);
    }
    @Override
    public void layoutLandscape() {
        // The info view takes 70% of the screen width (1080 px gives 756 px) and is pinned to the
        // right edge, so the content fills the rest on its left.
        int width = (int)((float)ScreenUtils.getScreenWidth(getContext()) * 0.7F);
        this.initAppInfoView();
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(this.appInfoView, infoParams);
        this.appInfoView.bindAd(this.adModel, this.sourceTag);
        // The cast requires contentLayout to already carry RelativeLayout params; LEFT_OF resolves
        // through the id given in initAppInfoView, so that call must come first.
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)this.contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.LEFT_OF, this.appInfoView.getId());
        this.contentLayout.setLayoutParams(contentParams);
        this.closeView.setStyle(StringDecryptor.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 97), StringDecryptor.decodeAndDecrypt(new byte[]{}, 176));
        this.closeView.setTopMargin(this.getContext(), DensityUtils.dip2px(this.getContext(), 20.0F));
        this.closeView.bringToFront();
        this.closeView.setRewardCloseBg(null);
        this.addActionViewDelayed();
    }

    @Override
    public void layoutPortrait() {
        // In portrait the info view takes 70% of the screen height (2400 px gives 1680 px) and is
        // pinned to the bottom, with the content placed above it.
        int height = (int)((float)ScreenUtils.getScreenHeight(getContext()) * 0.7F);
        this.initAppInfoView();
        RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        infoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(this.appInfoView, infoParams);
        this.appInfoView.bindAd(this.adModel, this.sourceTag);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams)this.contentLayout.getLayoutParams();
        contentParams.addRule(RelativeLayout.ABOVE, this.appInfoView.getId());
        this.contentLayout.setLayoutParams(contentParams);
        // The top margin is the info height minus 6.67 dp; at density 3, 1680 px minus about 20 px
        // gives about 1660 px.
        this.closeView.setTopMargin(this.getContext(), height - DensityUtils.dip2px(this.getContext(), 6.67F));
        // The close view was added before the info view, so it is raised again to stay drawn and
        // touchable above it.
        this.closeView.bringToFront();
        this.closeView.setRewardCloseBg(null);
        this.addActionViewDelayed();
    }

    private void initAppInfoView() {
        // A new view is made on every layout call. APP_INFO_ID is the id the LEFT_OF and ABOVE
        // rules point at, and the scene (3 or 1) later drives action button binding.
        this.appInfoView = new AppInfoView(this.mContext);
        this.appInfoView.setScene(this.isAltScene ? 3 : 1);
        this.appInfoView.setId(APP_INFO_ID);
        this.appInfoView.setDialogListener(this.dialogListener);
        this.appInfoView.setBtnClick(this.btnClickCallback);
        this.appInfoView.setBgClick(this.bgClickCallback);
    }
    private void addActionViewDelayed() {
        // The action view is built 100 ms later on this view's message queue, after the layout
        // pass above has been queued.
        this.postDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                AppInfoContainer.this.initActionView();
                AppInfoContainer.this.actionView = AppInfoContainer.this.getActionView();
                if (AppInfoContainer.this.actionView != null) {
                    AppInfoContainer.this.actionView.setId(ViewIdUtils.generateViewId());
                    // The bottom rule is added only when the action view already has
                    // RelativeLayout params; a fresh generated id keeps it from clashing with
                    // other views.
                    if (AppInfoContainer.this.actionView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams)AppInfoContainer.this.actionView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }

                    AppInfoContainer.this.contentLayout.addView(AppInfoContainer.this.actionView);
                }

            }
        }, 100L);
    }

    public final ADWidgetClickListener btnClickCallback = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig config) {
            if (AppInfoContainer.this.actionCallback != null && AppInfoContainer.this.adModel != null && config != null) {
                // Button clicks report type 3 in the end state and 0 otherwise, and the config's x
                // and y are reset to 0 before forwarding.
                int type = AppInfoContainer.this.isEndState ? 3 : 0;
                config.setY(0).setX(0);
                AppInfoContainer.this.actionCallback.onButtonClick(config, type);
            }
        }
    };
    public final ADWidgetClickListener bgClickCallback = new ADWidgetClickListener() {
        @Override
        public void onClick(View view, AdConfig config) {
            // Background clicks are forwarded only while bgClickEnabled is true, always as type 4,
            // and need a bound ad and a non-null config.
            if (AppInfoContainer.this.actionCallback != null && AppInfoContainer.this.bgClickEnabled && AppInfoContainer.this.adModel != null && config != null) {
                AppInfoContainer.this.actionCallback.onBackgroundClick(config, 4);
            }
        }
    };
}
