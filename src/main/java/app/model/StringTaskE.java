/*
 * Holds one final String, possibly null, for a run() implemented natively.
 */
package app.model;

import android.support.util.vrvyLr;

public class StringTaskE implements Runnable {

	static {
		vrvyLr.classes3Init0(597);
	}

	public final String text;

	public StringTaskE(String text) {
		this.text = text;
	}

	@Override
	public native void run();
}
