/*
 * Robolectric test for an overlay that lays a smart H5 page over an ad inside a given parent and
 * removes its views again. The ad JSON gives the page URL, a click URL, a package name and a deep
 * link. The test loads the ad with a back URL, attaches the views and calls the page's download
 * bridge as the page script would. It then checks the data of the activity that was started.
 * HiddenColorShadow is installed for this class.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.HiddenColorShadow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class AdOverlayViewTest {
    @Test
    public void theSmartPageLoadsOverTheAdAndItsDownloadCallOpensTheDeepLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager2.getInstance().init(activity, "app", "media");
        AdModel ad = new AdModel(new JSONObject("{\"smartH5Url\":\"http://127.0.0.1:9/smart.html\","
                + "\"clickUrl\":\"http://127.0.0.1:9/app.html\",\"adExtra\":{\"packageName\":\"com.example.game\"},"
                + "\"deepLinkInfo\":{\"status\":1,\"url\":\"game://open\"}}"));
        AdOverlayView overlay = new AdOverlayView(activity);
        overlay.loadAd(ad, "req-1", new BackUrlInfo("back://ad"), 1, 0);
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        // Before attachViews the parent has no H5 page; afterwards it holds four children, the
        // second of which is the AdWebView2 page.
        assertFalse(overlay.isH5Added(parent));
        overlay.attachViews(parent, true);
        assertTrue(overlay.isH5Added(parent));
        assertEquals(4, parent.getChildCount());

        AdWebView2 page = (AdWebView2) parent.getChildAt(1);
        page.new DownloadJsBridge(page, 1).streamDownloadApp();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("game://open?back_url=back%3A%2F%2Fad", opened.getDataString());

        overlay.detachViews(parent);
        // detachViews takes out every child the overlay added and leaves the parent empty.
        assertEquals(0, parent.getChildCount());
    }
}
