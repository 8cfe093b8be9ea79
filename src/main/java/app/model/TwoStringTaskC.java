/*
 * Keeps two final Strings for a run() whose body is native; the compiler cannot catch the pair
 * being swapped.
 */
package app.model;

import android.support.util.vrvyLr;

public class TwoStringTaskC implements Runnable {

	static {
		vrvyLr.classes3Init0(324);
	}

	public final String text;

	public final String text2;

	public TwoStringTaskC(String text, String text2) {
		this.text = text;
		this.text2 = text2;
	}

	@Override
	public native void run();
}
