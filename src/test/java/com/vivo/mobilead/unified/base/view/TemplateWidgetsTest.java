package com.vivo.mobilead.unified.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.Utils;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateWidgetsTest {
    private final VafContext vafContext = new VafContext(RuntimeEnvironment.getApplication());

    @Test
    public void stateImageViewSwitchesBetweenItsTwoFrames() {
        AdStateImageView view = (AdStateImageView) new AdStateImageView.Builder().build(vafContext, new ViewCache());
        Bitmap on = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap off = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.setFrames(new Bitmap[]{on, off});

        view.showFirstFrame();
        assertSame(on, ((BitmapDrawable) ((ImageView) view.getNativeView()).getDrawable()).getBitmap());
        view.showSecondFrame();
        assertSame(off, ((BitmapDrawable) ((ImageView) view.getNativeView()).getDrawable()).getBitmap());
    }

    @Test
    public void textViewShowsTheAdsButtonTextInItsTemplateSize() throws Exception {
        AdTextView view = (AdTextView) new AdTextView.Builder().build(vafContext, new ViewCache());
        view.setAttribute(-1003668786, 10); // textSize, in dp
        view.setAttribute(390232059, 3); // maxLines
        view.onParseValueFinished(2);
        view.bindAdModel(new AdModel(new JSONObject("{adInfo:{buttonText:'Visit'}}")));

        TextView text = (TextView) AdTextView.getNativeView(view).getChildAt(1);
        assertEquals("Visit", text.getText().toString());
        assertEquals(Utils.dp2px(10) * 2, text.getTextSize(), 0.5f);
        assertEquals(3, text.getMaxLines());
        assertEquals(0, text.getMinLines());
    }
}
