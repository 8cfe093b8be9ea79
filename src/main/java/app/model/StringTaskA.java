/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskA implements Runnable {

	static {
		vrvyLr.classes3Init0(418);
	}

	public final String text;

	public StringTaskA(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
