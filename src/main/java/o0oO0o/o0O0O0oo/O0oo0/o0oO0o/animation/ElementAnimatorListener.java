package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes the start and end of one element's animator to the current callback.
 */
public class ElementAnimatorListener extends AnimatorListenerAdapter {
	public final AnimatedElement element;
	public AnimationCallback callback;

	public ElementAnimatorListener(AnimatedElement element) {
		this.element = element;
	}

	public void setCallback(AnimationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (callback != null) {
			callback.onAnimationStart();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (callback != null) {
			callback.onAnimationEnd();
		}
	}
}
