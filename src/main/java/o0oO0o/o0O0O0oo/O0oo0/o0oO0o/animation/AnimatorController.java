/*
 * Combines a list of Android animators into one animator and drives it through start, cancel,
 * pause and resume. A single animator is used as is, and several are played together in an
 * AnimatorSet. The nested builder is fed elements and keeps the animators of those whose data name
 * matches its own. It also picks the matching element with the highest priority as the target,
 * whose animator gets the callback listener when start is given a callback. Pause cancels, and
 * resume restarts without a callback, which detaches that listener.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

import ad.template.engine.core.preset.AnimationData;

public class AnimatorController implements PlayerControl {

	public final AnimatedElement target;
	public final Animator animator;
	/**
	 * running is set by start and cleared by cancel; paused makes pause and resume act only once
	 * each in turn.
	 */
	public boolean running, paused;
	public ElementAnimatorListener listener;

	public AnimatorController(String animName, List<Animator> animators, AnimatedElement target) {
		this.target = target;
		Animator animator = null;

		// A null or empty list leaves animator null, so start and cancel do nothing.
		if (animators != null && !animators.isEmpty()) {
			int size = animators.size();
			animator = animators.get(0);
			if (size != 1) {
				AnimatorSet as = new AnimatorSet();
				as.playTogether(animators);
				animator = as;
			}
		}

		this.animator = animator;
	}

	@Override
	public void start(AnimationCallback callback) {
		if (animator == null) {
			return;
		}
		running = true;

		if (target != null) {
			if (callback != null) {
				if (listener == null) {
					listener = new ElementAnimatorListener(target);
					target.animator.addListener(listener);
				}
				listener.setCallback(callback);
			}
			else if (listener != null) {
				// Starting without a callback detaches the listener and drops the reference, so a
				// later callback attaches a new one.
				target.animator.removeListener(listener);
				listener = null;
			}
		}

		animator.start();
	}

	public void cancel() {
		if (animator != null && running) {
			running = false;
			// Children are checked before the set is cancelled, because cancelling the set stops
			// them and their isStarted would then read false.
			ArrayList<Animator> started = new ArrayList<>();
			if (animator instanceof AnimatorSet) {
				for (Animator each : ((AnimatorSet) animator).getChildAnimations()) {
					if (each.isStarted()) {
						started.add(each);
					}
				}
			}
			if (animator.isStarted()) {
				animator.cancel();
			}

			if (!(animator instanceof AnimatorSet)) {
				return;
			}

			ArrayList<Animator> child = ((AnimatorSet) animator).getChildAnimations();
			if (child != null && child.size() > 0) {
				for (Animator animator : child) {
					if (started.contains(animator) || animator.isStarted()) {
						animator.cancel();
						continue;
					}
					// Children that never started are still told about the cancel.
					ArrayList<Animator.AnimatorListener> as = animator.getListeners();

					if (as != null && as.size() > 0) {
						for (Animator.AnimatorListener listener : as) {
							listener.onAnimationCancel(animator);
						}
					}
				}
			}
		}
	}

	/**
	 * Passing null removes any listener from the target's animator.
	 */
	public void restart() {
		start(null);
	}

	@Override
	public void pause() {
		if (running && !paused) {
			paused = true;
			cancel();
		}
	}

	@Override
	public void resume() {
		if (paused) {
			paused = false;
			restart();
		}
	}

	public static class AnimatorBuilder implements ControlBuilder {

		public AnimatedElement target;
		public final List<Animator> animators = new ArrayList<>();
		public boolean active = true;
		public final String name;

		public AnimatorBuilder(String name) {
			this.name = name;
		}

		@Override
		public void target(AnimatedElement element) {
			if (element != null) {
				String name = this.name;
				AnimationData data = element.data;
				if (safeEquals(name, data.name)) {
					if (active) {
						int priority = data.priority;
						// A negative priority clears the target and stops any later choice, though
						// matching animators are still collected.
						if (priority < 0) {
							active = false;
							target = null;
						} else if (target == null || priority > target.data.priority) {
							target = element;
						}
					}
					animators.add(element.animator);
				}
			}
		}

		/**
		 * Two nulls count as equal.
		 */
		public final boolean safeEquals(Object set, Object dest) {
			return set == dest || set != null && set.equals(dest);
		}

		@Override
		public PlayerControl build() {
			return new AnimatorController(name, animators, target);
		}

	}
}
