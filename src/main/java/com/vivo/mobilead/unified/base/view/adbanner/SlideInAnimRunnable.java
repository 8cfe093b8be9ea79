/*
 * Moves the host's target view with a 1200 ms ObjectAnimator that ends 80 dp in the negative
 * direction. An AnimListener built from this runnable is attached before the animation starts.
 */
package com.vivo.mobilead.unified.base.view.adbanner;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class SlideInAnimRunnable extends SafeRunnable {

    public final AnimHostPart hostPart;

    public SlideInAnimRunnable(AnimHostPart hostPart) {
        this.hostPart = hostPart;
    }

    @Override
    public void safelyRun() {
        // The value is negative 80 dp, so both branches finish at the same offset.
        float moveValue = -DensityUtils.dip2px(hostPart.context, 80);

        ObjectAnimator valAnim;
        // On wide screens the animation starts from 0. On other screens it starts from 51 dp, so
        // the move covers 131 dp instead of 80 dp.
        if (ScreenUtils.isWideScreen(hostPart.context)) {
            valAnim = ObjectAnimator.ofFloat(AnimHost.getTargetView(hostPart.host),
                    StringDecryptor.decrypt(new byte[]{}, 195),
                    0, moveValue);

        } else {
            float pTop = DensityUtils.dip2px(hostPart.context, 51);
            valAnim = ObjectAnimator.ofFloat(AnimHost.getTargetView(hostPart.host),
                    StringDecoder.decode(new byte[]{}, 133), pTop, moveValue);
        }
        valAnim.addListener(new AnimListener(this));
        valAnim.setDuration(1200);
        valAnim.start();
    }
}
