/*
 * Animates an AdRenderer's border width through setBorderWidth, while get always reports 0, so an
 * animator reading its start value from it begins at 0.
 */
package o0oO0o.o0O0O0oo.O0oo0.o0oO0o.animation;

import android.util.Property;

import sdk.ui.render.engine.view.AdRenderer;

public class BorderWidthProperty extends AnimatedElement.PropertySpec {

	public final Property<AdRenderer, Integer> BORDER_WIDTH = new Property<AdRenderer, Integer>(Integer.class, "borderWidth") {
		@Override
		public Integer get(AdRenderer o) {
			return 0;
		}

		@Override
		public void set(AdRenderer o, Integer value) {
			o.setBorderWidth(value);
		}
	};
}
