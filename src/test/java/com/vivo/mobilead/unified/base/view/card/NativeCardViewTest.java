/*
 * Checks NativeCardView popup cards of style 52. For an app ad it checks the texts shown, that a
 * loaded cover appears, and that the button and close controls reach their listeners. For a video
 * ad it checks for a VideoPlayerView and that the link row's last entry opens a ReasonDialog. Card
 * subclasses the view only to expose closeLayout as close(). The helpers find, collectTexts and
 * showsBitmap walk the view tree depth first. A third test expects the frame views to throw
 * NullPointerException.
 */
package com.vivo.mobilead.unified.base.view.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.ReasonDialog;
import com.vivo.mobilead.d.VideoPlayerView;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class NativeCardViewTest {
    /**
     * Lenient JSON with single quotes and unquoted keys, which org.json accepts. linkType 1 and
     * adExtra give the ad its app name, developer and version.
     */
    private static final String APP_AD = "{title:'Tower Quest',brandName:'Maker',materialType:1,linkType:1,"
            + "adExtra:{appName:'Tower Quest App',developer:'Dev',versionName:'1.0'}}";

    /** The popup card as a host holds it: its close control is the one that the host watches. */
    private static class Card extends NativeCardView {
        Card(Activity activity, int style) {
            super(activity, style);
        }

        View close() {
            return closeLayout;
        }
    }

    @Test
    public void shutterCardShowsTheAdAndHandsOnItsClicksAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        Card card = new Card(activity, 52);
        // Logs a TextView click by its text and any other view by its class name, so "click
        // Download" shows that the button itself was the source.
        card.setOnADWidgetClickListener((view, config) -> events.add("click " + (view instanceof TextView ? ((TextView) view).getText() : view.getClass().getSimpleName())));
        card.setCloseClickListener(view -> events.add("close"));
        card.bindData(new AdModel(new JSONObject(APP_AD)), null);
        activity.setContentView(card);
        // One second on the looper lets posted layout and setup work run before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> texts = new ArrayList<>();
        collectTexts(card, texts);
        // The collected list is the failure message, so a failure shows every text found.
        assertTrue(texts.toString(), texts.containsAll(List.of("Tower Quest", "Download", "Tower Quest App", "Maker")));

        Bitmap cover = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // The 30 by 20 bitmap is compared by identity in showsBitmap, so the same object must be
        // what is displayed.
        card.onCoverLoaded("cover", cover);
        assertTrue(showsBitmap(card, cover));
        // material is btnInfo's parent. Its first child's child count is taken before waiting.
        ViewGroup material = (ViewGroup) card.btnInfo.getParent();
        int parts = ((ViewGroup) material.getChildAt(0)).getChildCount();
        // Polls up to 50 times, 100 ms apart with a looper run each time (about five seconds), for
        // that first child to gain a child after the cover loads. Exactly one more child is
        // expected.
        for (int i = 0; i < 50 && ((ViewGroup) material.getChildAt(0)).getChildCount() == parts; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(parts + 1, ((ViewGroup) material.getChildAt(0)).getChildCount());

        card.btnInfo.performClick();
        card.close().performClick();
        assertEquals("[click Download, close]", events.toString());
    }

    @Test
    public void videoCardShowsItsMediaViewUnderTheAppsNameAndItsLinksOpenTheFeedback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Card card = new Card(activity, 52);
        // materialType 4 with a videoUrl makes this a video ad, and the app name comes from
        // appInfo and adExtra.
        AdModel ad = new AdModel(new JSONObject("{title:'Tower Quest',materialType:4,video:{videoUrl:'v'},"
                + "appInfo:{name:'Tower Quest App'},adExtra:{appName:'Tower Quest App',developer:'Dev'}}"));
        card.bindData(ad, null);
        activity.setContentView(card);

        List<String> texts = new ArrayList<>();
        collectTexts(card, texts);
        assertTrue(texts.toString(), texts.contains("Tower Quest App"));
        assertTrue(find(card, VideoPlayerView.class) != null);

        // Builds a link row directly. Its last child must open the feedback dialog once the looper
        // has run.
        ViewGroup links = card.createLinkRow(ad, false, "pos", 100, 100, Color.WHITE, false);
        links.getChildAt(links.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReasonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // The frames load their artwork by hidden asset names, which the string stand-in leaves empty:
    // no image comes, so the swinging frame stops where it scales its first one, and the shutter,
    // which opens, stops where it draws its edges.
    @Test
    public void framesStopWithoutTheirArtwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertThrows(NullPointerException.class, () -> new SwingFrameView(activity, 1.0f));
        ShutterView shutter = new ShutterView(activity);
        // Laid out first so the draw call runs with a 100 by 100 size that matches the canvas.
        shutter.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertThrows(NullPointerException.class, () -> shutter.draw(canvas));
    }

    /**
     * Depth first: returns the first match in child order, or null if there is none. Unlike
     * ViewFinder it has no text filter.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects every TextView's text depth first, in child order. getText may return a
     * CharSequence that is not a String, so String.valueOf turns it into one.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Matches the bitmap by reference, not by content, and only images backed by a BitmapDrawable
     * count.
     */
    private static boolean showsBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() == bitmap;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsBitmap(((ViewGroup) view).getChildAt(i), bitmap)) {
                    return true;
                }
            }
        }
        return false;
    }
}
