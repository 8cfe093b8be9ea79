package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

/**
 * Told when the chosen target of a played animation group starts and ends.
 */
public interface AnimationCallback {
	void onAnimationStart();

	void onAnimationEnd();
}
