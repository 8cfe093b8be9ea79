/*
 * Contract for a playable animation, plus a builder that is fed elements one at a time and then
 * builds the control.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

public interface PlayerControl {
	void start(AnimationCallback callback);

	void pause();

	void resume();

	interface ControlBuilder {
		void target(AnimatedElement element);

		PlayerControl build();
	}
}
