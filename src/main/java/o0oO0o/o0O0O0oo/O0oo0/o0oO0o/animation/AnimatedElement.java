package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import android.animation.Animator;

import ad.template.engine.core.preset.AnimationData;

/**
 * One animator of a renderer property, with the data that names its group and priority.
 */
public class AnimatedElement {
	public final AnimationData data;
	public final Animator animator;

	public AnimatedElement(AnimationData data, Animator animator) {
		this.data = data;
		this.animator = animator;
	}

	/**
	 * Base of the renderer properties that an element animates.
	 */
	public static class PropertySpec {
	}
}
