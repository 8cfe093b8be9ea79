/*
 * Displays ad text in a node that collects text, font, size, line and layout attributes into
 * fields and applies them all to a RoundCornerView in onParseValueFinished. Each attribute setter
 * defers to the superclass first. It then either stores a literal or, when Utils.isEL accepts the
 * string, hands it to mViewCache with a type code instead. bindAdModel picks one of four template
 * texts from the ad's status and sets the background from a colour or an asynchronously loaded
 * image. It then writes the text through setRealText, which optionally parses HTML and applies a
 * fixed line height.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdStatusUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.image.ImageLoader;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;

import java.io.File;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class AdTextView extends NativeViewBase {
    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            return new AdTextView(context, cache);
        }
    }

    /**
     * Installed as __mNative in the constructor; every visual setting ends up on this view, and
     * the image loader callbacks reach it through getNativeView.
     */
    private RoundCornerView nativeView;
    private String text;
    /**
     * Opaque black unless the integer colour attribute overrides it.
     */
    private int textColor = 0xFF000000;
    private int textStyleFlags;
    private int maxLines;
    /**
     * Index into TextUtils.TruncateAt.values(), so it must stay below the number of constants; it
     * defaults to 0, so the first constant is applied unless a negative value is set.
     */
    private int ellipsizeIndex;
    private boolean htmlEnabled = false;
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    /**
     * NaN means no fixed line height, which makes setRealText set the text directly instead of
     * going through lineHeightBuilder.
     */
    private float lineHeight = Float.NaN;
    private int textSize;
    /**
     * Integer.MAX_VALUE here and -1 in maxEms are the unset markers tested in
     * onParseValueFinished.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;
    /**
     * Index passed to ImageBase.IMAGE_SCALE_TYPE.get when parsing finishes.
     */
    public int scaleType = 1;
    /**
     * Ids for template-defined attribute names; the chains in setAttribute compare against them
     * only after the fixed numeric keys.
     */
    private int textStringId;
    private int eventStringId;
    private int bgStringId;
    private int colorStringId;
    private String bgImageUrl;
    private int bgColor;

    private int firstTextId;
    private int secondTextId;
    private int thirdTextId;
    private int fourthTextId;

    /**
     * Candidate texts for statuses 1, 2, 3 and 4 in bindAdModel; fallbackText serves status 3 only
     * when no custom button text applies.
     */
    private String firstText;
    private String secondText;
    private String fallbackText;
    private String otherText;

    public AdTextView(VafContext context, ViewCache cache) {
        super(context, cache);
        nativeView = new RoundCornerView(context.forViewConstruction());
        __mNative = nativeView;
        // All eight lookups happen once per instance, so the ids stay fixed for the node's
        // lifetime.
        StringLoader stringLoader = context.getStringLoader();
        textStringId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 141), false);
        eventStringId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 191), false);
        bgStringId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 220), false);
        colorStringId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 154), false);
        firstTextId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 107), false);
        secondTextId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 36), false);
        thirdTextId = stringLoader.getStringId(StringDecryptor.decodeAndDecrypt(new byte[]{}, 164), false);
        fourthTextId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 208), false);
    }

    /**
     * Static so the anonymous ImageLoadListener in bindAdModel can reach the private view through
     * AdTextView.this.
     */
    public static RoundCornerView getNativeView(AdTextView view) {
        return view.nativeView;
    }

    @Override
    public void onParseValueFinished(float virtualViewScale) {
        super.onParseValueFinished(virtualViewScale);
        // Gravity is mirrored for right-to-left layouts before the bit mapping below reads it.
        if (isRtl()) {
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        nativeView.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));
        // maxEms takes precedence, and when it is set the width and height limits are skipped.
        // Limits are stored in pixels and scaled here, so a maxWidth of 200 with mScaleFactor 1.5
        // becomes 300.
        if (maxEms != -1) {
            nativeView.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                nativeView.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                nativeView.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }
        // Text size and corner radii are multiplied by mScaleFactor at this point, not when the
        // attributes arrive.
        nativeView.setTextSizeWithUnit(TypedValue.COMPLEX_UNIT_PX, textSize * mScaleFactor);
        nativeView.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        nativeView.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        nativeView.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        nativeView.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));
        nativeView.setTextColor(textColor);
        // Style bits: 1 bold, 2 italic, 4 underline, 8 strike-through
        int textStyleFlags = this.textStyleFlags;
        // Anti-aliasing is always on and the style bits only add flags; italic has no paint flag
        // here, so it goes through setTypefaceStyle below.
        int paintFlags = Paint.ANTI_ALIAS_FLAG;
        if ((textStyleFlags & 1) != 0) {
            paintFlags |= Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((textStyleFlags & 8) != 0) {
            paintFlags |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        if ((textStyleFlags & 4) != 0) {
            paintFlags |= Paint.UNDERLINE_TEXT_FLAG;
        }
        nativeView.setPaintFlags(paintFlags);

        if ((textStyleFlags & 2) != 0) {
            nativeView.setTypefaceStyle(null, Typeface.ITALIC);
        }

        // Zero, the default, leaves the line count to the native view.
        if (maxLines > 0) {
            nativeView.setLines(maxLines);
        }

        if (ellipsizeIndex >= 0) {
            nativeView.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }

        // Map the template's gravity bits to Android gravity
        int nativeGravity = 0;
        // Horizontal bits are tested left, then right, then centre, and only the first one set
        // applies; vertical bits work the same way and are OR-ed in. For example, mGravity 0x21
        // gives Gravity.LEFT | Gravity.CENTER_VERTICAL.
        if ((mGravity & 1) != 0) {
            nativeGravity = Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            nativeGravity = Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            nativeGravity = Gravity.CENTER_HORIZONTAL;
        }

        if ((mGravity & 8) != 0) {
            nativeGravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            nativeGravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            nativeGravity |= Gravity.CENTER_VERTICAL;
        }

        nativeView.setGravity(nativeGravity);

        nativeView.setLineSpacingValues(lineSpacingExtra, lineSpacingMultiplier);

        // The text is rewritten on every parse, with an empty string standing in for null or empty
        // text.
        if (!TextUtils.isEmpty(text)) {
            setRealText(text);
        } else {
            setRealText("");
        }
    }

    @Override
    public boolean setAttribute(int key, String value) {
        // Every overload follows this order: the superclass handles its keys first and a true
        // result is returned at once.
        boolean result = super.setAttribute(key, value);
        if (result) {
            return result;
        }

        if (3556653 == key) {
            // A value Utils.isEL accepts goes to the cache with its type code instead of being
            // taken as literal text.
            if (Utils.isEL(value)) {
                mViewCache.put(this, 3556653, value, 2);
                return true;
            }
            this.text = value;
            return true;
        } else if (-675792745 == key) {
            // This key is claimed, but its value is discarded.
            return true;
        } else if (-1003668786 == key) {
            // These keys are always cached as raw strings with a type code; their literal values
            // arrive through the int and float overloads.
            mViewCache.put(this, -1003668786, value, 1);
            return true;
        } else if (-1063571914 == key) {
            mViewCache.put(this, -1063571914, value, 3);
            return true;
        } else if (-1048634236 == key) {
            mViewCache.put(this, -1048634236, value, 8);
            return true;
        } else if (-515807685 == key) {
            mViewCache.put(this, -515807685, value, 1);
            return true;
        } else if (textStringId == key) {
            // A literal value for this id is kept as bgImageUrl, which bindAdModel uses to load
            // the background image.
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.bgImageUrl = value;
            }
        } else if (eventStringId == key) {
            // Only cached values are kept for this id; a literal is accepted and dropped.
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            }
        } else if (bgStringId == key) {
            mViewCache.put(this, key, value, 3);
        } else if (colorStringId == key) {
            mViewCache.put(this, key, value, 3);
        } else if (firstTextId == key) {
            // The four status texts follow one rule: cached values go to mViewCache, literals to
            // the matching field.
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.firstText = value;
            }
        } else if (secondTextId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.secondText = value;
            }
        } else if (thirdTextId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.fallbackText = value;
            }
        } else if (fourthTextId == key) {
            if (Utils.isEL(value)) {
                mViewCache.put(this, key, value, 2);
            } else {
                this.otherText = value;
            }
        } else {
            // Unmatched keys return the superclass result, which is false at this point.
            return result;
        }

        return true;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean result = super.setAttribute(key, value);
        if (result) {
            return result;
        }

        if (-1003668786 == key) {
            // Sizes and limits given as numbers are converted with Utils.dp2px on arrival and
            // scaled again by mScaleFactor in onParseValueFinished.
            this.textSize = Utils.dp2px(value);
            return true;
        } else if (-1063571914 == key) {
            textColor = value;
            return true;
        } else if (-1048634236 == key) {
            textStyleFlags = value;
            return true;
        } else if (102977279 == key) {
            this.maxLines = value;
            return true;
        } else if (1554823821 == key) {
            ellipsizeIndex = value;
            return true;
        } else if (506010071 == key) {
            // Any positive value enables HTML parsing in setRealText; zero or a negative value
            // disables it.
            htmlEnabled = value > 0;
            return true;
        } else if (-667362093 == key) {
            lineSpacingMultiplier = value;
            return true;
        } else if (-1118334530 == key) {
            lineSpacingExtra = value;
            return true;
        } else if (390232059 == key) {
            // Unlike the other keys, this one is applied to the native view immediately rather
            // than stored until parsing finishes.
            nativeView.setMaxLines(value);
            return true;
        } else if (-515807685 == key) {
            this.lineHeight = Utils.dp2px(value);
            return true;
        } else if (400381634 == key) {
            this.maxWidth = Utils.dp2px(value);
            return true;
        } else if (-906066005 == key) {
            this.maxHeight = Utils.dp2px(value);
            return true;
        } else if (-1081163577 == key) {
            this.maxEms = value;
            return true;
        } else if (-1877911644 == key) {
            this.scaleType = value;
            return true;
        } else if (bgStringId == key) {
            // The id that caches a string value above takes an integer as the background colour
            // bindAdModel uses.
            this.bgColor = value;
            return true;
        } else if (colorStringId == key) {
            return true;
        }
        return result;
    }

    @Override
    public boolean setAttribute(int key, float value) {
        boolean result = super.setAttribute(key, value);
        if (result) {
            return result;
        }

        if (-1003668786 == key) {
            // Fractional sizes are rounded before conversion, so 13.6 becomes 14 before
            // Utils.dp2px.
            this.textSize = Utils.dp2px(Math.round(value));
            return true;
        } else if (-515807685 == key) {
            this.lineHeight = Utils.dp2px(value);
            return true;
        } else if (506010071 == key) {
            htmlEnabled = value > 0;
            return true;
        } else if (-667362093 == key) {
            lineSpacingMultiplier = value;
            return true;
        } else if (-1118334530 == key) {
            lineSpacingExtra = value;
            return true;
        }
        return result;
    }

    /**
     * Handles the same size and limit keys as setAttribute, but converts them with rp2px instead
     * of Utils.dp2px.
     */
    @Override
    public boolean setRPAttribute(int key, int value) {
        boolean result = super.setRPAttribute(key, value);
        if (result) {
            return result;
        }
        if (-1003668786 == key) {
            this.textSize = rp2px(value);
            return true;
        } else if (-515807685 == key) {
            this.lineHeight = rp2px(value);
            return true;
        } else if (400381634 == key) {
            this.maxWidth = rp2px(value);
            return true;
        } else if (-906066005 == key) {
            this.maxHeight = rp2px(value);
            return true;
        }
        return result;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        boolean result = super.setRPAttribute(key, value);
        if (result) {
            return result;
        }

        if (-1003668786 == key) {
            this.textSize = rp2px(value);
            return true;
        } else if (-515807685 == key) {
            this.lineHeight = rp2px(value);
            return true;
        }
        return result;
    }

    /**
     * HTML is parsed first, so the line height applies to the styled result. lineHeightBuilder is
     * created once and reused on later calls.
     */
    public void setRealText(String string) {
        CharSequence text = string;
        if (this.htmlEnabled) {
            text = Html.fromHtml(string);
        }
        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            // lineHeight is already in pixels and is scaled here, matching how the other sizes are
            // handled.
            lineHeightBuilder.setContent(text, lineHeight * mScaleFactor);
            nativeView.setText(lineHeightBuilder);
        } else {
            nativeView.setText(text);
        }
    }

    /**
     * Returns without change when the model, mContext or its construction context is null.
     */
    public void bindAdModel(final AdModel adModel) {
        if (adModel == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Context context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }
        String realText = "";
        // Statuses outside 1 to 4 leave realText as the empty string.
        int type = AdStatusUtils.getStatus(context, adModel);
        if (type == 1) {
            realText = this.firstText;
        } else if (type == 2) {
            realText = this.secondText;
        } else if (type == 3) {
            AdInfo adInfo = adModel.getAdInfo();
            // Button text from the ad replaces the template text only when
            // AdStatusUtils.hasCustomText accepts the info and that text is not empty.
            if (AdStatusUtils.hasCustomText(adInfo)) {
                if (adInfo != null) {
                    String btnText = adInfo.getButtonText();
                    if (!TextUtils.isEmpty(btnText)) {
                        realText = btnText;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(realText)) {
                realText = this.fallbackText;
            }
        } else if (type == 4) {
            realText = this.otherText;
        }
        // Stored so a later onParseValueFinished writes the same text again.
        this.text = realText;
        final String picUrl = this.bgImageUrl;
        // A bgColor of zero counts as no colour set, so the parsed default is used instead.
        final int realBgColor = bgColor == 0 ? ColorUtils.parseColor(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203)) : bgColor;
        if (com.vivo.advv.TextUtils.isEmpty(picUrl)) {
            nativeView.setTvBg(realBgColor);
        } else {
            // The image loads asynchronously: the text below is set straight away, and the
            // background changes only when a callback runs.
            ImageLoader.getInstance().load(picUrl, new ImageLoadListener() {

                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    // A loaded bitmap or file clears the colour background before showing the
                    // image; a failed load falls back to realBgColor instead.
                    getNativeView(AdTextView.this).setTvBg(0);
                    getNativeView(AdTextView.this).setPicBg(bitmap);

                }

                @Override
                public void onFileLoaded(String url, byte[] bytes, File file) {
                    getNativeView(AdTextView.this).setTvBg(0);
                    getNativeView(AdTextView.this).loadImage(bytes, file);
                }

                @Override
                public void onError(VivoAdError error) {
                    getNativeView(AdTextView.this).setTvBg(realBgColor);
                }
            });
        }
        // Null text from an unset template field becomes an empty string before display.
        setRealText(TextUtils.isEmpty(realText) ? "" : realText);
    }
}
