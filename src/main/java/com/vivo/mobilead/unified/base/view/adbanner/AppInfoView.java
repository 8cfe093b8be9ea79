/*
 * Builds a centred card with an icon, a title, a description, a hidden tip line, a score row, an
 * action button and an ad label. bindAd fills the card from an AdModel and the scene set earlier.
 * A pre-draw listener, registered on attach, then runs AdTextUtils.bindAdInfo once with the bound
 * title. Touches flow through three steps: dispatchTouchEvent records the lift coordinates,
 * onTouchEvent fills TouchInfo and swallows vertical drags, and onClick turns the recorded
 * coordinates into an AdConfig that is reported and passed to the background listener.
 * showSpannedDescription and showDefaultTip each replace the description with the tip line.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.appcard.ShapeDrawableUtils;
import com.vivo.ad.appcard.StarRatingView;
import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdTag;
import com.vivo.ad.view.reason.DialogListener;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.ADWidgetClickListener;
import com.vivo.mobilead.unified.base.view.AdLabelView;
import com.vivo.mobilead.unified.base.view.click.AdBaseClickView;
import com.vivo.mobilead.unified.base.view.click.ClickJumpNativeView;
import com.vivo.mobilead.util.AdBindUtils;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NumberUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.ServiceLocator;
import com.vivo.mobilead.util.SpanUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AppInfoView extends RelativeLayout implements View.OnClickListener, S1View, ClickStatusCallback {

    /**
     * The icon; setBgClick also gives it the background click listener.
     */
    private ClickJumpNativeView mIvIcon;

    private TextView mTvTitle;

    private TextView mTvDesc;

    private LinearLayout mLlScore;

    private AdBaseClickView mActionBar;

    private StarRatingView mTvStarRatingView;

    private TextView mTvScore;

    private TextView mTvSize;

    private LinearLayout llContent;

    /**
     * The ad from the last bindAd call, read again by the pre-draw listener.
     */
    private AdModel mItem;

    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to detect a vertical drag.
     */
    private float mStartY;

    private Context mContext;
    private LinearLayout.LayoutParams lpTitle;
    private LinearLayout.LayoutParams lpDesc;

    //记录点击坐标用的 x y
    private int localX = 0;
    private int localY = 0;
    /**
     * Screen and local coordinates of the last ACTION_UP; dispatchTouchEvent sets them before any
     * child sees the event.
     */
    private int rawX = 0;
    private int rawY = 0;

    private TextView mTxtDownload;
    private String textTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 247);
    private String labelText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60);
    private String suffixText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 60);
    /**
     * Set through setScene and passed to action button binding in bindAd, so it must be set before
     * bindAd.
     */
    private int scene;

    /**
     * Backs getTouchTime, isClicked and isTouchable, and is filled in onTouchEvent.
     */
    private final TouchInfo mTouchInfo = new TouchInfo();
    private LinearLayout.LayoutParams mLlScoreParams;
    private AdLabelView adLabelView;
    private TextView mTipBottomView;
    /**
     * The marker that splits the tag description into its coloured parts.
     */
    private String separator = StringDecoder.decode(new byte[]{}, 234);
    private ADWidgetClickListener mADWidgetLisener;
    /**
     * The title from bindAd, reused by the pre-draw listener.
     */
    private String title = "";
    private String sourceTag;

    public AppInfoView(Context context) {
        this(context, null);
    }

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setGravity(Gravity.CENTER);

        // The icon is a square of 65.33 dp on each side.
        int height = DensityUtils.dip2px(context, 65.33f);
        mIvIcon = new ClickJumpNativeView(context, DensityUtils.dip2px(context, 16));
        mIvIcon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        llContent.addView(mIvIcon);

        mTvTitle = new TextView(context);
        lpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = DensityUtils.dip2px(context, 12);
        mTvTitle.setLayoutParams(lpTitle);
        // The title stays on one line, at most 181 dp wide, and is ellipsized at the end.
        mTvTitle.setMaxWidth(DensityUtils.dip2px(context, 181f));
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTvTitle.setSingleLine();
        mTvTitle.setIncludeFontPadding(false);
        Typeface fontFamily = Typeface.create(StringDecoder.decode(new byte[]{}, 136), Typeface.NORMAL);
        mTvTitle.setTypeface(fontFamily);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTvTitle.setTextColor(Color.BLACK);
        llContent.addView(mTvTitle);


        mTvDesc = new TextView(context);
        lpDesc = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpDesc.topMargin = DensityUtils.dip2px(context, 4);
        lpDesc.bottomMargin = DensityUtils.dip2px(context, 4);
        mTvDesc.setLayoutParams(lpDesc);
        // The size is given in pixels from dip2px, so it matches 12 dp at any density.
        mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 12));
        mTvDesc.setMaxLines(2);
        // Wide screens allow a 480 dp description width instead of 300 dp, still within two lines.
        int maxWidth = ScreenUtils.isWideScreen(getContext()) ? 480 : 300;
        mTvDesc.setMaxWidth(DensityUtils.dip2px(context, maxWidth));
        mTvDesc.setGravity(Gravity.CENTER);
        mTvDesc.setIncludeFontPadding(false);
        mTvDesc.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 170)));
        llContent.addView(mTvDesc);

        mTipBottomView = new TextView(getContext());
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayoutParam.gravity = Gravity.CENTER;
        titleLayoutParam.topMargin = DensityUtils.dip2px(getContext(), 8);
        titleLayoutParam.bottomMargin = DensityUtils.dip2px(getContext(), 8);
        mTipBottomView.setLayoutParams(titleLayoutParam);
        mTipBottomView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTipBottomView.setLines(1);
        mTipBottomView.setEllipsize(TextUtils.TruncateAt.END);
        mTipBottomView.setTypeface(Typeface.DEFAULT_BOLD);
        mTipBottomView.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        // The tip line stays hidden until a tip method puts it in place of the description.
        mTipBottomView.setVisibility(View.GONE);
        llContent.addView(mTipBottomView, titleLayoutParam);

        mLlScore = new LinearLayout(context);
        mLlScore.setOrientation(LinearLayout.HORIZONTAL);
        mLlScore.setGravity(Gravity.CENTER_VERTICAL);
        mLlScoreParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLlScore.setLayoutParams(mLlScoreParams);

        llContent.addView(mLlScore, mLlScoreParams);

        LinearLayout.LayoutParams lpSpace =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTvStarRatingView = new StarRatingView(context);
        // The score text sits 3 dp to the right of the stars.
        lpSpace.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
        mTvScore = new TextView(getContext());
        mTvScore.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 112)));
        mTvScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        mLlScore.addView(mTvStarRatingView);
        mLlScore.addView(mTvScore, lpSpace);


        //这是分隔线
        View v1 = new View(context);
        View v2 = new View(context);

        // One params object serves both dividers: 1 dp wide, 8 dp tall, with 5 dp on each side.
        LinearLayout.LayoutParams docParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        docParams.leftMargin = DensityUtils.dip2px(context, 5);
        docParams.rightMargin = DensityUtils.dip2px(context, 5);
        v1.setLayoutParams(docParams);
        v1.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 251)));
        v2.setLayoutParams(docParams);
        v2.setBackgroundColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 22)));

        mTxtDownload = new TextView(context);
        mTxtDownload.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTxtDownload.setTextColor(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210)));
        Drawable drawable = BitmapUtils.getDrawable(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 53));
        if(drawable != null){
            // The drawable's minimum width and intrinsic height are treated as dp and converted,
            // so a width of 10 becomes 30 px at density 3; without the drawable the download text
            // has no icon.
            int dp20 = DensityUtils.dip2px(context, drawable.getMinimumWidth());
            int dp15 = DensityUtils.dip2px(context, drawable.getIntrinsicHeight());
            drawable.setBounds(0,0, dp20, dp15);
            mTxtDownload.setCompoundDrawables(drawable ,null,null,null);
            mTxtDownload.setCompoundDrawablePadding(DensityUtils.dip2px(context, 5));
        }

        mLlScore.addView(v1);
        mLlScore.addView(mTxtDownload);

        mTvSize = new TextView(context);
        mTvSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        mTvSize.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 77)));

        mLlScore.addView(v2);
        mLlScore.addView(mTvSize);


        mActionBar = new AdBaseClickView(context);

        // Wide screens use the wide button style, and scroll clicks on the button are turned off.
        if(ScreenUtils.isWideScreen(context)){
            mActionBar.applyWideStyle();
        }else{
            mActionBar.applyNormalStyle();
        }

        mActionBar.setScrollClcikEnable(false);

        LinearLayout.LayoutParams alayoutParams =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        alayoutParams.topMargin = DensityUtils.dip2px(getContext(),27.67f);
        alayoutParams.bottomMargin = DensityUtils.dip2px(getContext(),12);
        llContent.addView(mActionBar, alayoutParams);

        adLabelView = new AdLabelView(context);

        llContent.addView(adLabelView);

        LayoutParams selfParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        selfParams.addRule(CENTER_IN_PARENT);
        // The column is centred in this layout at full width and content height.
        addView(llContent, selfParams);

        // A click anywhere not consumed by a child goes to onClick as a background click.
        setOnClickListener(this);
    }

    /**
     * The listener removes itself first, so it runs only on the first pre-draw after each attach.
     * It binds title and button text using mItem and title as set by bindAd, and returning true
     * lets that frame draw.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

            AdTextUtils.bindAdInfo(getContext(), mItem, mTvTitle, title, mActionBar, AppInfoView.this, ShapeDrawableUtils.Style.PORTRAIT, 2);

            return true;
        }
    };

    /**
     * 绑定广告数据
     *
     * @param data 广告数据
     * @param sourceTag 来源标识
     */
    public void bindAd(@NonNull AdModel data, String sourceTag) {
        mItem = data;
        this.sourceTag = sourceTag;

        Bitmap bitmap = null;
        // URLs ending with the decoded suffix load through ImageLoader, and the file bytes are
        // applied on the UI thread via post. In that branch bitmap stays null, so setImageBitmap
        // clears the icon until the file arrives.
        String iUri = ServiceLocator.getIconUrl(data);
        if (!TextUtils.isEmpty(iUri) && iUri.endsWith(StringDecoder.decode(new byte[]{}, 185))) {
            // 异步加载gif图标
            ImageLoader.getInstance().load(iUri, new ImageLoadListener() {
                @Override
                public void onFileLoaded(final String url, final byte[] data, final File path) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            mIvIcon.setGifData(data, path);
                        }
                    });
                }

                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                }

                @Override
                public void onError(VivoAdError error) {
                }
            });
        } else {
            // Any other URL, including an empty one, is read from FileCache at once.
            bitmap = FileCache.getInstance().getBitmap(iUri);
        }
        mIvIcon.setImageBitmap(bitmap);


        title = ServiceLocator.getTitle(data);
        // 应用类广告使用应用名作为标题
        if (data.isAppAd()) {
            AdExtra adEx = data.getAdExtra();
            // Without AdExtra, an app ad keeps the ServiceLocator title.
            if (adEx != null) {
                title = adEx.getAppName();
            }
        }
        mTvTitle.setText(title);
        mTvDesc.setText(ServiceLocator.getDescription(data));

        // A star value of -1 means there is no score; it stays -1 when AdExtra is missing, which
        // hides the score row.
        float star = -1;
        long size = 0;
        String onDownloadCount = "";

        AdExtra externalInfo = data.getAdExtra();
        if (externalInfo != null) {
            star = externalInfo.getScore();
            onDownloadCount = externalInfo.getDownloadCount();
            size = externalInfo.getSize();
        }

        if (data.isAppAd()) {
            if (star == -1) {
                setLlScoreState(false);
            } else {
                setLlScoreState(true);
                mTvStarRatingView.setRating(star);
                setAppTextScore(star);
                mTxtDownload.setText(onDownloadCount);
                try {
                    // Integer division by 1024 drops the remainder, so 5,000,000 becomes 4882,
                    // followed by the decoded unit text.
                    mTvSize.setText(size / 1024 + StringDecoder.decode(new byte[]{}, 152));
                } catch (Exception ex) {
                }
            }
        } else {
            setLlScoreState(false);
        }

        mActionBar.setText(data);

        // The scene given to the button binding comes from setScene.
        AdBindUtils.bindActionView(getContext(), scene, data, mActionBar);

        adLabelView.bind(mItem, true, sourceTag);
        adLabelView.bindSource(mItem, sourceTag);

        if(ScreenUtils.isWideScreen(mContext)){
            adLabelView.applyWideStyle();
        }else{
            adLabelView.applyNormalStyle();
        }
    }

    /**
     * 刷新应用评分，保留一位小数，最低显示 4.0
     *
     * @param score 评分
     */
    private void setAppTextScore(float score) {
        // A score of 3.26 rounds to 3.3 and is then raised to 4.0, while 4.46 becomes 4.5 and is
        // kept.
        score = Math.round(score * 10.0f) / 10.0f;
        if (score < 4.0f) {
            score = 4.0f;
        }

        if (mTvScore != null) {
            mTvScore.setText(String.valueOf(score));
        }
    }

    /**
     * 控制评分布局的显示状态
     *
     * @param isShow 是否显示
     */
    private void setLlScoreState(boolean isShow) {
        if (isShow) {
            mLlScore.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the button below does not shift
            // between ads.
            mLlScore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The lift coordinates are captured before dispatch, so onClick, which runs after the up
        // event, sees them even when the touch began over a child.
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                rawX = (int)event.getRawX();
                rawY = (int)event.getRawY();
                localX = (int)event.getX();
                localY = (int)event.getY();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public long getTouchTime() {
        // These getters read TouchInfo as onTouchEvent last filled it.
        return mTouchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return mTouchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return mTouchInfo.isTouch();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered on every attach and removed on detach in case it never fired.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press at y=100 lifted at y=102 moves 2 px, which is more than 1, so the up event is
        // consumed and super never sees it to fire a click. A cancel still marks the view as
        // touched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                mTouchInfo.setStartCoordinate(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mTouchInfo.setEndCoordinate(event.getX(), event.getY());
                mTouchInfo.setTouch(true, System.currentTimeMillis());
                float yScrollValue = event.getY() - mStartY;
                // 纵向滑动超过阈值时消费事件，不触发点击
                if (Math.abs(yScrollValue) > 1) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchInfo.setTouch(true, System.currentTimeMillis());
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {

        // With no listener nothing is reported. Otherwise the config uses the coordinates saved
        // from the last lift, and the report runs before the listener.
        if (mADWidgetLisener !=null){
            AdConfig mConfig = AdConfig.create(rawX,rawY,localX, localY,false, com.vivo.mobilead.model.click.ClickSource.CLICK)
                    .setView(v);
            ClickReporter.report(v,mConfig);
            mADWidgetLisener.onClick(v, mConfig);
        }
    }

    public void setBgClick(ADWidgetClickListener mADWidgetLisener) {
        this.mADWidgetLisener=mADWidgetLisener;
        // The whole card and the icon share one background listener.
        mIvIcon.setOnADWidgetClickListener(mADWidgetLisener);
    }


    public void setBtnClick(ADWidgetClickListener mADWidgetLisener) {
        if(mActionBar!=null){
            mActionBar.setOnADWidgetClickListener(mADWidgetLisener);
        }
    }

    public void setDialogListener(DialogListener listener) {
    }

    public void setScene(int scene) {
        this.scene = scene;
    }


    /**
     * 显示带分隔符的推荐语：分隔符前、分隔符本身（两个字符）及其后的文字分别着色，
     * 显示后隐藏描述文案
     *
     * @param item 广告数据
     */
    public void showSpannedDescription(final AdModel item) {
        // Only the first tag is used, and a null or empty description leaves the view as it is.
        if (item.getAdStyle() != null && item.getAdStyle().getTags() != null) {
            List<AdTag> typesInfoList = item.getAdStyle().getTags();
            if (typesInfoList != null && typesInfoList.size() > 0) {
                AdTag typeInfo = typesInfoList.get(0);
                if (typeInfo != null) {
                    if (typeInfo.getDescription() != null && !typeInfo.getDescription().isEmpty()) {
                        String description = typeInfo.getDescription();
                        // 满足条件时替换为固定推荐语
                        if (item.getAdExtra() != null && item.getAdStyle() != null && NumberUtils.isAppInstalled(getContext(), item.getAdExtra().getPackageName())) {
                            description = StringDecryptor.decodeAndDecrypt(new byte[]{}, 19);
                            typeInfo.setType(10);
                            typeInfo.setTitle(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196));
                        }
                        if(!description.contains(separator)){
                            // Appending the separator when it is missing makes sure indexOf finds
                            // it below.
                            description = description + separator;
                        }
                        SpannableStringBuilder spannableStringBuild = new SpannableStringBuilder(description);
                        // Three colours cover [0, idx), [idx, idx+2) and [idx+2, end); with idx 3
                        // the spans are 0–3, 3–5 and 5 to the end.
                        int textTagStartIndex = description.indexOf(separator);
                        if(textTagStartIndex!=-1){
                            ForegroundColorSpan label = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 21)));
                            spannableStringBuild.setSpan(label, 0, textTagStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan textTag = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 54)));
                            spannableStringBuild.setSpan(textTag, textTagStartIndex, textTagStartIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            ForegroundColorSpan suffixSPan = new ForegroundColorSpan(Color.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 51)));
                            spannableStringBuild.setSpan(suffixSPan, textTagStartIndex + 2, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTipBottomView.setText(spannableStringBuild);
                            mTipBottomView.setVisibility(View.VISIBLE);
                            // The coloured tip takes the description's place in the column.
                            mTvDesc.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public void showDefaultTip(){
        // Four decoded strings go to SpanUtils.buildColoredText, and the result replaces the
        // description in the same way; the container calls this when tipType is 1.
        CharSequence spannableStringBuild = SpanUtils
                .buildColoredText(
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 26),
                        StringDecoder.decode(new byte[]{}, 220), StringDecryptor.decodeAndDecrypt(new byte[]{}, 76),
                        StringDecoder.decode(new byte[]{}, 83)
                );
        mTipBottomView.setText(spannableStringBuild);
        mTipBottomView.setVisibility(View.VISIBLE);
        mTvDesc.setVisibility(View.GONE);
    }
}
