package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.fy.gyws.vivo.R;
import com.vivo.ad.model.AdModel;

/** The mark that tells an ad as one, followed by where the ad comes from. */
public class AdLabelView extends TextView {
    private boolean showMark;

    public AdLabelView(Context context) {
        super(context);
        setTextColor(Color.GRAY);
        setSingleLine();
    }

    /** Shows the ad mark or not, with the ad's source. */
    public void bind(AdModel ad, boolean showMark, String sourceTag) {
        this.showMark = showMark;
        bindSource(ad, sourceTag);
    }

    /** The source: the given tag, else the ad's brand. */
    public void bindSource(AdModel ad, String sourceTag) {
        String source = TextUtils.isEmpty(sourceTag) ? ad.getBrandName() : sourceTag;
        String mark = showMark ? getContext().getString(R.string.mobilead_label_ad) : "";
        setText(TextUtils.isEmpty(source) ? mark : mark.isEmpty() ? source : mark + " · " + source);
    }

    public void applyWideStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public void applyNormalStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    }
}
