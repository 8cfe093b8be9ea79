/*
 * Three Android Property objects animate an AdRenderer's rotation, rotationX and rotationY. Each
 * reads the current angle from the renderer's View and writes through the renderer's own setter.
 * When the renderer has no view, reading gives 0, so an animator that takes its start value from
 * the property begins at 0. An instance only holds one chosen property.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import android.util.Property;
import android.view.View;

import sdk.ui.render.engine.view.AdRenderer;

public class RotationProperties extends AnimatedElement.PropertySpec {

	/**
	 * The property this instance was built with, set once in the constructor.
	 */
	public final Property<AdRenderer, Float> property;

	public RotationProperties(Property<AdRenderer, Float> property) {
		this.property = property;
	}

	public static final Property<AdRenderer, Float> ROTATION = new Property<AdRenderer, Float>(Float.class, "rotation") {
		@Override
		public Float get(AdRenderer o) {
			View view = o.getView();
			return view == null ? 0F : view.getRotation();
		}

		@Override
		public void set(AdRenderer o, Float value) {
			o.setRotation(value);
		}
	};

	public static final Property<AdRenderer, Float> ROTATION_X = new Property<AdRenderer, Float>(Float.class, "rotationX") {
		@Override
		public Float get(AdRenderer o) {
			View view = o.getView();
			return view == null ? 0F : view.getRotationX();
		}

		@Override
		public void set(AdRenderer o, Float rotationX) {
			o.setRotationX(rotationX);
		}
	};

	public static final Property<AdRenderer, Float> ROTATION_Y = new Property<AdRenderer, Float>(Float.class, "rotationY") {
		@Override
		public Float get(AdRenderer o) {
			View view = o.getView();
			return view == null ? 0F : view.getRotationY();
		}

		@Override
		public void set(AdRenderer o, Float rotationY) {
			o.setRotationY(rotationY);
		}
	};
}
