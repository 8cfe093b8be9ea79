/*
 * Builds template widgets through their Builders on a shared VafContext and checks how each maps
 * attributes and ad data onto native Android views. AdStateImageView swaps between two bitmaps.
 * AdTextView applies parsed text attributes and shows the ad's button text. LottieAdView routes
 * touches to a ClickListener as a tap or a slide, depending on its interaction type. In each test,
 * attributes are set and onParseValueFinished is called before the ad is bound.
 */
package com.vivo.mobilead.unified.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ClickInfo;
import com.vivo.advv.Utils;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.unified.base.template.ClickListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateWidgetsTest {
    /**
     * One context serves every widget of a test instance, and JUnit makes a new instance for each
     * test.
     */
    private final VafContext vafContext = new VafContext(RuntimeEnvironment.getApplication());

    @Test
    public void stateImageViewSwitchesBetweenItsTwoFrames() {
        AdStateImageView view = (AdStateImageView) new AdStateImageView.Builder().build(vafContext, new ViewCache());
        Bitmap on = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap off = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.setFrames(new Bitmap[]{on, off});

        view.showFirstFrame();
        // assertSame checks the very bitmap objects: the first frame is the 4x4 bitmap and the
        // second is the 8x8 one, in array order.
        assertSame(on, ((BitmapDrawable) ((ImageView) view.getNativeView()).getDrawable()).getBitmap());
        view.showSecondFrame();
        assertSame(off, ((BitmapDrawable) ((ImageView) view.getNativeView()).getDrawable()).getBitmap());
    }

    @Test
    public void textViewShowsTheAdsButtonTextInItsTemplateSize() throws Exception {
        AdTextView view = (AdTextView) new AdTextView.Builder().build(vafContext, new ViewCache());
        view.setAttribute(-1003668786, 10); // textSize, in dp
        view.setAttribute(390232059, 3); // maxLines
        view.setAttribute(-1048634236, 2); // textStyle: italic alone
        // Closes attribute parsing before the ad is bound, the same order the other widgets here
        // follow.
        view.onParseValueFinished(2);
        view.bindAdModel(new AdModel(new JSONObject("{adInfo:{buttonText:'Visit'}}")));

        // The button text sits in the native view's second child.
        TextView text = (TextView) AdTextView.getNativeView(view).getChildAt(1);
        assertEquals("Visit", text.getText().toString());
        // The test expects twice Utils.dp2px(10) pixels, within half a pixel. minLines stays 0
        // while maxLines is 3.
        assertEquals(Utils.dp2px(10) * 2, text.getTextSize(), 0.5f);
        assertEquals(3, text.getMaxLines());
        assertEquals(0, text.getMinLines());
        assertEquals(Typeface.ITALIC, text.getTypeface().getStyle());

        // an app to download, whose label the template left unset, under a line height
        view.setRPAttribute(-515807685, 20);
        view.bindAdModel(new AdModel(new JSONObject("{linkType:1,appInfo:{packageName:'com.example.game'}}")));
        // The new ad replaces "Visit" with an empty label.
        assertEquals("", text.getText().toString());
    }

    /** A template listener that notes what it was told. */
    private static class Recorder implements ClickListener {
        /**
         * Each callback appends one string, so the final list shows the kind and order of the
         * calls.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onClick(ViewBase base, boolean autoDownload, String data, int rawX, int rawY, int x, int y) {
            calls.add("click " + x + "," + y);
        }

        @Override
        public void onGestureClick(ViewBase base, boolean autoDownload, String data, int type, double value, int rawX, int rawY, int x, int y) {
            // Records the type and whether value reached 1, for example "slide 1 true".
            calls.add("slide " + type + " " + (value >= 1));
        }

        @Override
        public void onSensorClick(ViewBase base, ClickInfo clickInfo, boolean autoDownload) {
            calls.add("shake");
        }
    }

    /**
     * Sends one synthetic event, with both times 0 and no meta state, straight to the view's
     * dispatchTouchEvent.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void lottieViewTakesATapOrASlideByItsInteractionType() throws Exception {
        // AdManager2 is initialised with the construction context before any LottieAdView is
        // built.
        AdManager2.getInstance().init(vafContext.forViewConstruction(), "app", "media");
        AdModel ad = new AdModel(new JSONObject("{}"));
        Recorder recorder = new Recorder();

        // type 7 takes a tap on the animation; its box, which takes no slide, goes
        LottieAdView tapView = (LottieAdView) new LottieAdView.Builder().build(vafContext, new ViewCache());
        tapView.setAttribute(0, 7); // the interaction type's attribute (a hidden name, "" here)
        tapView.onParseValueFinished(1);
        tapView.setClickListener(recorder);
        NativeImage box = new NativeImage(vafContext, new ViewCache());
        tapView.bind(ad, box);
        touch(tapView.getNativeView(), MotionEvent.ACTION_DOWN, 20, 30);
        // Down at (20,30) and up at (22,31) is a 2-pixel move, reported as a click at the up
        // position, 22,31.
        touch(tapView.getNativeView(), MotionEvent.ACTION_UP, 22, 31);
        // With type 7 the box ends up GONE, since it takes no slide.
        assertEquals(ViewBase.GONE, box.getVisibility());

        // type 1 takes a slide across its box, past the slide distance
        LottieAdView slideView = (LottieAdView) new LottieAdView.Builder().build(vafContext, new ViewCache());
        slideView.setAttribute(0, 1);
        slideView.onParseValueFinished(1);
        slideView.setClickListener(recorder);
        NativeImage slideBox = new NativeImage(vafContext, new ViewCache());
        slideView.bind(ad, slideBox);
        touch(slideBox.getNativeView(), MotionEvent.ACTION_DOWN, 10, 10);
        touch(slideBox.getNativeView(), MotionEvent.ACTION_MOVE, 60, 10);
        // The touches go to the box, not the animation, and move 100 pixels to the right, so the
        // reported value reaches 1.
        touch(slideBox.getNativeView(), MotionEvent.ACTION_UP, 110, 10);

        // Both views share one recorder, so the list holds the tap first, then the slide with type
        // 1.
        assertEquals(Arrays.asList("click 22,31", "slide 1 true"), recorder.calls);
    }
}
