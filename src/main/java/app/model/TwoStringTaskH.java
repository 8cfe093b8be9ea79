/*
 * Holds two final Strings for a native run(); since both share a type, swapped arguments still
 * compile.
 */
package app.model;

import android.support.util.vrvyLr;

public class TwoStringTaskH implements Runnable {

	static {
		vrvyLr.classes3Init0(336);
	}

	public final String text;

	public final String text2;

	public TwoStringTaskH(String text, String text2) {
		this.text = text;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
