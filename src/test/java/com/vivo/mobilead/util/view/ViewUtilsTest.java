/*
 * Robolectric test that ViewUtils combines a view's own alpha and visibility with those of its
 * parent.
 */
package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {
    @Test
    public void aPlainViewTakesItsVisibilityAndAlphaFromItsParents() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        view.setAlpha(0.5f);

        assertEquals(View.VISIBLE, ViewUtils.getEffectiveVisibility(view));
        // Alpha 0.5 on the view gives 50 percent, and moving the 0.5 to the parent while the view
        // is back at 1 gives 50 again.
        assertEquals(50, ViewUtils.getVisibleAlphaPercent(view));
        view.setAlpha(1f);
        parent.setAlpha(0.5f);
        assertEquals(50, ViewUtils.getVisibleAlphaPercent(view));
        parent.setVisibility(View.INVISIBLE);
        // A view that is itself visible, inside an INVISIBLE parent, reports INVISIBLE as its
        // effective visibility.
        assertEquals(View.INVISIBLE, ViewUtils.getEffectiveVisibility(view));
    }
}
