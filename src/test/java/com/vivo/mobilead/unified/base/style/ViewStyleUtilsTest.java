package com.vivo.mobilead.unified.base.style;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp")
public class ViewStyleUtilsTest {

    @Test
    public void expressWidthKeepsWithinTheTypesMinimumAndTheScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // no width asked: 360dp, cut to the 320dp screen
        assertEquals(1.0f, ViewStyleUtils.getExpressWidthRatio(new AdParams.Builder("p").build(), context, 0), 0.01f);
        // narrower than the type's 240dp minimum: raised to it
        AdParams narrow = new AdParams.Builder("p").setNativeExpressWidth(200).build();
        assertEquals(0.75f, ViewStyleUtils.getExpressWidthRatio(narrow, context, 0), 0.01f);
        // a width between the two is kept; type 7 has a 131dp minimum
        assertEquals(0.5f, ViewStyleUtils.getExpressWidthRatio(new AdParams.Builder("p").setNativeExpressWidth(160).build(), context, 7), 0.01f);
    }
}
