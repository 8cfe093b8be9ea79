package com.vivo.mobilead.unified.base.view.adbanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fy.gyws.vivo.R;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.reason.DialogListener;
import com.vivo.mobilead.d.VideoListener;
import com.vivo.mobilead.d.VideoPlayerView;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.constant.ReportType;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.CallbackRegistry;
import com.vivo.mobilead.util.ErrorReporter;
import com.vivo.mobilead.util.ReportUtil;

/**
 * The base of the full-screen ad views: a content area, a close bar above it and an app panel that
 * the subclasses lay out beside it (landscape) or below it (portrait). Clicks go to the
 * {@link ActionCallback} that the host sets. The content area plays the ad's video; the close bar
 * counts its seconds down, skips or closes it, and a long click on it toggles the sound.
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
    protected MediaListener mediaListener;
    protected UnifiedVivoRewardVideoAdListener rewardVideoAdListener;
    protected VideoPlayerView videoView;
    // The views that a subclass lays over the video, taken away when its own page shows.
    protected View appCardConnector;
    protected View templateView;
    protected View overlay;
    protected View connector;
    protected View bottomView;
    protected View logoView;
    // The dialog that asks before leaving without the reward.
    protected Dialog adView;
    protected String clickExtra;
    protected String reportId;
    // 0: the reward is earned by watching to the end; 1: by a click.
    protected int rewardType;
    protected int sceneType;
    protected int clickResult;
    protected boolean prepared;
    protected boolean stopped;
    protected boolean muted;
    protected boolean playCompleted;
    protected boolean rewardVerified;
    protected boolean useDefaultEnd;

    private final VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoStart() {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onVideoResume() {
            if (mediaListener != null) {
                mediaListener.onVideoPlay();
            }
        }

        @Override
        public void onVideoPause() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoPrepared() {
            prepared = true;
        }

        @Override
        public void onVideoCompletion() {
            onVideoComplete();
        }

        @Override
        public void onVideoError(int errorCode, int extra, String errorMsg) {
            if (mediaListener != null) {
                mediaListener.onVideoError(new VivoAdError(errorCode, errorMsg));
            }
        }

        @Override
        public void onVideoProgress(long position, long duration) {
            onTimeUpdate(position);
        }

        @Override
        public void onVideoBuffering() {
        }

        @Override
        public void onVideoBufferingUpdate(int percent) {
        }
    };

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
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoSkip();
            }
        });
        closeView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleMute();
                return true;
            }
        });
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    public void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener listener) {
        rewardVideoAdListener = listener;
    }

    /** Puts the ad's video into the content area; it plays once its picture is in. */
    public void loadVideo() {
        videoView = new VideoPlayerView(mContext);
        videoView.setMediaCallback(videoListener);
        contentLayout.addView(videoView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.bindAd(adModel);
    }

    public void onStart() {
        onResume();
    }

    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
    }

    /** The video reached the given millisecond. */
    public void onTimeUpdate(long elapsed) {
        updateCountdown((int) elapsed);
    }

    /** The close bar shows the seconds of the video left after the given millisecond. */
    public void updateCountdown(int position) {
        closeView.setText(String.valueOf((videoView.getDuration() - position) / 1000));
    }

    public void stopCountdown() {
        if (videoView != null) {
            videoView.stopProgressTimer();
        }
    }

    public void stopPlayback() {
        if (videoView != null) {
            videoView.stop();
        }
    }

    public void hideVideoViews() {
        if (videoView != null) {
            videoView.setVisibility(GONE);
        }
    }

    public void toggleMute() {
        muted = !muted;
        closeView.setMuteUi(muted);
    }

    public void onVideoComplete() {
        playCompleted = true;
        closeView.hideCountdown();
        if (rewardType == 0) {
            handleClickReward();
        }
    }

    /** Ads that reward a click give the reward at the first one. */
    public void handleClickReward() {
        if (!rewardVerified) {
            rewardVerified = true;
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onRewardVerify();
            }
        }
    }

    public void reportClick(AdConfig config, boolean fromLayer, String scene) {
        ReportUtil.reportClick(adModel, ReportType.CLICK, config.rawX, config.rawY, config.x, config.y,
                -999, -999, config.upX, config.upY, config.requestId, config.extraInfo, null);
    }

    public void onVideoSkip() {
        onBackPressed();
    }

    /** Closes the ad once its reward is earned; before that, asks first. */
    public void onBackPressed() {
        if (rewardVerified) {
            closeAd();
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        onPause();
        adView = new AlertDialog.Builder(mContext)
                .setMessage(R.string.vivo_reward_exit_message)
                .setPositiveButton(R.string.vivo_reward_exit_stay, (dialog, which) -> onResume())
                .setNegativeButton(R.string.vivo_reward_exit_leave, (dialog, which) -> closeAd())
                .setOnCancelListener(dialog -> onResume())
                .show();
    }

    /** Reports the close, tells the app and closes the host screen. */
    private void closeAd() {
        ErrorReporter.reportClose(adModel, sourceTag, adModel.getAdStyle(), 0,
                videoView == null ? 0 : videoView.getCurrentPosition(), 7);
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClose();
        }
        CallbackRegistry.getInstance().remove(reportId);
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /** Stops the video for good. */
    public void release2() {
        stopped = true;
        stopPlayback();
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
