package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdAsset;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.advv.vaf.virtualview.view.text.TextBase;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.view.AdTextView;
import com.vivo.mobilead.unified.base.view.RatingView;
import com.vivo.mobilead.unified.base.view.VideoPlayer;
import com.vivo.mobilead.unified.base.view.adbanner.RewardVideoView;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.BitmapUtils2;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class NativeAdLayout {
    private AdModel adModel;
    private BackUrlInfo backUrlInfo;
    private ViewBase backgroundView;
    private Bitmap blurBitmap;
    public NativeText clickText;
    private Context context;
    private int duration;
    private NativeText nameText;
    private String posId;
    private int showType;
    private ViewBase titleView;
    private VideoPlayer videoView;
    private NativeImage imageView = null;
    private NativeText descText = null;
    private RatingView ratingView = null;
    private NativeText scoreText = null;
    private AdTextView downloadButton = null;
    private NativeImage iconImage = null;
    private ViewBase bottomView = null;
    private boolean endCardShown;
    private boolean downloadAd;
    private boolean interstitial;
    private int endReason;

    public NativeAdLayout(Context context) {
        this.context = context;
    }

    public static void applyBlurTo(NativeAdLayout layout, Bitmap bitmap) {
        layout.applyBlur(bitmap);
    }

    public static Bitmap setBlurBitmap(NativeAdLayout layout, Bitmap blurBitmap) {
        layout.blurBitmap = blurBitmap;
        return blurBitmap;
    }

    public static Context getContext(NativeAdLayout layout) {
        return layout.context;
    }

    public static boolean isFinishing(NativeAdLayout layout, Context context) {
        return layout.isActivityFinishing(context);
    }

    private void loadBackgroundIfNeeded() {
        if (TextUtils.isEmpty(this.adModel.getPageUrl())) {
            loadImageByModel(this.adModel);
        }
    }

    public void setVideoMute(boolean z) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setMute(z);
        }
    }

    public boolean isClickTextVisible() {
        ViewBase clickBase = this.clickText;
        return clickBase != null && clickBase.getVisibility() == 1;
    }

    public boolean isBackgroundVisible() {
        ViewBase titleBase = this.titleView;
        return titleBase != null && titleBase.getVisibility() == 1;
    }

    public void pauseVideo() {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
    }

    public void onDownloadClick() {
        AdTextView adTextView = this.downloadButton;
        if (adTextView != null) {
            adTextView.bindAdModel(this.adModel);
        }
    }

    public void playVideo() {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.startPlayback(this.adModel, this.posId, this.backUrlInfo, this.showType, this.duration);
        }
    }

    public void resetVideo() {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.resetPlayback();
        }
    }

    public void showClickText() {
        ViewBase clickBase = this.clickText;
        if (clickBase != null) {
            clickBase.setVisibility(1);
        }
    }

    public void showQuickText() {
        ViewBase clickBase = this.clickText;
        if (clickBase != null) {
            clickBase.setVisibility(1);
        }
    }

    public void hideBackground() {
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(2);
        }
    }

    public void showBackground() {
        Paint paint;
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(1);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(1);
        }
        ViewBase videoBase = this.videoView;
        if (videoBase != null) {
            videoBase.setVisibility(2);
        }
        AdAsset adAsset = this.adModel.getAdAsset();
        String imageUrl = adAsset == null ? "" : adAsset.getImageUrl();
        Bitmap bitmap = this.blurBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap cached = !TextUtils.isEmpty(imageUrl) ? FileCache.getInstance().getBitmap(imageUrl) : null;
            bitmap = cached == null ? BitmapUtils.loadBitmap(this.context, StringDecoder.decode(new byte[]{}, 142)) : cached;
        }
        if (bitmap != null) {
            Paint shaderPaint = null;
            // Tile the image only when its orientation matches the screen's
            if (ScreenUtils.isPortrait(this.context)) {
                if (bitmap.getHeight() >= bitmap.getWidth()) {
                    paint = new Paint();
                    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    shaderPaint = paint;
                }
            } else if (bitmap.getHeight() <= bitmap.getWidth()) {
                paint = new Paint();
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                shaderPaint = paint;
            }
            ViewBase background = this.backgroundView;
            if (background != null) {
                if (shaderPaint != null) {
                    background.setShaderPaint(shaderPaint);
                } else {
                    background.setBackgroundImg(bitmap);
                }
            }
        }
    }

    public void showVideo() {
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(1);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(2);
        }
        ViewBase videoBase = this.videoView;
        if (videoBase != null) {
            videoBase.setVisibility(1);
            this.videoView.seekTo(0);
            this.videoView.resumePlayback();
        }
    }

    public void fillAdInfo(Context context) {
        AdModel adModel = this.adModel;
        if (adModel == null) {
            return;
        }
        AdExtra adExtra = adModel.getAdExtra();
        if (adExtra == null) {
            ViewBase ratingBase = this.ratingView;
            if (ratingBase != null) {
                ratingBase.setVisibility(2);
            }
            ViewBase scoreBase = this.scoreText;
            if (scoreBase != null) {
                scoreBase.setVisibility(2);
            }
            ViewBase bottomBase = this.bottomView;
            if (bottomBase != null) {
                bottomBase.setVisibility(2);
            }
            ViewBase descBase = this.descText;
            if (descBase != null) {
                descBase.setVisibility(2);
            }
            ViewBase iconBase = this.iconImage;
            if (iconBase != null) {
                iconBase.setVisibility(2);
                return;
            }
            return;
        }
        float score = adExtra != null ? adExtra.getScore() : 4.0f;
        // Clamp the score into [4, 5]
        float rating = score < 4.0f ? 4.0f : score;
        if (rating > 5.0f) {
            rating = 5.0f;
        }
        RatingView ratingView2 = this.ratingView;
        if (ratingView2 != null) {
            ratingView2.setRating(rating);
        }
        TextBase textBase = this.scoreText;
        if (textBase != null && com.vivo.advv.TextUtils.isEmpty(textBase.getText())) {
            this.scoreText.setText(String.valueOf(rating));
        }
        TextBase textBase2 = this.descText;
        if (textBase2 != null && com.vivo.advv.TextUtils.isEmpty(textBase2.getText())) {
            String desc = adExtra.getDescText();
            if (!com.vivo.advv.TextUtils.isEmpty(desc)) {
                this.descText.setText(desc + StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
            }
        }
        ImageBase imageBase = this.iconImage;
        if (imageBase == null || !com.vivo.advv.TextUtils.isEmpty(imageBase.getSrc())) {
            return;
        }
        Drawable drawable = BitmapUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 145));
        this.iconImage.setImageDrawable(drawable, true);
    }

    public void bindViews(final RewardVideoView rewardVideoView, ViewBase viewBase) {
        if (viewBase == null) {
            return;
        }
        this.titleView = viewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 98));
        this.backgroundView = viewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 64));
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(0);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(0);
        }
        ViewBase videoBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
        if (videoBase instanceof VideoPlayer) {
            this.videoView = (VideoPlayer) videoBase;
        }
        ViewBase infoGroup = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 50));
        if (infoGroup != null) {
            ViewBase nameBase = infoGroup.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171));
            if (nameBase instanceof NativeText) {
                this.nameText = (NativeText) nameBase;
            }
            ViewBase imageBase = infoGroup.findViewBaseByName(StringDecoder.decode(new byte[]{}, 138));
            if (imageBase instanceof NativeImage) {
                this.imageView = (NativeImage) imageBase;
            }
            ViewBase hiddenBase = infoGroup.findViewBaseByName(StringDecoder.decode(new byte[]{}, 131));
            if (hiddenBase != null) {
                hiddenBase.setVisibility(2);
            }
        }
        ViewBase clickBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
        if (clickBase instanceof NativeText) {
            final NativeText nativeText = (NativeText) clickBase;
            this.clickText = nativeText;
            View nativeView = nativeText.getNativeView();
            if (nativeView != null) {
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        boolean z;
                        if (nativeText.isClickable() || nativeText.isClick2()) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (motionEvent.getAction() == 0) {
                            if (z) {
                                return true;
                            }
                        } else if (motionEvent.getAction() == 1 && z) {
                            RewardVideoView rewardVideoView2 = rewardVideoView;
                            if (rewardVideoView2 != null) {
                                rewardVideoView2.onEndCardCloseClick();
                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
            if (com.vivo.advv.TextUtils.isEmpty(nativeText.getText())) {
                nativeText.setText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 190));
            }
        }
        ViewBase downloadBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106));
        if (downloadBase instanceof AdTextView) {
            this.downloadButton = (AdTextView) downloadBase;
        }
        ViewBase ratingBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 214));
        if (ratingBase instanceof RatingView) {
            this.ratingView = (RatingView) ratingBase;
        }
        ViewBase scoreBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86));
        if (scoreBase instanceof NativeText) {
            this.scoreText = (NativeText) scoreBase;
        }
        ViewBase descBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44));
        if (descBase instanceof NativeText) {
            this.descText = (NativeText) descBase;
        }
        ViewBase iconBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79));
        if (iconBase instanceof NativeImage) {
            this.iconImage = (NativeImage) iconBase;
        }
        this.bottomView = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
    }

    public void setVideoLoop(boolean z) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setLoop(z);
        }
    }

    public void setVideoEnabled(boolean z) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setPlayEnabled(z);
        }
    }

    public void setVideoState(int i) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setPlayState(i);
        }
    }

    public void setAdData(AdModel adModel, String str, BackUrlInfo backUrlInfo, int i, int i2) {
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.posId = str;
        adModel.getAdId();
        this.showType = i;
        this.duration = i2;
        loadBackgroundIfNeeded();
    }

    public void setImageAndText(String str, Bitmap bitmap) {
        if (bitmap != null) {
            ImageBase imageBase = this.imageView;
            if (imageBase != null) {
                imageBase.setBitmap(bitmap);
            }
        } else {
            ViewBase imageBase = this.imageView;
            if (imageBase != null) {
                imageBase.setVisibility(2);
            }
        }
        if (this.nameText == null || TextUtils.isEmpty(str)) {
            return;
        }
        this.nameText.setText(str);
    }

    public void setVideoListener(AdWebCallback adWebCallback) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setPlayCallback(adWebCallback);
        }
    }

    public void destroyVideo() {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.destroy();
        }
    }

    private void loadImageByModel(AdModel adModel) {
        int adType = adModel.getAdType();
        AdAsset adAsset = adModel.getAdAsset();
        if (adAsset == null) {
            return;
        }
        String imageUrl = adAsset.getImageUrl();
        if (adType == 2 || adType == 8 || adType == 12) {
            if (adModel.isRemoteImage()) {
                ImageLoader.getInstance().load(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onBitmapLoaded(String str, Bitmap bitmap) {
                        NativeAdLayout.applyBlurTo(NativeAdLayout.this, bitmap);
                    }

                    @Override
                    public void onFileLoaded(String str, byte[] bytes, File file) {
                    }

                    @Override
                    public void onError(VivoAdError error) {
                    }
                });
            } else {
                applyBlur(FileCache.getInstance().getBitmap(imageUrl));
            }
        }
    }

    // Blurs the image when its orientation matches the screen and keeps it as the background
    private void applyBlur(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (this.adModel.getAdExtra() == null) {
            return;
        }
        if (this.adModel.getAdExtra().getBlurType() == 0) {
            return;
        }
        boolean z = false;
        if (ScreenUtils.isPortrait(this.context) ? bitmap.getWidth() <= bitmap.getHeight() : bitmap.getWidth() >= bitmap.getHeight()) {
            z = true;
        }
        if (z) {
            BitmapUtils2.blur(bitmap, 1.0f, 20, new BitmapUtils2.BlurCallback() {
                @Override
                public void onBlurred(Bitmap bitmap2) {
                    NativeAdLayout layout = NativeAdLayout.this;
                    if (NativeAdLayout.isFinishing(layout, NativeAdLayout.getContext(layout)) || bitmap2 == null || bitmap2.isRecycled()) {
                        return;
                    }
                    NativeAdLayout.setBlurBitmap(NativeAdLayout.this, bitmap2);
                }

                @Override
                public void onBlurFailed(String error) {
                    LogUtil.error(StringDecryptor.decodeAndDecrypt(new byte[]{}, 212), StringDecryptor.decodeAndDecrypt(new byte[]{}, 105));
                }
            });
        }
    }

    public boolean isEndCardShown() {
        return this.endCardShown;
    }

    // The end card is up with its video to play.
    public boolean isActive() {
        return this.endCardShown && this.videoView != null;
    }

    public void setDownloadAd(boolean downloadAd) {
        this.downloadAd = downloadAd;
    }

    public void setInterstitial(boolean interstitial) {
        this.interstitial = interstitial;
    }

    // Why the end card shows: 1 for a click during the video, 2 for its end.
    public void setEndReason(int endReason) {
        this.endReason = endReason;
    }

    // Keeps the end card's video and click text out of sight until it shows.
    public void layoutViews() {
        if (this.videoView != null) {
            this.videoView.setVisibility(0);
        }
        if (this.clickText != null) {
            this.clickText.setVisibility(0);
        }
    }

    // Loads the end card's video ahead; the listener hears whether it loaded.
    public void render() {
        playVideo();
    }

    // Readies the end card: the download button's state and the click text.
    public void prepareEndCard() {
        if (this.downloadAd) {
            onDownloadClick();
        }
        showClickText();
    }

    public void showEndCard() {
        this.endCardShown = true;
        if (this.videoView != null) {
            showVideo();
        } else {
            showBackground();
        }
    }

    // The still image of the end card while its video waits.
    public void showPreviewCard() {
        this.endCardShown = true;
        showBackground();
    }

    // The page after a video whose ad has no page of its own.
    public void showDefaultPage() {
        showPreviewCard();
        showClickText();
    }

    public void hideEndCard() {
        this.endCardShown = false;
        pauseVideo();
        hideBackground();
        if (this.backgroundView != null) {
            this.backgroundView.setVisibility(0);
        }
        layoutViews();
    }

    public void resume() {
        if (this.videoView != null) {
            this.videoView.resumePlayback();
        }
    }

    private boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }
}
