/*
 * A rewarded-video ad view that replaces its video playback with a full-screen template view once
 * the video ends, or earlier on skip or back when the reward config allows it. showFullView is the
 * single switch point: it loads the template from a cached file path, tears down the video UI and
 * sets fullViewLoaded. From then on, the lifecycle, mute and back-press overrides drive the
 * template view through the ZkViewSDK singleton instead of the base class. Clicks from the
 * template or from the optional end card build an AdConfig, dispatch the click, report it and
 * notify the reward listener.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.click.ClickSource;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.endcard.EndCardView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.CallbackRegistry;
import com.vivo.mobilead.util.ClickUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.wrapper.ZkViewSDK;

import java.util.Map;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class RewardVideoView2 extends AdViewBase {

    /**
     * Once true, toggleMute, onStart, onPause, onResume and onBackPressed take their full-view
     * branch instead of delegating to base playback.
     */
    private boolean fullViewLoaded = false;
    /**
     * Created and attached in onReset, so showFullView depends on onReset having run before it
     * adds the loaded view here.
     */
    private RelativeLayout fullViewContainer;
    private View fullView;
    private EndCardView endCardView;

    /**
     * Set in bindAd from single bits of the reward config flags, so each holds 0 or 1, and stays 0
     * when the ad has no reward config.
     */
    private int endCardEnabled;
    private int skipEnabled;

    public RewardVideoView2(Context context) {
        this(context, null);
    }

    public RewardVideoView2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RewardVideoView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passed to loadFullView; of its callbacks only onLoadSuccess, onLoadFailed and doAdClick do
     * any work.
     */
    private final ZkViewSDK.ActionCallBack actionCallBack = new ZkViewSDK.ActionCallBack() {

        @Override
        public void preLoadInfo(Map map, Map map1) {

        }

        @Override
        public void onLoadSuccess(Map map, String s, int i, Map map1) {
            // Reports a successful template load with status 1 and error code 0.
            ErrorReporter.reportTemplateLoad(adModel, StringDecoder.decode(new byte[] { }, 255), adModel.getAdToken(),
                    StringDecryptor.decode(new byte[] { }, 191), 1, 0);
        }

        @Override
        public void onLoadFailed(Map map, String s, Map map1) {
            // The close button is made visible and clickable so the user can still leave when the
            // template fails; the media listener gets error 402140, and the failure is reported
            // with status 0 and code 402135.
            closeView.showCloseButton();
            closeView.setCloseClickable(true);
            if (null != mediaListener) {
                mediaListener.onVideoError(new VivoAdError(
                        402140,
                        StringDecoder.decode(new byte[] { }, 126)));
            }
            ErrorReporter.reportTemplateLoad(adModel, StringDecoder.decode(new byte[] { }, 161), adModel.getAdToken(),
                    StringDecoder.decode(new byte[] { }, 236), 0, 402135);
        }

        @Override
        public void onSceneExpose(Map map, String s, String s1, int i, Map map1) {

        }

        @Override
        public void onVideoStart(Map map, String s, int i, int i1, Map map1) {

        }

        @Override
        public void onVideoProgress(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void onVideoPause(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void onVideoPlayEnd(Map map, String s, int i, int i1, int i2, Map map1) {

        }

        @Override
        public void doAction(Map map, String s, ZkViewSDK.Event event, String s1, int i, Map map1) {

        }

        @Override
        public void doAdClick(Map map, String s, ZkViewSDK.Event event, int i, String s1, int i1, Map map1) {
            try {
                // With rewardType 1 the reward is granted on click, before the click is
                // dispatched.
                if (rewardType == 1) {
                    handleClickReward();
                }
                final AdConfig adConfig = new AdConfig();
                adConfig.setClickFlag(false).setSourceAppend(sourceTag).setAdStyle(adModel.getAdStyle()).setBackUrlInfo(backUrlInfo)
                        .setSceneType(sceneType).setClickExtra(clickExtra);

                // The model is marked as clicked before dispatchClick runs, and the dispatch
                // result is then stored as the download status.
                adModel.markClicked();
                int dispatchResult = ClickUtils.dispatchClick(getContext(), adModel,
                        adConfig);
                // Click area 6, trigger type 1, up coordinates -999 and raw coordinates 0; only
                // the down position comes from the template event.
                adConfig.setClickArea(6).setUpX(-999).setUpY(-999)
                        .setDownX(event.downX).setDownY(event.downY)
                        .setRawX(0).setRawY(0).setDownloadStatus(dispatchResult).setTriggerType(1)
                        .setClickSource(ClickSource.FULL_VIEW);
                reportClick(adConfig, false, "");

                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onAdClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void doOtherAction(Map map, String s, ZkViewSDK.Event event, int i, Map map1) {

        }
    };

    /**
     * Converts the template URL to its cached local file path; loading is only attempted when
     * mContext is an Activity, otherwise fullView keeps its previous value and, if that is null,
     * the media listener receives error 402129.
     */
    private void showFullView() {
        final String template = adModel.getTemplateInfo().getTemplateUrl();
        String fPath = FileCache.getInstance().getFilePath(template);

        if (mContext instanceof Activity) {
            fullView = ZkViewSDK.getInstance().loadFullView(((Activity) mContext), mContext.getApplicationContext(), fPath, true, null, 0, null, actionCallBack);
        }

        if (fullView == null) {
            if (null != mediaListener) {
                mediaListener.onVideoError(new VivoAdError(
                        402129,
                        StringDecoder.decode(new byte[] { }, 253)));
            }
        } else {
            fullViewContainer.addView(fullView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Set after the load attempt whatever its outcome; the steps that follow stop playback and
        // the countdown and strip the video UI.
        fullViewLoaded = true;

        stopPlayback();
        stopCountdown();
        hideVideoViews();
        this.removeOverlayViews();
        // rewardType 0 shows close immediately; with rewardType 1 and a finished video the
        // countdown is updated with the video duration, or 0 when there is no videoView.
        if (rewardType == 0) {
            closeView.showCloseButton();
        }
        if (playCompleted && rewardType == 1) {
            updateCountdown(null == videoView ? 0 : videoView.getDuration());
        }
        // Close and mute are made clickable, the mute icon reflects the current muted state and
        // the countdown is hidden.
        closeView.setCloseClickable(true);
        closeView.setMuteClickable(true);
        closeView.setMuteUi(muted);
        closeView.setMute(0);
        closeView.hideCountdown();
        if (null != appCardConnector) {
            removeView(appCardConnector);
        }
        if (adModel.isAppAd()) {
            closeView.showAdSource(sourceTag);
        }

        // Starts the template and applies the current mute state; the end card is added only when
        // its config bit is 1.
        ZkViewSDK.getInstance().resume(fullView);
        ZkViewSDK.getInstance().setVideoMute(fullView, muted);

        if (endCardEnabled == 1) {
            toggleEndCard(true);
        }
    }

    /**
     * Removes the template, overlay and connector from this view. bottomView is removed from
     * whatever parent holds it, which need not be this view. The logo is only hidden, not removed.
     */
    private void removeOverlayViews() {
        if (null != templateView) removeView(templateView);
        if (null != overlay) removeView(overlay);
        if (null != connector) removeView(connector);
        if (null != bottomView) {
            ViewParent parent = bottomView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(bottomView);
            }
        }
        if (null != logoView) logoView.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // The container is added before super.onReset; in a RelativeLayout later children draw on
        // top, so views added afterwards sit above it.
        RelativeLayout.LayoutParams builder = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        fullViewContainer = new RelativeLayout(mContext);
        this.addView(fullViewContainer, builder);

        super.onReset();
    }

    @Override
    public void toggleMute() {
        // After the switch, only the template's mute is toggled, and the early return keeps the
        // base toggle from acting on the stopped video.
        if (fullViewLoaded) {
            muted = !muted;
            ZkViewSDK.getInstance().setVideoMute(fullView, muted);
            return;
        }
        super.toggleMute();
    }

    @Override
    public void onStart() {
        // An unprepared video is loaded only while the full view has not been shown; otherwise an
        // unprepared start does nothing.
        if (prepared) {
            super.onStart();
        } else {
            if (!fullViewLoaded) {
                loadVideo();
            }
        }
    }

    @Override
    public void onPause() {
        // Forces mute on the paused template without changing muted, so onResume can restore the
        // user's setting.
        if (fullViewLoaded) {
            ZkViewSDK.getInstance().pause(fullView);
            ZkViewSDK.getInstance().setVideoMute(fullView, true);
        } else {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        // Nothing is resumed while stopped is set.
        if (!stopped) {
            if (fullViewLoaded) {
                ZkViewSDK.getInstance().resume(fullView);
                ZkViewSDK.getInstance().setVideoMute(fullView, muted);
            } else {
                super.onResume();
            }
        }
    }

    @Override
    public void onTimeUpdate(long elapsed) {
        super.onTimeUpdate(elapsed);
    }

    @Override
    public void release2() {
        // The template view is released before the base release runs.
        ZkViewSDK.getInstance().release(fullView);
        super.release2();
    }

    @Override
    public void onVideoComplete() {
        // Play end is reported with the duration for both values; VIDEO_COMPLETE is reported only
        // on the first completion because playCompleted guards it.
        if (null != mediaListener) mediaListener.onVideoCompletion();
        final int duration = null == videoView ? 0 : videoView.getDuration();
        ErrorReporter.reportPlayEnd(adModel, duration, duration, 1, sourceTag,
                adModel.getAdStyle());
        if (!playCompleted) {
            playCompleted = true;
            ReportUtil.reportEvent(adModel, ReportType.VIDEO_COMPLETE, sourceTag, null);
        }
        stopCountdown();
        // For rewardType 0, completion itself earns the reward, and rewardVerified keeps
        // onRewardVerify to a single call.
        if (rewardType == 0 && !rewardVerified) {
            rewardVerified = true;
            if (null != rewardVideoAdListener) {
                rewardVideoAdListener.onRewardVerify();
            }
        }
        showFullView();

    }


    @Override
    public void onBackPressed() {
        // In the full view, rewardType 1 without a verified reward shows the exit dialog;
        // otherwise the ad closes, the close is reported with the play position and code 7, and
        // the callback registration for reportId is removed before the Activity finishes.
        if (fullViewLoaded) {
            if (rewardType == 1 && !rewardVerified) {
                showExitDialog();
            } else {
                if (null != rewardVideoAdListener) {
                    rewardVideoAdListener.onAdClose();
                }

                final int position = videoView == null ? 0 : videoView.getCurrentPosition();
                ErrorReporter.reportClose(adModel,
                        sourceTag,
                        adModel.getAdStyle(),
                        1,
                        position,
                        7);

                CallbackRegistry.getInstance().remove(reportId);

                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        } else {
            // Before the switch, a custom end (useDefaultEnd false) with the skip bit set makes
            // back open the full view if the reward is already verified, or the exit dialog if it
            // is not.
            if (!useDefaultEnd && skipEnabled == 1) {
                if (rewardVerified)
                    showFullView();
                else
                    showExitDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onVideoSkip() {
        // Skip jumps straight to the full view only for rewardType 0 with the skip bit on and a
        // custom end; every other case uses the base skip.
        if (!useDefaultEnd && skipEnabled == 1 && rewardType == 0) {
            showFullView();
        } else {
            super.onVideoSkip();
        }
    }

    @Override
    public void bindAd(AdModel adModel, BackUrlInfo backUrlInfo, String p, int page, int position, boolean loaded) {
        super.bindAd(adModel, backUrlInfo, p, page, position, loaded);

        // Without a reward config, both flags keep their previous values.
        if (adModel.getRewardConfig() != null) {
            // bit 2 enables the end card, bit 1 switches to the full view on skip or back
            int cfgBits = adModel.getRewardConfig().getFlags();
            endCardEnabled = NumberUtils.getBit(cfgBits, 2);
            skipEnabled = NumberUtils.getBit(cfgBits, 1);
        }
    }

    @Override
    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        super.setRewardVideoAdListener(rewardVideoAdListener);
    }

    @Override
    public void setMediaListener(MediaListener listener) {
        super.setMediaListener(listener);
    }

    /**
     * Creates the end card at most once, dismissing adView first, and anchors it bottom-right. The
     * bottom margin is 86dp for layout type 2 and 126dp otherwise, converted by dip2px; at density
     * 3, 86dp becomes 258px.
     */
    private void toggleEndCard(boolean visible) {
        if (visible) {
            if (endCardView == null) {
                if (getContext() == null)
                    return;

                Context ctx = this.getContext();

                if (adView != null) {
                    adView.dismiss();
                }

                endCardView = new EndCardView(this.getContext());

                endCardView.bind(adModel, ctx);
                RelativeLayout.LayoutParams itemEndCardLp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemEndCardLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                itemEndCardLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (adModel != null && adModel.getTemplateInfo() != null && adModel.getTemplateInfo().getLayoutType() == 2) {
                    itemEndCardLp.bottomMargin = DensityUtils.dip2px(ctx, 86);
                } else {
                    itemEndCardLp.bottomMargin = DensityUtils.dip2px(ctx, 126);
                }
                endCardView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(endCardView, itemEndCardLp);

                endCardView.setOnADWidgetClickListener(new ADWidgetClickListener() {
                    @Override
                    public void onClick(View view, AdConfig config) {
                        // Unlike the template click, this one uses click flag true, scene type 1,
                        // click area 5 and trigger type 2, and keeps the dispatch result in the
                        // clickResult field.
                        if (rewardType == 1) {
                            handleClickReward();
                        }

                        config.setClickFlag(true).setSourceAppend(sourceTag).setAdStyle(adModel.getAdStyle()).setBackUrlInfo(backUrlInfo)
                                .setSceneType(1).setClickArea(5)
                                .setRawX(0).setRawY(0).setTriggerType(2).setClickExtra(clickExtra);

                        adModel.markClicked();
                        clickResult = ClickUtils.dispatchClick(getContext(), adModel,
                                config);

                        RewardVideoView2.this.reportClick(config, false, "");

                        if (null != rewardVideoAdListener) {
                            rewardVideoAdListener.onAdClick();
                        }
                    }
                });
            }

            // Visibility is only written when it differs, for both showing and hiding.
            if (endCardView != null && endCardView.getVisibility() != View.VISIBLE)
                endCardView.setVisibility(View.VISIBLE);
        } else {
            if (endCardView != null && endCardView.getVisibility() != View.GONE)
                endCardView.setVisibility(View.GONE);
        }
    }
}
