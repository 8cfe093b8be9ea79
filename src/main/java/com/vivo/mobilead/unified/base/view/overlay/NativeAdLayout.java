/*
 * Drives an ad end card built from a virtual view tree, switching it between a video panel and a
 * still background panel. bindViews finds named child views and caches those of the expected type.
 * setAdData stores the ad and the playback arguments, and for some ads starts making a blurred
 * background image. The blur callback stores its result in blurBitmap, where a later
 * showBackground picks it up. The show, hide, fill and video methods only touch views that
 * bindViews found, and several read adModel without a null check, so bindViews and setAdData must
 * run before them.
 */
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
    /**
     * Written only by the blur callback. showBackground uses it while it exists and is not
     * recycled.
     */
    private Bitmap blurBitmap;
    /**
     * Set by bindViews. Its touch listener closes the end card through the reward video view.
     */
    public NativeText clickText;
    private Context context;
    /**
     * Passed unchanged to startPlayback, together with posId, backUrlInfo and showType.
     */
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
    /**
     * Set to true by showEndCard and showPreviewCard, and back to false by hideEndCard.
     */
    private boolean endCardShown;
    private boolean downloadAd;
    private boolean interstitial;
    private int endReason;

    public NativeAdLayout(Context context) {
        this.context = context;
    }

    /**
     * The static helpers below let the anonymous listeners reach private members of the layout.
     */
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

    /**
     * The image-based background is prepared only when the ad has no page URL. adModel is
     * dereferenced, so it must already be set.
     */
    private void loadBackgroundIfNeeded() {
        if (TextUtils.isEmpty(this.adModel.getPageUrl())) {
            loadImageByModel(this.adModel);
        }
    }

    public void setVideoMute(boolean mute) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setMute(mute);
        }
    }

    public boolean isClickTextVisible() {
        ViewBase clickBase = this.clickText;
        return clickBase != null && clickBase.getVisibility() == ViewBase.VISIBLE;
    }

    /**
     * This reports the title view's visibility. showBackground and showVideo both make the title
     * visible, so it is true in either panel.
     */
    public boolean isBackgroundVisible() {
        ViewBase titleBase = this.titleView;
        return titleBase != null && titleBase.getVisibility() == ViewBase.VISIBLE;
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
            clickBase.setVisibility(ViewBase.VISIBLE);
        }
    }

    /**
     * Does exactly the same as showClickText.
     */
    public void showQuickText() {
        ViewBase clickBase = this.clickText;
        if (clickBase != null) {
            clickBase.setVisibility(ViewBase.VISIBLE);
        }
    }

    /**
     * Hides only the title view. hideEndCard also hides the background view itself.
     */
    public void hideBackground() {
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(ViewBase.GONE);
        }
    }

    /**
     * Shows the title and background and removes the video. The image is chosen in this order: a
     * live blurred bitmap, then the cached ad image, then a bundled fallback loaded by
     * BitmapUtils.
     */
    public void showBackground() {
        Paint paint;
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(ViewBase.VISIBLE);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(ViewBase.VISIBLE);
        }
        ViewBase videoBase = this.videoView;
        if (videoBase != null) {
            videoBase.setVisibility(ViewBase.GONE);
        }
        // adModel must be set. A null asset gives an empty URL, which skips the cache and goes
        // straight to the fallback.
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
            // A matching orientation draws the bitmap as a repeating shader; otherwise it becomes
            // a plain background image. For example, on a portrait screen a 1080x1920 bitmap is
            // tiled while a 1920x1080 one is set directly. A square bitmap is tiled in both
            // orientations.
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

    /**
     * Mirrors showBackground for the panels. The video always restarts from position 0 instead of
     * continuing where it stopped.
     */
    public void showVideo() {
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            titleBase.setVisibility(ViewBase.VISIBLE);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(ViewBase.GONE);
        }
        ViewBase videoBase = this.videoView;
        if (videoBase != null) {
            videoBase.setVisibility(ViewBase.VISIBLE);
            this.videoView.seekTo(0);
            this.videoView.resumePlayback();
        }
    }

    /**
     * Fills only the views that bindViews found. Without a model it does nothing.
     */
    public void fillAdInfo(Context context) {
        AdModel adModel = this.adModel;
        if (adModel == null) {
            return;
        }
        AdExtra adExtra = adModel.getAdExtra();
        // With no extras, the rating, score, bottom, description and icon views are hidden and
        // nothing is filled. Both branches of the icon check return.
        if (adExtra == null) {
            ViewBase ratingBase = this.ratingView;
            if (ratingBase != null) {
                ratingBase.setVisibility(ViewBase.GONE);
            }
            ViewBase scoreBase = this.scoreText;
            if (scoreBase != null) {
                scoreBase.setVisibility(ViewBase.GONE);
            }
            ViewBase bottomBase = this.bottomView;
            if (bottomBase != null) {
                bottomBase.setVisibility(ViewBase.GONE);
            }
            ViewBase descBase = this.descText;
            if (descBase != null) {
                descBase.setVisibility(ViewBase.GONE);
            }
            ViewBase iconBase = this.iconImage;
            if (iconBase != null) {
                iconBase.setVisibility(ViewBase.GONE);
                return;
            }
            return;
        }
        float score = adExtra != null ? adExtra.getScore() : 4.0f;
        // Clamp the score into [4, 5]
        float rating = score < 4.0f ? 4.0f : score;
        // Worked example: a score of 3.2 shows as 4.0, 4.6 stays 4.6 and 7 becomes 5.0. A NaN
        // score fails both comparisons and passes through unchanged.
        if (rating > 5.0f) {
            rating = 5.0f;
        }
        RatingView ratingBar = this.ratingView;
        if (ratingBar != null) {
            ratingBar.setRating(rating);
        }
        TextBase scoreBase = this.scoreText;
        // Text already in the template wins, since the score and the description are written only
        // into empty views.
        if (scoreBase != null && com.vivo.advv.TextUtils.isEmpty(scoreBase.getText())) {
            this.scoreText.setText(String.valueOf(rating));
        }
        TextBase descBase = this.descText;
        if (descBase != null && com.vivo.advv.TextUtils.isEmpty(descBase.getText())) {
            String desc = adExtra.getDescText();
            if (!com.vivo.advv.TextUtils.isEmpty(desc)) {
                // A fixed suffix is appended to a non-empty description. An empty one leaves the
                // view as it is.
                this.descText.setText(desc + StringDecryptor.decodeAndDecrypt(new byte[]{}, 98));
            }
        }
        ImageBase imageBase = this.iconImage;
        // Only an icon view with no source gets the bundled drawable. An icon whose source is
        // already set is kept.
        if (imageBase == null || !com.vivo.advv.TextUtils.isEmpty(imageBase.getSrc())) {
            return;
        }
        Drawable drawable = BitmapUtils.getDrawable(context, StringDecoder.decode(new byte[]{}, 145));
        this.iconImage.setImageDrawable(drawable, true);
    }

    /**
     * Each lookup searches by name, and a found view is cached only if it has the expected type. A
     * missing name or an unexpected type leaves the field as it was, which is null on a new
     * instance. The title, background and bottom views are assigned without a type check and may
     * become null.
     */
    public void bindViews(final RewardVideoView rewardVideoView, ViewBase viewBase) {
        if (viewBase == null) {
            return;
        }
        this.titleView = viewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 98));
        this.backgroundView = viewBase.findViewBaseByName(StringDecoder.decode(new byte[]{}, 64));
        ViewBase titleBase = this.titleView;
        if (titleBase != null) {
            // They start invisible, keeping their space in the layout, until showBackground or
            // showVideo makes them visible.
            titleBase.setVisibility(ViewBase.INVISIBLE);
        }
        ViewBase backgroundBase = this.backgroundView;
        if (backgroundBase != null) {
            backgroundBase.setVisibility(ViewBase.INVISIBLE);
        }
        ViewBase videoBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 35));
        if (videoBase instanceof VideoPlayer) {
            this.videoView = (VideoPlayer) videoBase;
        }
        // The name text, the image and the child to hide are searched for only inside this group,
        // so views with the same names elsewhere are not picked up.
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
            // This child is hidden as soon as it is found and is not kept in a field.
            ViewBase hiddenBase = infoGroup.findViewBaseByName(StringDecoder.decode(new byte[]{}, 131));
            if (hiddenBase != null) {
                hiddenBase.setVisibility(ViewBase.GONE);
            }
        }
        ViewBase clickBase = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87));
        if (clickBase instanceof NativeText) {
            final NativeText nativeText = (NativeText) clickBase;
            this.clickText = nativeText;
            View nativeView = nativeText.getNativeView();
            if (nativeView != null) {
                // DOWN is consumed when the text is clickable so that the matching UP arrives
                // here. UP on a clickable text closes the end card through rewardVideoView, if one
                // was given, and is consumed. Any other event, and every event on a non-clickable
                // text, returns false and goes on to the view's normal handling.
                nativeView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        boolean clickable;
                        if (nativeText.isClickable() || nativeText.isClick2()) {
                            clickable = true;
                        } else {
                            clickable = false;
                        }
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            if (clickable) {
                                return true;
                            }
                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && clickable) {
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
            // The default label is used only if the template left the text empty.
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
        // Stored whatever its type and even when null. fillAdInfo only ever hides it.
        this.bottomView = viewBase.findViewBaseByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
    }

    public void setVideoLoop(boolean loop) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setLoop(loop);
        }
    }

    public void setVideoEnabled(boolean enabled) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setPlayEnabled(enabled);
        }
    }

    /**
     * Like the other video setters, this forwards to the player and does nothing when no player
     * was bound.
     */
    public void setVideoState(int state) {
        VideoPlayer videoPlayer = this.videoView;
        if (videoPlayer != null) {
            videoPlayer.setPlayState(state);
        }
    }

    /**
     * adModel must be non-null because it is dereferenced right away. The stored arguments are
     * used later by playVideo. Background loading may start before any view is shown.
     */
    public void setAdData(AdModel adModel, String posId, BackUrlInfo backUrlInfo, int showType, int duration) {
        this.adModel = adModel;
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        adModel.getAdId();
        this.showType = showType;
        this.duration = duration;
        loadBackgroundIfNeeded();
    }

    /**
     * A null bitmap hides the image view rather than clearing it. An empty name leaves the earlier
     * name in place.
     */
    public void setImageAndText(String name, Bitmap bitmap) {
        if (bitmap != null) {
            ImageBase imageBase = this.imageView;
            if (imageBase != null) {
                imageBase.setBitmap(bitmap);
            }
        } else {
            ViewBase imageBase = this.imageView;
            if (imageBase != null) {
                imageBase.setVisibility(ViewBase.GONE);
            }
        }
        if (this.nameText == null || TextUtils.isEmpty(name)) {
            return;
        }
        this.nameText.setText(name);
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

    /**
     * Only ad types 2, 8 and 12 get a blurred background; other types, or an ad with no asset, do
     * nothing. A remote image goes through ImageLoader and is blurred in its bitmap callback,
     * while its file and error callbacks do nothing. Otherwise the bitmap comes from FileCache,
     * and a null result makes applyBlur return.
     */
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
                    public void onBitmapLoaded(String url, Bitmap bitmap) {
                        NativeAdLayout.applyBlurTo(NativeAdLayout.this, bitmap);
                    }

                    @Override
                    public void onFileLoaded(String url, byte[] bytes, File file) {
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
        // Blurring needs extras with a non-zero blur type. A blur type of 0 returns without
        // storing anything.
        if (this.adModel.getAdExtra() == null) {
            return;
        }
        if (this.adModel.getAdExtra().getBlurType() == 0) {
            return;
        }
        boolean orientationMatches = false;
        // For example, on a landscape screen a 1920x1080 bitmap matches, but a 1080x1920 one is
        // not blurred, so showBackground then falls back to the cached image.
        if (ScreenUtils.isPortrait(this.context) ? bitmap.getWidth() <= bitmap.getHeight() : bitmap.getWidth() >= bitmap.getHeight()) {
            orientationMatches = true;
        }
        if (orientationMatches) {
            BitmapUtils2.blur(bitmap, 1.0f, 20, new BitmapUtils2.BlurCallback() {
                @Override
                public void onBlurred(Bitmap blurred) {
                    NativeAdLayout layout = NativeAdLayout.this;
                    // The result is dropped if the activity is finishing or the bitmap is
                    // unusable. Otherwise it replaces blurBitmap for the next showBackground.
                    if (NativeAdLayout.isFinishing(layout, NativeAdLayout.getContext(layout)) || blurred == null || blurred.isRecycled()) {
                        return;
                    }
                    NativeAdLayout.setBlurBitmap(NativeAdLayout.this, blurred);
                }

                @Override
                public void onBlurFailed(String error) {
                    // On failure only a log entry is written, and any earlier blurBitmap is kept.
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
        // INVISIBLE rather than GONE keeps their space reserved, so the layout does not shift when
        // they appear.
        if (this.videoView != null) {
            this.videoView.setVisibility(ViewBase.INVISIBLE);
        }
        if (this.clickText != null) {
            this.clickText.setVisibility(ViewBase.INVISIBLE);
        }
    }

    // Loads the end card's video ahead; the listener hears whether it loaded.
    public void render() {
        // Starts playback with the arguments saved by setAdData. It does nothing if no video view
        // was bound.
        playVideo();
    }

    // Readies the end card: the download button's state and the click text.
    public void prepareEndCard() {
        // The model is given to the download button only for download ads. The click text is shown
        // either way.
        if (this.downloadAd) {
            onDownloadClick();
        }
        showClickText();
    }

    /**
     * The video panel is used when a player is bound; otherwise the still background is shown.
     */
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
        // Always shows the still image, even when a player is bound, and also shows the click
        // text.
        showPreviewCard();
        showClickText();
    }

    /**
     * Pauses the video, removes the title, makes the background invisible and hides the video and
     * click text. A later showEndCard restarts the video from 0 through showVideo.
     */
    public void hideEndCard() {
        this.endCardShown = false;
        pauseVideo();
        hideBackground();
        if (this.backgroundView != null) {
            this.backgroundView.setVisibility(ViewBase.INVISIBLE);
        }
        layoutViews();
    }

    public void resume() {
        if (this.videoView != null) {
            // Continues from the paused position, unlike showVideo, which seeks back to 0.
            this.videoView.resumePlayback();
        }
    }

    /**
     * A context that is not an Activity counts as not finishing, so blur results are then always
     * kept.
     */
    private boolean isActivityFinishing(Context context) {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }
}
