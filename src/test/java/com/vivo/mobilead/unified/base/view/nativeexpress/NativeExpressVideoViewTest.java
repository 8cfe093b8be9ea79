/*
 * Robolectric test that wraps a NativeExpressADView in a NativeExpressVideoView and checks two
 * things. The wrapper adds the wrapped view as its own child. A video error raised by the wrapped
 * view reaches the MediaListener set on the wrapper as a VivoAdError. The listener keeps only the
 * error, in a one-slot array that the anonymous class can write to.
 */
package com.vivo.mobilead.unified.base.view.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressVideoViewTest {
    @Test
    public void theGdtViewIsHeldAndItsVideoErrorReachesTheMediaListener() {
        Context context = RuntimeEnvironment.getApplication();
        NativeExpressADView gdtView = new NativeExpressADView(context);
        NativeExpressVideoView view = new NativeExpressVideoView(context, gdtView, "pos", "app", "", null);
        final VivoAdError[] error = new VivoAdError[1];
        view.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoError(VivoAdError e) {
                error[0] = e;
            }
        });
        assertSame(view, gdtView.getParent());

        // preloadVideo on the wrapped view is how this test raises the error, and the wrapper is
        // expected to pass it on with code 5004.
        gdtView.preloadVideo();
        assertEquals(5004, error[0].getCode());
    }
}
