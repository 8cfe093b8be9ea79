/*
 * Holds two final Strings for a native run(); since both share a type, swapped arguments still
 * compile.
 */
package app.model;

import android.support.util.vrvyLr;

public class TwoStringTaskF implements Runnable {

	static {
		vrvyLr.classes3Init0(294);
	}

	public final String text;

	public final String text2;

	public TwoStringTaskF(String text, String text2) {
		this.text = text;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
