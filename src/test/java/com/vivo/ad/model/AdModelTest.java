/*
 * Parses one ad entry from JSON into AdModel and checks that nested objects (ad info with its
 * items and lottie data, app info, style tags, float layers) become typed parts. A linkType of 1
 * is read as an app ad and not a quick-app ad. Float layers are grouped by page into lists: the
 * map keeps pages in first-seen order and each list keeps the array's order.
 */
package com.vivo.ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class AdModelTest {

    @Test
    public void readsAnAdEntryWithItsParts() throws Exception {
        // Keys are unquoted and strings single-quoted, which the lenient org.json parser accepts.
        AdModel model = new AdModel(new JSONObject("{adId:'a1',linkType:1,"
                + "adInfo:{duration:15,items:[{value:3,duration:12}],lottieInfo:{url:'l.json',enabled:true}},"
                + "appInfo:{packageName:'com.x',size:2048,score:4.5},"
                + "adStyle:{tags:[{description:'new'}]},"
                + "floatLayers:[{page:2,traceId:'t1'},{page:1,traceId:'t2'},{page:2,traceId:'t3'}]}"));

        assertEquals("a1", model.getAdId());
        assertTrue(model.isAppAd());
        assertFalse(model.isQuickAppAd());
        assertEquals(15, model.getAdInfo().getDuration());
        assertEquals(12, model.getAdInfo().getAdItems().get(0).getDuration());
        assertEquals("l.json", model.getAdInfo().getLottieInfo().getUrl());
        AdExtra app = model.getAppInfo();
        assertEquals("com.x", app.getPackageName());
        assertEquals(2048L, app.getSize());
        assertEquals("new", model.getAdStyle().getTags().get(0).getDescription());
        // layers keep their page order and, per page, the server's order
        assertEquals("[2, 1]", model.getFloatLayers().keySet().toString());
        // Page 2 gets t1 and t3 at indexes 0 and 1, while t2, which sits between them in the
        // array, goes to page 1's list.
        LinkedList<FloatLayerAd> page2 = model.getFloatLayers().get(2);
        assertEquals("t1", page2.get(0).getTraceId());
        assertEquals("t3", page2.get(1).getTraceId());
        // parts the entry lacks stay null
        assertNull(model.getAdExtra());
        assertNull(model.getVideo());
    }
}
